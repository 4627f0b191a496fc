package unnamed;

public interface kf0 {
    void dispose();

    boolean isDisposed();
}
