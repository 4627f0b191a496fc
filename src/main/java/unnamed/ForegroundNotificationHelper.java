/*
 * Builds the app's ongoing custom-layout notification and posts it either through
 * NotificationManager or as a Service's foreground notification. buildNotification fills compact
 * and expanded RemoteViews with text chosen by ATTUtil.isAttOpened(), and wires four button areas
 * and the body to SplashActivity launches that differ only in their extras. ensureChannel runs
 * before each post so the channel exists on Android 8+. Both public entry points then use
 * notification id 4130, so a later show() replaces whatever the service put up.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.normelia.file.app.splash.SplashActivity;
import com.normelia.file.utils.ATTUtil;
import com.sweep.ease.app.R;

public class ForegroundNotificationHelper {

    private static Notification buildNotification(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ix);
        RemoteViews remoteViewsLarge = new RemoteViews(context.getPackageName(), R.layout.iy);
        // On Android 12+ the compact view switches to layout iz. The expanded view is only
        // attached on that same branch below, so on older versions remoteViewsLarge is built but
        // never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.iz);
        }
        boolean attOpened = ATTUtil.isAttOpened();
        // Both views get the same text: the next statement negates the condition and swaps the
        // operands, so each view shows ej when attOpened is true and k3 otherwise.
        remoteViews.setTextViewText(R.id.aa3, context.getString(attOpened ? R.string.ej : R.string.k3));
        remoteViewsLarge.setTextViewText(R.id.aa3, context.getString(!attOpened ? R.string.k3 : R.string.ej));
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The first button's extras depend on the same flag as the label text, so what the button
        // opens changes along with what it says.
        if (attOpened) {
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), addPrefix(StringDecoder.decode("", "")));
        } else {
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), addPrefix(StringDecoder.decode("", "")));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Each PendingIntent gets its own request code (5, 6, 7, 8, 9479) because Intent equality
        // ignores extras. With a shared code these same-component intents would collapse into one,
        // and FLAG_UPDATE_CURRENT would overwrite the earlier extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.wf, pendingIntent);
        remoteViewsLarge.setOnClickPendingIntent(R.id.wf, pendingIntent);
        Intent intent2 = new Intent(context, SplashActivity.class);
        intent2.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        intent2.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        intent2.putExtra(StringDecoder.decode("", ""), addPrefix(StringDecoder.decode("", "")));
        intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 6, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.wd, pendingIntent2);
        remoteViewsLarge.setOnClickPendingIntent(R.id.wd, pendingIntent2);
        Intent intent3 = new Intent(context, SplashActivity.class);
        intent3.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        intent3.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        intent3.putExtra(StringDecoder.decode("", ""), addPrefix(StringDecoder.decode("", "")));
        intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent3 = PendingIntent.getActivity(context, 7, intent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.we, pendingIntent3);
        remoteViewsLarge.setOnClickPendingIntent(R.id.we, pendingIntent3);
        Intent intent4 = new Intent(context, SplashActivity.class);
        intent4.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        intent4.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        intent4.putExtra(StringDecoder.decode("", ""), addPrefix(StringDecoder.decode("", "")));
        intent4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent4 = PendingIntent.getActivity(context, 8, intent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.wg, pendingIntent4);
        remoteViewsLarge.setOnClickPendingIntent(R.id.wg, pendingIntent4);
        Intent lastIntent = new Intent(context, SplashActivity.class);
        lastIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        lastIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The notification is ongoing, so the user can't swipe it away, and VISIBILITY_SECRET
        // keeps it off the lock screen. Tapping the body outside the buttons opens SplashActivity
        // through lastIntent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode("", "")).setSmallIcon(R.mipmap.h).setContentIntent(PendingIntent.getActivity(context, 9479, lastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).setDefaults(NotificationCompat.DEFAULT_SOUND).setOngoing(true).setVisibility(NotificationCompat.VISIBILITY_SECRET).setPriority(NotificationCompat.PRIORITY_MAX);
        // Android 12+ gets separate compact and expanded views inside the system decoration, while
        // older versions use the single compact view through setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setCustomContentView(remoteViews);
            builder.setCustomBigContentView(remoteViewsLarge);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        } else {
            builder.setContent(remoteViews);
        }
        return builder.build();
    }

    @SuppressLint({"WrongConstant"})
    public static void showNotification(Context context, NotificationManager notificationManager) {
        // Nothing is posted when the setting is off or context is null. A null manager is replaced
        // by the system service lookup, and ensureChannel checks it again.
        if (SettingsHolder.getInstance().isNotificationEnabled() && context != null) {
            ensureChannel(context, notificationManager == null ? (NotificationManager) context.getSystemService(StringDecoder.decode("", "")) : notificationManager).notify(4130, buildNotification(context));
        }
    }

    private static NotificationManager ensureChannel(Context context, NotificationManager notificationManager) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("", ""));
        }
        // As a second fallback, the service is requested by class when the lookup by name gives
        // null.
        if (notificationManager == null) notificationManager = context.getSystemService(NotificationManager.class); // hidden service name
        // Channels exist only from Android 8. Creating one with an id that already exists doesn't
        // fail, so this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(StringDecoder.decode("", ""), StringDecoder.decode("", ""), NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.setShowBadge(true);
            // The channel is silent, and on Android 8+ the channel's settings override the
            // builder's DEFAULT_SOUND.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        return notificationManager;
    }

    /**
     * Prepends a decoded constant to a decoded value, forming the third extra of each button
     * intent.
     */
    private static String addPrefix(String content) {
        return StringDecoder.decode("", "") + content;
    }

    @SuppressLint({"WrongConstant"})
    public static void startForegroundNotification(Service service) {
        if (service == null) {
            return;
        }
        // The channel must exist before startForeground, because posting to an unknown channel
        // fails on Android 8+.
        ensureChannel(service, null);
        service.startForeground(4130, buildNotification(service));
    }

    /**
     * Passes null so that showNotification looks up the manager itself.
     */
    public static void show(Context context) {
        showNotification(context, null);
    }
}
