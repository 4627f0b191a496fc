package unnamed;

// The notification cleaner screen's presenter: onStart loads the list, onComplete cleans them all,
// onProgress(pos) removes the row at pos.
public interface PlaybackCallback {
    void attachView(NotificationCleanView view);

    void onStart();

    void onComplete();

    void onProgress(int pos);
}
