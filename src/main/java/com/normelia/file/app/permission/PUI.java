/*
 * Requests Android runtime permissions through a helper activity and reports the outcome to a
 * callback kept in a static field. The static request method drops permissions that are already
 * granted. It then either reports straight away or starts the activity with the remaining names in
 * a string-list extra. onCreate reads that list and calls ActivityCompat.requestPermissions.
 * onRequestPermissionsResult sorts the names into granted and denied lists and hands them to the
 * callback through deliverResult, which finishes the activity. Because the callback is static,
 * whichever one was stored last receives later results.
 */
package com.normelia.file.app.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

/**
 * Activity that requests the given permissions which are not yet granted, delivering the result to the callback.
 */
public class PUI extends FragmentActivity {

    /**
     * Shared between the static request entry point and the activity instance. request replaces it
     * only when given a non-null callback, so passing null reuses whatever was stored before.
     */
    private static PermissionCallback callback;
    /**
     * Intent extra key under which request stores the not-yet-granted permission names and
     * onCreate reads them back.
     */
    public static final String permissionsExtra = StringDecoder.decode("", "");

    public static final String otherExtra = StringDecoder.decode("", "");

    private static final String logTag = StringDecoder.decode("", "");

    /**
     * Filled from the launching intent in onCreate; stays null when the intent or the extra is
     * missing.
     */
    private List<String> pendingPermissions = null;

    public static PermissionCallback getCallback() {
        return callback;
    }

    public static void setCallback(PermissionCallback callback) {
        PUI.callback = callback;
    }

    /**
     * Common exit for the activity: it notifies the stored callback, if there is one, and then
     * finishes, so each outcome closes the activity. skippedGuide becomes the callback's third
     * argument.
     */
    private void deliverResult(List<String> requestedList, List<String> deniedList, boolean skippedGuide) {
        if (getCallback() != null) {
            getCallback().onResult(requestedList, deniedList, skippedGuide);
        }
        finish();
    }

    /**
     * Checks each permission with ContextCompat before launching, so the activity only asks for
     * names not yet granted.
     */
    public static void request(Context context, final List<String> permissions, PermissionCallback permissionCallback) {

        if (permissionCallback != null) {
            setCallback(permissionCallback);
        }

        // A null context, a null list or an empty list gives onResult(null, null, false), and no
        // activity is launched.
        if (context == null || permissions == null || permissions.isEmpty()) {
            if (getCallback() != null) {
                getCallback().onResult(null, null, false);
            }
            return;
        }

        Intent intent = new Intent(context, PUI.class);
        intent.setPackage(context.getPackageName());

        // Example: given CAMERA (granted) and RECORD_AUDIO (not granted), notGranted holds only
        // RECORD_AUDIO, and that is what the activity will request.
        ArrayList<String> notGranted = new ArrayList<>(permissions.size());
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }

        if (notGranted.isEmpty()) {
            //Permission already granted, no permission to request!
            if (getCallback() != null) {
                // The first argument here is the empty notGranted list rather than null, so a
                // caller can tell "nothing to ask" apart from the null sent for invalid input.
                getCallback().onResult(notGranted, null, false);
            }
            return;
        }
        try {
            intent.putStringArrayListExtra(permissionsExtra, notGranted);
            safedkStartActivity(context, intent);
        } catch (Exception e) {
            //failed while starting PUI, report the original list
            if (getCallback() != null) {
                getCallback().onResult(permissions, null, false);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit transition so the helper closes without a visible animation.
        overridePendingTransition(0, 0);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            pendingPermissions = intent.getStringArrayListExtra(permissionsExtra);
        }

        // Covers both a missing extra and an empty list: the callback receives (null, null, false)
        // and the activity finishes at once.
        if (pendingPermissions == null || pendingPermissions.isEmpty()) {
            deliverResult(null, null, false);
            return;
        }

        String[] permissions = new String[pendingPermissions.size()];
        pendingPermissions.toArray(permissions);

        boolean failed = false;
        try {
            // Request code 291 must match the check in onRequestPermissionsResult; a result with
            // any other code is reported as two empty lists.
            ActivityCompat.requestPermissions(this, permissions, 291);
        } catch (Exception | Error e) {
            failed = true;
        }
        if (failed) {
            finishWithResult(null, null);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean ownRequest;

        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();

        ownRequest = requestCode == 291;

        if (ownRequest) {
            // Granted or denied is decided by querying checkSelfPermission again for each returned
            // name, not by reading grantResults. Below API 23 both lists stay empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : permissions) {
                    if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        grantedPermissions.add(permission);
                    } else if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                        deniedPermissions.add(permission);
                    }
                }
                finishWithResult(grantedPermissions, deniedPermissions);
            } else {
                finishWithResult(grantedPermissions, deniedPermissions);
            }
        } else {
            finishWithResult(grantedPermissions, deniedPermissions);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Any throwable from the framework call is logged under logTag and swallowed, so the
        // onCreate call above carries on.
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception | Error ex) {
            Log.e(logTag, StringDecoder.decode("", "") + ex);
        }
    }

    private void finishWithResult(List<String> grantedPermissions, List<String> deniedPermissions) {
        deliverResult(grantedPermissions, deniedPermissions, false);
    }

    /**
     * Plain check that neither starts the activity nor touches the callback.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The third argument is false on every path in this class.
     */
    public interface PermissionCallback {
        void onResult(List<String> requestedList, List<String> deniedList, boolean needShowSettingDialog);
    }

    /**
     * Writes a debug log line, then starts the activity; a null intent is ignored.
     */
    public static void safedkStartActivity(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null){
            return;
        }
        context.startActivity(intent);
    }
}
