/*
 * Keeps intercepted notifications as LitePal rows and their PendingIntents in an in-memory map
 * keyed by row id, because only the row is persisted. Store changes run under the instance lock;
 * listeners are called after the lock is released. The listener lists are copy-on-write, so a
 * listener may register or unregister while being notified. add and update notify UpdateListeners,
 * removeNotification notifies RemoveListeners, and removeAll reaches RefreshListeners through
 * refresh.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.normelia.file.data.db.notificationcleaner.NotificationInfo;

import org.litepal.crud.DataSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

// The store of the notifications that NotificationListener intercepted: rows kept through LitePal,
// newest first; the PendingIntents, which LitePal does not keep, are held here for as long as the
// process lives.
public class NotificationCleanManager {
    public interface RefreshListener {
        void onRefresh();
    }

    public interface UpdateListener {
        void onUpdate(NotificationInfo info);
    }

    public interface RemoveListener {
        void onRemove(NotificationInfo info);
    }

    private static NotificationCleanManager instance;

    /**
     * Row id to PendingIntent; filled only by store after a successful save, so rows saved by an
     * earlier process have no entry.
     */
    private final Map<Long, PendingIntent> pendingIntents = new HashMap<>();
    private final List<RefreshListener> refreshListeners = new CopyOnWriteArrayList<>();
    private final List<UpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private final List<RemoveListener> removeListeners = new CopyOnWriteArrayList<>();

    NotificationCleanManager() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls still get one shared
     * instance.
     */
    public static synchronized NotificationCleanManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationCleanManager();
        }
        return instance;
    }

    public synchronized List<NotificationInfo> getAll() {
        // Newest first by postTime; each row gets its PendingIntent back from the map, or null
        // when none was kept for its id.
        List<NotificationInfo> list = DataSupport.where().order("postTime desc").find(NotificationInfo.class);
        for (NotificationInfo info : list) {
            info.pendingIntent = pendingIntents.get(info.getId());
        }
        return list;
    }

    public void add(NotificationInfo info) {
        synchronized (this) {
            store(info);
        }
        // Runs after the synchronized block, so the lock is not held while listeners run.
        for (UpdateListener listener : updateListeners) {
            listener.onUpdate(info);
        }
    }

    // Replaces the stored one with the same app, id and tag (or adds it if there is none).
    public void update(NotificationInfo info) {
        synchronized (this) {
            // Package and notification id are matched in SQL, and the tag is matched in code;
            // TextUtils.equals treats two nulls as equal. E.g. with stored rows for id 7 tagged
            // null and "a", a new null-tag notification removes only the null-tag row.
            List<NotificationInfo> same = DataSupport.where("targetPackage = ? and notificationId = ?",
                    info.getTargetPackage(), String.valueOf(info.getNotificationId())).find(NotificationInfo.class);
            for (NotificationInfo old : same) {
                if (TextUtils.equals(old.getNotificationTag(), info.getNotificationTag())) {
                    // The map entry goes together with its row, so no PendingIntent stays keyed by
                    // a deleted id.
                    pendingIntents.remove(old.getId());
                    old.delete();
                }
            }
            // Saves even when nothing matched, which turns update into an add.
            store(info);
        }
        for (UpdateListener listener : updateListeners) {
            listener.onUpdate(info);
        }
    }

    public void removeNotification(NotificationInfo info) {
        synchronized (this) {
            pendingIntents.remove(info.getId());
            // Deletes by id through a condition, so an info with no stored row deletes nothing;
            // RemoveListeners are still told.
            DataSupport.deleteAll(NotificationInfo.class, "id = ?", String.valueOf(info.getId()));
        }
        for (RemoveListener listener : removeListeners) {
            listener.onRemove(info);
        }
    }

    public void removeAll() {
        synchronized (this) {
            pendingIntents.clear();
            DataSupport.deleteAll(NotificationInfo.class);
        }
        // A full clear is announced as one refresh, not as per-item removals.
        refresh();
    }

    public void refresh() {
        for (RefreshListener listener : refreshListeners) {
            listener.onRefresh();
        }
    }

    private void store(NotificationInfo info) {
        // save assigns the id, so the map is written only after a successful save; a null
        // PendingIntent adds no entry, and getAll then sets null.
        if (info.save() && info.pendingIntent != null) {
            pendingIntents.put(info.getId(), info.pendingIntent);
        }
    }

    public void addRefreshListener(RefreshListener listener) {
        refreshListeners.add(listener);
    }

    public void removeRefreshListener(RefreshListener listener) {
        refreshListeners.remove(listener);
    }

    public void addUpdateListener(UpdateListener listener) {
        updateListeners.add(listener);
    }

    public void removeUpdateListener(UpdateListener listener) {
        updateListeners.remove(listener);
    }

    public void addRemoveListener(RemoveListener listener) {
        removeListeners.add(listener);
    }

    public void removeRemoveListener(RemoveListener listener) {
        removeListeners.remove(listener);
    }
}
