/*
 * Requests broad storage access and reports the outcome through a ResultCallback, taking one of
 * two paths by SDK level. On API R and later it checks Environment.isExternalStorageManager and
 * shows a non-cancelable rationale dialog. On confirm it opens a settings screen and polls on the
 * main thread until access appears or the activity finishes. Below API R it asks through PUI for
 * one permission and shows a denial dialog if that is refused. The latest callback, the
 * main-thread Handler and the pending poll are shared statically, and cancelPendingCheck removes
 * the poll before reporting.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.normelia.file.app.permission.PUI;
import com.safedk.android.utils.Logger;
import com.sweep.ease.app.R;

import java.util.Arrays;
import java.util.List;

public class StoragePermissionHelper {

    /**
     * Overwritten on every requestStoragePermission call, so cancelPendingCheck reports only to
     * the most recent caller.
     */
    private static ResultCallback callback;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while a poll is scheduled; the poll clears it when it stops on a grant or a
     * finishing activity, so cancelPendingCheck then does nothing.
     */
    private static Runnable pendingRecheck;

    /**
     * 检查并请求存储权限
     *
     * @param activity 上下文
     * @param resultCallback 结果回调
     */
    public static void requestStoragePermission(final FragmentActivity activity, final ResultCallback resultCallback) {
        callback = resultCallback;

        // Every branch on this path reports Environment.isExternalStorageManager() at that moment
        // rather than a fixed value, so the callback sees the real access state even after a
        // cancel or a failed start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 存储权限处理
            if (!Environment.isExternalStorageManager()) {
                // 检查权限
                Dialog rationaleDialog = new PermissionRationaleDialog(activity, new RationaleListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(StringDecoder.decodeString("", ""));
                        intent.setData(Uri.parse(StringDecoder.decodeString("", "") + activity.getPackageName()));
                        // 不保留在历史栈中
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        // The screen opens only when DeviceRestrictions does not flag the device
                        // and PermissionChecks finds an exported activity for the intent;
                        // otherwise the current state is reported at once.
                        if (!DeviceRestrictions.isRestricted(activity) && PermissionChecks.hasExportedActivity(activity, intent)) {
                            try {
                                startComponentActivityForResult(activity, intent, 257);
                                // 轮询检查权限状态
                                pendingRecheck = new Runnable() {
                                    @Override
                                    public void run() {
                                        AdLog.log(StringDecoder.decodeString("", ""), "");
                                        // On a restricted device the poll reports once and does
                                        // not reschedule.
                                        if (DeviceRestrictions.isRestricted(activity)) {
                                            // 设备受限，直接返回权限状态
                                            if (resultCallback != null) {
                                                resultCallback.onResult(Environment.isExternalStorageManager());
                                            }
                                        } else  {
                                            if (!Environment.isExternalStorageManager() && !activity.isFinishing()) {
                                                // 权限仍未授予，继续轮询
                                                mainHandler.postDelayed(this, 100);
                                            } else  {
                                                // 权限已授予或者activity已销毁，清除轮询任务
                                                pendingRecheck = null;
                                                if (resultCallback != null) {
                                                    resultCallback.onResult(Environment.isExternalStorageManager());
                                                }
                                            }
                                        }
                                    }
                                };
                                // 延迟启动轮询
                                mainHandler.postDelayed(pendingRecheck, 500);
                            } catch (Exception e) {
                                if (resultCallback != null) {
                                    resultCallback.onResult(Environment.isExternalStorageManager());
                                }
                            }
                        } else {
                            // 无法启动设置页面，返回权限状态
                            if (resultCallback != null) {
                                resultCallback.onResult(Environment.isExternalStorageManager());
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 用户取消，返回权限状态
                        if (resultCallback != null) {
                            resultCallback.onResult(Environment.isExternalStorageManager());
                        }
                    }
                });
                // Back presses and outside touches cannot close the dialog, so the user has to
                // pick one of its buttons.
                rationaleDialog.setCancelable(false);
                rationaleDialog.show();
            } else {
                // 已有权限
                if (resultCallback != null) {
                    resultCallback.onResult(Environment.isExternalStorageManager());
                }
            }
        } else {
            // Android 11 以下存储权限处理
            if (!PUI.hasPermission(activity, StringDecoder.decodeString("","")))  {
                PUI.request(
                        activity,
                        Arrays.asList(StringDecoder.decodeString("","")),
                        new PUI.PermissionCallback() {
                            @Override
                            public void onResult(List<String> granted, List<String> denied, boolean needShowSettingDialog) {
                                // Success requires the decoded permission in the granted list; a
                                // null list or any other outcome shows the denial dialog, whose
                                // buttons report false.
                                if (granted != null && granted.contains(StringDecoder.decodeString("","")))  {
                                    if (resultCallback != null) {
                                        resultCallback.onResult(true);
                                    }
                                } else  {
                                    // 显示权限说明对话框
                                    showPermissionDeniedDialog(activity, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int id) {
                                            // 用户取消，返回权限状态
                                            if (resultCallback != null) {
                                                resultCallback.onResult(false);
                                            }
                                        }
                                    }, true);
                                }
                            }
                        }
                );
            } else {
                // 已有权限
                if (resultCallback != null) {
                    resultCallback.onResult(true);
                }
            }
        }
    }

    /**
     * Both start helpers log the call, ignore a null intent and pass the request code through;
     * this one takes a ComponentActivity and the other a plain Activity.
     */
    private static void startComponentActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private static void startActivityForResultCompat(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 检查是否有存储权限
     *
     * @param context 上下文
     * @return 是否有权限
     */
    public static boolean hasStoragePermission(Context context) {
        // Uses the same two SDK paths as requestStoragePermission but shows nothing, so it only
        // reads the current state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else  {
            return PUI.hasPermission(context, StringDecoder.decodeString("", ""));
        }
    }

    /**
     * 取消正在轮询的权限检查
     */
    public static void cancelPendingCheck() {
        AdLog.log(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        // Acts only when a poll is pending on API R or later. It removes the poll first, so the
        // poll cannot also report, and then gives the stored callback the current state.
        if (pendingRecheck != null && mainHandler != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mainHandler.removeCallbacks(pendingRecheck);
            pendingRecheck = null;
            if (callback != null) {
                callback.onResult(Environment.isExternalStorageManager());
            }
        }
    }

    /**
     * 权限处理结果回调
     */
    public static class ResultCallback {
        /**
         * 根据权限处理结果回调
         *
         * @param isGranted 是否授予了权限
         */
        public void onResult(boolean isGranted) {
            AdLog.log(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", "") + isGranted);
        }
    }

    /**
     * 授予权限说明对话框交互监听
     */
    public interface RationaleListener {
        /**
         * 点击允许
         */
        void onConfirm();

        /**
         * 点击取消
         */
        void onCancel();
    }

    /**
     * 权限说明对话框
     */
    public static class PermissionRationaleDialog extends Dialog {
        private RationaleListener listener;

        public PermissionRationaleDialog(@NonNull Context context, RationaleListener listener) {
            super(context, R.style.gt);
            this.listener = listener;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.d_);

            String appName;
            TextView rationaleTextView = findViewById(R.id.lc);
            String tempText = getContext().getResources().getString(R.string.cd);
            try {
                PackageManager packageManager = getContext().getPackageManager();
                ApplicationInfo applicationInfo = getContext().getApplicationInfo();
                appName = applicationInfo.loadLabel(packageManager).toString();
            } catch (Exception e) {
                // 忽略异常
            }
            rationaleTextView.setText(getContext().getResources().getString(R.string.c4));

            // 设置按钮点击事件
            findViewById(R.id.hn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });

            findViewById(R.id.hh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Keeps at most one denial dialog: showPermissionDeniedDialog returns early while it is
     * showing, and the dismiss listener resets it to null.
     */
    private static Dialog dialog = null;

    /**
     * 权限被拒绝时显示对话框
     *
     * @param activity 当前Activity
     * @param cancelListener 取消回调
     */
    public static void showPermissionDeniedDialog(final Activity activity, DialogInterface.OnClickListener cancelListener, boolean isCancel) {
        // These early returns skip every callback, so a caller waiting on cancelListener gets no
        // answer when the activity is gone or a dialog is already up.
        if (activity == null || activity.isFinishing()) return;
        if (dialog != null && dialog.isShowing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.ow);
        builder.setMessage(R.string.ov);
        if (isCancel) {
            // Reports through cancelListener first, so the caller gets its result, and then opens
            // a settings screen for this package; any failure to open it is swallowed.
            builder.setPositiveButton(R.string.rh, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelListener != null) {
                        cancelListener.onClick(dialog, which);
                    }
                    try {
                        Intent intent = new Intent(StringDecoder.decodeString("", ""));
                        Uri uri = Uri.parse(StringDecoder.decodeString("", "") + activity.getPackageName());
                        intent.setData(uri);
                        startActivityForResultCompat(activity, intent, 9527);
                    } catch (Exception e) {
                        // 忽略异常，避免崩溃
                    }
                }
            });
        }
        // The negative button uses cancelListener directly, so both buttons deliver the same
        // callback.
        builder.setNegativeButton(R.string.cancel, cancelListener);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog = null;
            }
        });
        dialog.show();
    }
}
