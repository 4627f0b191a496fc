/*
 * Turns an incoming push message into a system notification with a custom layout. handlePush reads
 * fields from the push object and from a JSON body into a PushPayload, records a tracking event
 * and calls showNotification. showNotification makes sure the channel exists, draws a fresh random
 * id and posts the result of buildNotification. The payload type (1 to 5) selects both the layout,
 * in pickLayout, and the RemoteViews builder, in buildRemoteViews, and every builder ends by
 * wiring a click intent through bindClickIntent. The static notificationId is shared state:
 * showNotification writes it before building, and bindClickIntent and buildClickIntents read it,
 * so it must be set first.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.normelia.file.push.activity.OSCleanActivity;
import com.normelia.file.utils.DeviceUtils;
import com.sweep.ease.app.R;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

public class NotificationHelper {
    private static final String TAG = StringDecoder.decode("", "");
    /**
     * Extra keys that buildClickIntents uses when filling the OSCleanActivity intent.
     */
    public static final String EXTRA_NOTIFICATION_ID = StringDecoder.decode("", "");
    public static final String EXTRA_URL = StringDecoder.decode("", "");
    public static final String EXTRA_TYPE = StringDecoder.decode("", "");

    /**
     * The id of the last posted notification. Each showNotification call overwrites it with a
     * value from 3000 to 5999. It also serves as the click PendingIntent request code and as an
     * extra, which ties the posted notification to its click intent.
     */
    private static int notificationId = 9527;

    /**
     * Resolves the manager when the caller passed null, then on API 26 and later creates the
     * channel with high importance. The platform accepts creating a channel id that already
     * exists, so this can run before every post.
     */
    private static NotificationManager ensureChannel(Context context, NotificationManager manager) {
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(StringDecoder.decode("", ""));
        }
        if (manager == null) manager = context.getSystemService(NotificationManager.class); // hidden service name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    NotificationManager.IMPORTANCE_HIGH
            );
            // Lights off, badge on and no sound. The channel's prominence comes from its
            // importance level alone, not from audio.
            channel.enableLights(false);
            channel.setShowBadge(true);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        return manager;
    }

    /**
     * Maps the payload type to a layout resource. For types 1 to 5, compact mode picks between two
     * layouts depending on whether the device runs API 31 (S) or later, and non-compact mode uses
     * a third. For example, type 3 on API 33 gives R.layout.hu when compact and R.layout.ht when
     * not. Any other type falls back to R.layout.ho regardless of mode or API level.
     */
    private static int pickLayout(Context context, PushPayload payload) {
        boolean useCompact = useCompactLayout(context);
        Log.e(TAG, StringDecoder.decode("", "") + payload.getType());
        switch (payload.getType()) {
            case 1:
                return useCompact
                        ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? R.layout.ho : R.layout.hp)
                        : R.layout.hn;
            case 2:
                return useCompact
                        ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? R.layout.hr : R.layout.hs)
                        : R.layout.hq;
            case 3:
                return useCompact
                        ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? R.layout.hu : R.layout.hv)
                        : R.layout.ht;
            case 4:
                return useCompact
                        ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? R.layout.hx : R.layout.hy)
                        : R.layout.hw;
            case 5:
                return useCompact
                        ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? R.layout.i0 : R.layout.i1)
                        : R.layout.hz;
            default:
                return R.layout.ho;
        }
    }

    /**
     * Builder for types 4 and 5; only type 4 (isAdType true) also sets three tinted icons. All
     * setters and bindClickIntent run inside the try. A failure part way leaves the later views
     * unset, but the partly filled RemoteViews is still returned.
     */
    private static RemoteViews buildCustomViews(Context context, PushPayload payload, boolean isAdType) {
        int layout = pickLayout(context, payload);
        RemoteViews rv = new RemoteViews(context.getPackageName(), layout);
        try {
            String title = payload.getTitle();
            String content = payload.getContent();
            rv.setImageViewBitmap(R.id.rw, PushBitmaps.loadImage(context, payload.getIconUrl(), layout));
            rv.setTextViewText(R.id.title, title);
            rv.setTextViewText(R.id.content, content);
            if (isAdType) {
                rv.setImageViewBitmap(R.id.acj, PushBitmaps.tintDrawable(context, R.drawable.mu, StringDecoder.decode("", "")));
                rv.setImageViewBitmap(R.id.a1e, PushBitmaps.tintDrawable(context, R.drawable.mt, StringDecoder.decode("", "")));
                rv.setImageViewBitmap(R.id.q4, PushBitmaps.tintDrawable(context, R.drawable.ms, StringDecoder.decode("", "")));
            }
            // The three numbers shown keep fixed offsets from one random base. base1 ranges from
            // 4000 to 7999, so base2 ranges from 2766 to 6765 and base3 from 1655 to 5654. For
            // example, nextInt returning 1000 gives 5000, 3766 and 2655.
            Random r = new Random();
            int base1 = r.nextInt(4000) + 4000;
            int base2 = base1 - 1234;
            int base3 = base1 - 2345;
            rv.setTextViewText(R.id.ack, base1 + "");
            rv.setTextViewText(R.id.a1f, base2 + "");
            rv.setTextViewText(R.id.q5, base3 + "");
            bindClickIntent(context, payload, rv);
        } catch (Exception e) {
        }
        return rv;
    }

    /**
     * Builder for type 1 and for unknown types. It fills an icon, title, content, one button label
     * and a button background tinted with the primary button's color. Payloads built by handlePush
     * always carry non-null PushButton objects; when the push has no button JSON, their text and
     * color are empty strings from optString.
     */
    private static RemoteViews buildSimpleViews(Context context, PushPayload payload) {
        int layout = pickLayout(context, payload);
        RemoteViews rv = new RemoteViews(context.getPackageName(), layout);
        try {
            String uiTextColor = payload.getPrimaryButton().getColor();
            String title = payload.getTitle();
            String content = payload.getContent();
            String buttonText1 = payload.getPrimaryButton().getText();
            rv.setImageViewBitmap(R.id.rw, PushBitmaps.loadImage(context, payload.getIconUrl(), layout));
            rv.setTextViewText(R.id.title, title);
            rv.setTextViewText(R.id.content, content);
            rv.setTextViewText(R.id.i9, buttonText1);
            rv.setImageViewBitmap(R.id.i4, PushBitmaps.tintDrawable(context, R.drawable.nd, uiTextColor));
            bindClickIntent(context, payload, rv);
        } catch (Exception e) {
        }
        return rv;
    }

    /**
     * Type 2 builder: two remote images, the icon into R.id.rw and the payload's image into
     * R.id.ea, plus a title and one tinted button. loadImage also receives the chosen layout id.
     */
    private static RemoteViews buildDualImageViews(Context context, PushPayload payload) {
        int layout = pickLayout(context, payload);
        RemoteViews rv = new RemoteViews(context.getPackageName(), layout);
        try {
            String uiBtnColor = payload.getPrimaryButton().getColor();
            String title = payload.getTitle();
            String buttonText1 = payload.getPrimaryButton().getText();
            Bitmap leftPhoto = PushBitmaps.loadImage(context, payload.getIconUrl(), layout);
            Bitmap rightContent = PushBitmaps.loadImage(context, payload.getImageUrl(), layout);
            rv.setImageViewBitmap(R.id.rw, leftPhoto);
            rv.setImageViewBitmap(R.id.ea, rightContent);
            rv.setTextViewText(R.id.title, title);
            rv.setTextViewText(R.id.i9, buttonText1);
            rv.setImageViewBitmap(R.id.i4, PushBitmaps.tintDrawable(context, R.drawable.nb, uiBtnColor));
            bindClickIntent(context, payload, rv);
        } catch (Exception e) {
        }
        return rv;
    }

    /**
     * Type 3 builder: a primary and a secondary button, each with its own label and its own tint
     * on the same drawable, plus an icon, a title and a second image in R.id.uq.
     */
    private static RemoteViews buildImageTextViews(Context context, PushPayload payload) {
        int layout = pickLayout(context, payload);
        RemoteViews rv = new RemoteViews(context.getPackageName(), layout);
        try {
            String uiBtnNormalColor = payload.getPrimaryButton().getColor();
            String uiBtnSelectColor = payload.getSecondaryButton().getColor();
            String title = payload.getTitle();
            String buttonNormalText = payload.getPrimaryButton().getText();
            String buttonSelectText = payload.getSecondaryButton().getText();
            rv.setImageViewBitmap(R.id.rw, PushBitmaps.loadImage(context, payload.getIconUrl(), layout));
            rv.setTextViewText(R.id.title, title);
            rv.setImageViewBitmap(R.id.he, PushBitmaps.tintDrawable(context, R.drawable.nc, uiBtnNormalColor));
            rv.setImageViewBitmap(R.id.hf, PushBitmaps.tintDrawable(context, R.drawable.nc, uiBtnSelectColor));
            rv.setTextViewText(R.id.hz, buttonNormalText);
            rv.setTextViewText(R.id.i0, buttonSelectText);
            rv.setImageViewBitmap(R.id.uq, PushBitmaps.loadImage(context, payload.getImageUrl(), layout));
            bindClickIntent(context, payload, rv);
        } catch (Exception e) {
        }
        return rv;
    }

    private static Notification buildNotification(Context context, PushPayload payload) {
        PendingIntent action = PendingIntent.getActivity(
                context,
                new Random().nextInt(9999),
                new Intent(),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );
        RemoteViews rv = buildRemoteViews(context, payload);
        // Built as a group summary with maximum priority and auto-cancel, so tapping the
        // notification also dismisses it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context,
                StringDecoder.decode("", "")
        )
                .setGroup(StringDecoder.decode("", ""))
                .setGroupSummary(true)
                .setSmallIcon(R.mipmap.i)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true);
        // On API 31 and later, the same RemoteViews fills the collapsed, expanded and heads-up
        // slots inside the system decoration applied by DecoratedCustomViewStyle. Older versions
        // use setContent, which fills the notification's whole content area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setCustomContentView(rv)
                    .setCustomBigContentView(rv)
                    .setCustomHeadsUpContentView(rv)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        } else {
            builder.setContent(rv);
        }
        return builder.build();
    }

    /**
     * Uses the same type switch as pickLayout, so each builder fills the layout picked for that
     * type. Unknown types use the simple builder, which then gets R.layout.ho from pickLayout's
     * default branch.
     */
    private static RemoteViews buildRemoteViews(Context context, PushPayload payload) {
        switch (payload.getType()) {
            case 1:
                return buildSimpleViews(context, payload);
            case 2:
                return buildDualImageViews(context, payload);
            case 3:
                return buildImageTextViews(context, payload);
            case 4:
                return buildCustomViews(context, payload, true);
            case 5:
                return buildCustomViews(context, payload, false);
            default:
                return buildSimpleViews(context, payload);
        }
    }

    /**
     * Sets the tap action on R.id.a0s. When the deep link is empty, the launch intent keeps no
     * data. Because the request code is notificationId, FLAG_UPDATE_CURRENT replaces the extras of
     * an earlier PendingIntent that used the same id.
     */
    private static void bindClickIntent(Context context, PushPayload pushData, RemoteViews rv) {
        String url = pushData.getDeepLink();
        Intent clickIntent = new Intent();
        PackageManager pm = context.getPackageManager();
        Intent appIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        if (!TextUtils.isEmpty(url)) {
            // Links outside the app's own scheme are handed off and replaced by a default in-app link
            if (!url.contains(StringDecoder.decode("", "") + context.getPackageName())) {
                ExternalLinkHandler.handle(context, pushData);
                url = StringDecoder.decode("", "") + context.getPackageName() +
                        StringDecoder.decode("", "") +
                        StringDecoder.decode("", "");
            }
            // appIntent is this package's launcher intent, so setting its data hands the link to
            // the launch activity.
            appIntent.setData(Uri.parse(url));
        }
        // With getActivities, the last intent ends up on top. OSCleanActivity therefore opens
        // above the launch activity, and going back returns to the app.
        rv.setOnClickPendingIntent(R.id.a0s, PendingIntent.getActivities(
                context,
                notificationId,
                buildClickIntents(context, appIntent, pushData),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        ));
    }

    /**
     * Entry point for a push from the com.onesignal library. The string read into body is parsed
     * as JSON for title, content, type and two button objects, while the remaining fields come
     * from other getters of the push object. The opt calls turn missing keys into empty strings, 0
     * or empty objects, so a missing key never aborts the method. A body that cannot be parsed
     * throws, and every exception is caught and logged.
     */
    public static void handlePush(Context context, com.onesignal.g1 pushData) {
        try {
            com.onesignal.z0 pushObj = pushData.b();
            Log.d(TAG, StringDecoder.decode("", "") + pushObj.d()
                            + StringDecoder.decode("", "") + pushObj.g()
                            + StringDecoder.decode("", "") + pushObj.m()
                            + StringDecoder.decode("", "") + pushObj.e()
                            + StringDecoder.decode("", "") + pushObj.p()
                            + StringDecoder.decode("", "") + pushObj.f()
                            + StringDecoder.decode("", "") + pushObj.h()
                            + StringDecoder.decode("", "") + pushObj.k()
            );
            String body = pushObj.e();
            // An empty body is replaced by a fixed string before parsing, so new JSONObject is
            // never given an empty string.
            String payload = TextUtils.isEmpty(body) ? StringDecoder.decode("", "") : body;
            Log.d(TAG, StringDecoder.decode("", "") + pushObj.d()
                            + StringDecoder.decode("", "") + pushObj.g()
                            + StringDecoder.decode("", "") + pushObj.m()
                            + StringDecoder.decode("", "") + pushObj.e()
                            + StringDecoder.decode("", "") + pushObj.p()
                            + StringDecoder.decode("", "") + pushObj.f()
                            + StringDecoder.decode("", "") + pushObj.h()
                            + StringDecoder.decode("", "") + pushObj.k()
            );
            JSONObject root = new JSONObject(payload);
            String title = root.optString(StringDecoder.decode("", ""));
            String content = root.optString(StringDecoder.decode("", ""));
            // optInt yields 0 when the key is absent, which lands in the default branch of both
            // type switches.
            int type = root.optInt(StringDecoder.decode("", ""));
            JSONObject primaryJson = root.optJSONObject(StringDecoder.decode("", ""));
            // A missing button object becomes an empty one, so the button is still built, with
            // empty text and color.
            if (primaryJson == null) primaryJson = new JSONObject();
            String primaryText = primaryJson.optString(StringDecoder.decode("", ""));
            String primaryColor = primaryJson.optString(StringDecoder.decode("", ""));
            PushButton primaryButton = new PushButton(primaryText, primaryColor);
            JSONObject secondaryJson = root.optJSONObject(StringDecoder.decode("", ""));
            if (secondaryJson == null) secondaryJson = new JSONObject();
            String secondaryText = secondaryJson.optString(StringDecoder.decode("", ""));
            String secondaryColor = secondaryJson.optString(StringDecoder.decode("", ""));
            PushButton secondaryButton = new PushButton(secondaryText, secondaryColor);
            String iconUrl = pushObj.g();
            String imageUrl = pushObj.d();
            String buttonName = pushObj.h();
            String url = pushObj.p();
            int subtitle = pushObj.k();
            PushPayload pushMessage = new PushPayload(url, type, title, content, iconUrl, imageUrl, primaryButton, secondaryButton, buttonName, subtitle);
            pushData.a(null);
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode("", ""), url);
            map.put(StringDecoder.decode("", ""), type);
            // The event, carrying the link and type, is tracked before posting, so it is recorded
            // even if showNotification swallows a later failure.
            AppEventTracker.track(StringDecoder.decode("", ""), map);
            showNotification(context, pushMessage);
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode("", "") + e.getMessage());
        }
    }

    /**
     * Public, so callers can also post a ready PushPayload directly. Each call draws a new id from
     * 3000 to 5999, so successive pushes usually appear as separate notifications rather than
     * replacing each other; two draws can still collide. Exceptions are swallowed.
     */
    public static void showNotification(Context context, PushPayload pushMessage) {
        try {
            NotificationManager manager = ensureChannel(
                    context,
                    (NotificationManager) context.getSystemService(StringDecoder.decode("", ""))
            );
            // Must be assigned before buildNotification, because bindClickIntent and
            // buildClickIntents read this field while building.
            notificationId = new Random().nextInt(3000) + 3000;
            Notification notification = buildNotification(context, pushMessage);
            manager.notify(notificationId, notification);
        } catch (Exception e) {
        }
    }

    /**
     * OSCleanActivity receives the notification id, the payload's url and its type as extras.
     * appIntent goes first in the array, so it sits below OSCleanActivity in the stack.
     */
    private static Intent[] buildClickIntents(Context context, Intent appIntent, PushPayload pushData) {
        Intent pushActivityIntent = new Intent(context, OSCleanActivity.class);
        pushActivityIntent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        pushActivityIntent.putExtra(EXTRA_URL, pushData.getUrl());
        pushActivityIntent.putExtra(EXTRA_TYPE, pushData.getType());

        return new Intent[]{appIntent, pushActivityIntent};
    }

    /**
     * Returns false only for devices that DeviceUtils does not report as supported and that run
     * API 28 up to, but not including, 31. Every other combination uses the compact layouts. For
     * example, an unsupported device gets false on API 29 and true on API 31.
     */
    private static boolean useCompactLayout(Context context) {
        if (!DeviceUtils.isSupportedDevice(context)) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < Build.VERSION_CODES.S && sdk >= Build.VERSION_CODES.P) {
                return false;
            }
        }
        return true;
    }
}
