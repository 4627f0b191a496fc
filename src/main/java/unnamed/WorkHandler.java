/*
 * Runs on the main looper, so listener calls happen on the UI thread whichever thread sent the
 * message. Sessions join or leave through update. Codes 2, 4, 5, 6 and 7 fan out to every
 * registered session, while message 1 needs no registration. Listeners are reached through
 * sizeRef, so a session whose listener is gone is skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * AppSizeCache's main-thread side: passes the background work's messages to the SizeListener of
 * each session that auto-updates (see {@link SizeListener} for the codes). Message 1 carries the
 * session whose rebuild finished.
 */
class WorkHandler extends Handler {
    private final ArrayList<AppSizeCache> sessions = new ArrayList<>();

    WorkHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Adding is idempotent, so a session that is already registered is not added twice. Removing a
     * session that is absent does nothing.
     */
    void update(AppSizeCache session, boolean enabled) {
        if (!enabled) {
            sessions.remove(session);
        } else if (!sessions.contains(session)) {
            sessions.add(session);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // msg.obj must be an AppSizeCache, or the cast throws.
            AppSizeCache session = (AppSizeCache) msg.obj;
            SizeListener listener = session.sizeRef.get();
            if (listener != null) {
                listener.updateAppInfos(session.sortedEntries);
            }
            return;
        }
        // Iterates over a copy, so a listener that calls update during its callback does not cause
        // a ConcurrentModificationException.
        for (AppSizeCache session : new ArrayList<>(sessions)) {
            SizeListener listener = session.sizeRef.get();
            if (listener == null) {
                continue;
            }
            switch (msg.what) {
                case 2:
                    listener.onResume();
                    break;
                case 4:
                    // Only listeners that also implement PackageListener receive the package name
                    // carried in msg.obj.
                    if (listener instanceof PackageListener) {
                        ((PackageListener) listener).onPackageChanged((String) msg.obj);
                    }
                    break;
                case 5:
                    listener.onLoadComplete();
                    break;
                case 6:
                    // True only for a nonzero Integer. For example, obj 1 gives true, while obj 0,
                    // null or a non-Integer gives false.
                    listener.onAvailabilityChanged(msg.obj instanceof Integer && (Integer) msg.obj != 0);
                    break;
                case 7:
                    listener.onPause();
                    break;
                // Any other code, including 3, is ignored.
                default:
                    break;
            }
        }
    }
}
