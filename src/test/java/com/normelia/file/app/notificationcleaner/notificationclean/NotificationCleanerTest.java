/*
 * Fills NotificationCleanManager the way the listener would, opens NotificationCleanerActivity and
 * checks its rows, a swipe and the clean button. posted builds each entry, text reads one field of
 * a row, and swipe sends a full horizontal drag across a row. After each step the store and the
 * list are compared, so both must change together.
 */
package com.normelia.file.app.notificationcleaner.notificationclean;

import static com.sweep.ease.app.dev.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normelia.file.app.permissionguide.NotificationGuideActivity;
import com.normelia.file.data.db.notificationcleaner.NotificationInfo;
import com.sweep.ease.app.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NotificationCleanManager;

/** The notification cleaner lists what the listener kept, newest first; a swipe removes one, the button cleans all. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // as NotificationListener hands one in: the posted notification's fields, then its content intent
    private NotificationInfo posted(int id, String pkg, long time, String title) {
        // The body is "posted at " followed by the time, which lets a row's body text show which
        // entry it holds.
        NotificationInfo info = new NotificationInfo(id, pkg, null, time, title, "posted at " + time);
        // The content intent uses the id as its request code and FLAG_IMMUTABLE, since newer
        // Android versions require a mutability flag on a PendingIntent.
        info.pendingIntent = PendingIntent.getActivity(app, id, new Intent(Intent.ACTION_VIEW), PendingIntent.FLAG_IMMUTABLE);
        return info;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Presses at x 5 on the row's vertical middle, moves right in ten steps of a tenth of the
     * list's width, 10 ms apart, and lifts at 110 ms past the right edge. With a width of 1000,
     * the moves reach x 105, 205, and so on up to 1005.
     */
    private static void swipe(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 5 + i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 5 + list.getWidth(), y, 0));
    }

    @Test
    public void listsTheKeptNotificationsRemovesASwipedOneAndCleans() throws Exception {
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        mail.applicationInfo = new ApplicationInfo();
        mail.applicationInfo.packageName = mail.packageName;
        mail.applicationInfo.nonLocalizedLabel = mail.packageName;
        // Installs the mail app with its package name as its label, so a row with no title shows
        // that name.
        shadowOf(app.getPackageManager()).installPackage(mail);
        NotificationCleanManager store = NotificationCleanManager.getInstance(app);
        store.add(posted(7, "com.example.mail", 1000, "first mail"));
        // The mail and chat apps both use id 7 and both are expected as rows, so an entry is told
        // apart by id and package together.
        store.add(posted(7, "com.example.chat", 2000, "chat"));
        store.add(posted(3, "com.example.mail", 3000, null));
        // update replaces the mail entry with id 7, moving it to time 4000 with the title "second
        // mail", which leaves three rows.
        store.update(posted(7, "com.example.mail", 4000, "second mail"));

        NotificationCleanerActivity screen = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        assertEquals(NotificationGuideActivity.class.getName(), // no listener access yet
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = screen.findViewById(R.id.a2v);
        // Rows run newest first, with times 4000, 3000 and 2000.
        runUntil(() -> list.getChildCount() == 3);
        assertEquals("second mail", text(list, 0, R.id.a0f));
        assertEquals("com.example.mail", text(list, 1, R.id.a0f)); // no title: the app's name
        assertEquals("posted at 3000", text(list, 1, R.id.zy));
        assertEquals("posted at 2000", text(list, 2, R.id.zy));

        // Swipes away row 0, the 4000 entry; the store must then hold two entries, starting with
        // the one at 3000.
        swipe(list, list.getChildAt(0));
        runUntil(() -> store.getAll().size() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(3000, store.getAll().get(0).getPostTime());

        View clean = screen.findViewById(R.id.j3);
        assertEquals(View.VISIBLE, clean.getVisibility());
        clean.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce lets clicks in again
        assertTrue(store.getAll().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        // With the store empty, the clean button is hidden.
        assertEquals(View.GONE, clean.getVisibility());
    }
}
