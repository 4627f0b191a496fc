/*
 * Scans the device's photos for groups of similar pictures, lets the user choose which to delete,
 * and then deletes them. A SimilarScanTask handed to ThreadUtils does the loading or deleting and
 * sends a SimilarResult back through a main-looper Handler. Code 2105955 fills the list after a
 * scan, and 2105956 marks a finished clean. Cleaning starts from a confirmation dialog, which
 * switches to a second animation and starts a 4-second minimum timer. The result screen opens only
 * when scanning is false, resultReady is true and minDelayPassed is true. This gate is checked on
 * every animation frame, or directly when no animation composition is loaded. Without storage
 * permission it asks for it, relaunches itself when granted and finishes otherwise.
 */
package com.normelia.file.app.dupicatephoto;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.normelia.file.app.base.ToolBarActivity;
import com.normelia.file.app.sp.ResultActivity;
import com.safedk.android.utils.Logger;
import com.sweep.ease.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.EventBusHelper;
import unnamed.AppEventTracker;
import unnamed.FileSizeFormatter;
import unnamed.FunctionRecommendUtil;
import unnamed.OneTimeFlags;
import unnamed.PermissionChangedEvent;
import unnamed.Photo;
import unnamed.PhotoHasher;
import unnamed.PhotoLoader;
import unnamed.SimilarGroup;
import unnamed.SimilarGroupUtil;
import unnamed.SimilarResult;
import unnamed.StatusBarUtil;
import unnamed.StoragePermissionHelper;
import unnamed.StringDecoder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextUtil;
import unnamed.ThreadUtils;

public class TCSimilarActivity extends ToolBarActivity {

    private List<SimilarGroup> allGroups = new ArrayList<>();
    private List<SimilarGroup> groups = new ArrayList<>();
    /**
     * Maps a group index to the indexes of photos in that group that select-all should mark. It
     * comes from the scan result.
     */
    private HashMap<Integer, List<Integer>> groupSelections = new HashMap<>();

    /**
     * These three flags together gate onAnimationUpdate. playScanAnimation clears scanning, the
     * clean result sets resultReady, and the 4-second timer sets minDelayPassed.
     */
    private boolean scanning;
    private boolean minDelayPassed;
    private boolean resultReady;
    /**
     * Starts true to match the initial icon, so the first click clears every selection.
     */
    private boolean selectAll = true;
    /**
     * Running total in bytes of the selected photos. Adapter callbacks add to it, applySelection
     * recomputes it and a clean result resets it to 0.
     */
    private long selectedSize;

    /**
     * Set when permission is granted through the callback, so the next onResume starts the scan.
     */
    private boolean needRestart;

    private SimilarPhotoAdapter similarAdapter;
    private RecyclerView groupList;
    private ImageView selectAllButton;
    private TextView selectedSizeText;
    private TextView statusTitle;
    private RelativeLayout resultContainer;
    private ImageView emptyImage;
    private ViewGroup scanContainer;
    private LottieAnimationView scanAnimation;
    private TextView statusText;

    private SimilarScanTask scanTask;
    private SimilarResult scanResult;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A scan result shows the list and hides the scan panel; refreshUi(true) also
                // clears scanning.
                case 2105955:
                    if (msg.obj instanceof SimilarResult) {
                        scanResult = (SimilarResult) msg.obj;
                        groups = scanResult.getGroups();
                        groupSelections = scanResult.getSelections();
                        selectedSize = scanResult.getSelectedSize();
                        refreshUi(true);
                    }
                    break;
                // A clean result zeroes the selection total and rebuilds the list without hiding
                // the animation. The result screen is opened by the flag gate instead.
                case 2105956:
                    if (!(msg.obj instanceof SimilarResult)) {
                        break;
                    }
                    resultReady = true;
                    scanResult = (SimilarResult) msg.obj;
                    groups = scanResult.getGroups();
                    groupSelections = scanResult.getSelections();
                    selectedSize = 0;
                    refreshUi(false);
                    // When no composition is loaded, no frame updates arrive, so the gate is
                    // checked here once.
                    if (scanAnimation.getComposition() == null) {
                        onAnimationUpdate(null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化View
     */
    private void initViews() {
        ViewGroup rootView = findViewById(R.id.a3n);
        rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        setupToolBar(findViewById(R.id.a9h), getString(R.string.g5));
        groupList = findViewById(R.id.a2t);
        selectAllButton = findViewById(R.id.sn);
        selectedSizeText = findViewById(R.id.hj);
        statusTitle = findViewById(R.id.kx);
        resultContainer = findViewById(R.id.a3k);
        emptyImage = findViewById(R.id.sk);
        scanContainer = findViewById(R.id.wm);
        scanAnimation = findViewById(R.id.em);
        statusText = findViewById(R.id.mt);

        // The scan task posted in onCreate cannot deliver its message before this runs, because
        // the handler uses the main thread, which is still busy in onCreate.
        playScanAnimation(getString(R.string.q_), StringDecoder.decodeA( "", ""));
        FunctionRecommendUtil.markRecommended(StringDecoder.decodeA( "", ""));
    }

    /**
     * Confirm-button handler: runs the clean animation and starts the clean task on the groups
     * currently shown.
     */
    private void startCleaning(DialogInterface dialog, int which) {

        playScanAnimation(getString(R.string.q5), StringDecoder.decodeA( "", ""));

        // Enforces at least 4000 ms of animation before the result screen can open, even if the
        // clean finishes sooner.
        ThreadUtils.postDelayed(this::markMinDelayPassed, 4000);

        scanTask = new SimilarScanTask(this, handler, StringDecoder.decodeA( "", ""));
        // Passes the same group list whose Photo flags the user toggled, so clean mode reads those
        // flags. The list must be non-empty, or the scan branch's empty check would apply.
        scanTask.setGroups(groups);

        ThreadUtils.post(scanTask);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Adds the reported amount as is. For example, 3,000,000 + 1,500,000 bytes shows as the
     * formatted 4,500,000.
     */
    private void addSelectedSize(long size) {
        selectedSize += size;
        selectedSizeText.setText(StringDecoder.decodeA( "", "") + FileSizeFormatter.formatSize(selectedSize));
    }

    /**
     * Setting scanning to true closes the gate, so later animation frames do not open the result
     * screen a second time.
     */
    private void resetFlags() {
        scanning = true;
        minDelayPassed = false;
        resultReady = false;
    }

    // Once the result is in and the minimum animation time has passed, open the result screen.
    private void onAnimationUpdate(ValueAnimator animation) {
        // Called with a null animator when invoked directly. Without permission nothing happens
        // and the check repeats on the next frame.
        if (!scanning && resultReady && minDelayPassed) {
            if (StoragePermissionHelper.hasStoragePermission(this)) {
                resetFlags();
                startResultActivity();
                // The scan panel is swapped for the result panel one second after the result
                // screen is launched.
                ThreadUtils.runOnUiThreadDelayed(this::showResultPanel, 1000);
            }
        }
    }

    private void showResultPanel() {
        if (StoragePermissionHelper.hasStoragePermission(this)) {
            scanContainer.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
            scanAnimation.cancelAnimation();
        }
    }

    /**
     * Clearing scanning here is what lets the gate open later. The name is an asset file name
     * loaded synchronously, and the animation repeats until cancelled.
     */
    private void playScanAnimation(String title, String name) {
        scanning = false;
        TextUtil.setText(statusText, "");

        scanAnimation.setComposition(LottieComposition.Factory.fromFileSync(this, name));
        scanAnimation.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimation.addAnimatorUpdateListener(this::onAnimationUpdate);

        scanAnimation.playAnimation();
        resultContainer.setVisibility(View.GONE);
        scanContainer.setVisibility(View.VISIBLE);
        statusTitle.setText(title);
    }

    /**
     * scanDone is true for a scan result: it shows the result panel, hides the scan panel and
     * clears scanning. It is false after a clean, and then the panels are left as they are. The
     * adapter and click listeners are rebuilt on every call, and an empty group list shows the
     * empty image.
     */
    private void refreshUi(boolean scanDone) {
        if (groups.size() <= 0) {
            resultContainer.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            if (scanDone) {
                resultContainer.setVisibility(View.VISIBLE);
            }
            emptyImage.setVisibility(View.GONE);
            groupList.setVisibility(View.VISIBLE);
        }
        if (scanDone) {
            scanContainer.setVisibility(View.GONE);
            setScanning(false);
        }
        selectAllButton.setOnClickListener(this::onSelectAllClick);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        similarAdapter = new SimilarPhotoAdapter(this, groups);
        groupList.setAdapter(similarAdapter);
        selectedSizeText.setOnClickListener(this::onCleanClick);

        similarAdapter.setListener(this::addSelectedSize);

        selectedSizeText.setText(StringDecoder.decodeA( "", "") + FileSizeFormatter.formatSize(selectedSize));
        if (scanDone) {
            scanAnimation.clearAnimation();
        }
    }

    private void showCleanDialog() {
        // Only asks for confirmation when some bytes are selected; otherwise it opens another
        // feature page. The event is tracked in both cases.
        if (selectedSize > 0) {
            new AlertDialog.Builder(this).setTitle(R.string.ft)
                    .setMessage(R.string.rl)
                    .setPositiveButton(getString(R.string.fs), this::startCleaning)
                    .setNegativeButton(getString(com.tapjoy.sdk.R.string.cancel), TCSimilarActivity::dismissDialog).create()
                    .show();
        } else {
            FunctionRecommendUtil.INSTANCE.openFunctionPage(this,
                    StringDecoder.decodeA( "", ""));
        }
        AppEventTracker.track(this, StringDecoder.decodeA( "", ""));
    }

    // Asks for confirmation before cleaning when something is selected.
    private void onCleanClick(View view) {
        showCleanDialog();
    }

    /**
     * Request code 12345 is handled in onActivityResult.
     */
    private void startResultActivity() {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra(StringDecoder.decodeA( "", ""), StringDecoder.decodeA( "", ""));
        startActivityForResultLogged(this, intent, 12345);
    }

    private void toggleSelectAll() {

        // Flips the flag and the icon first, then applies the new state, so the flag always says
        // what applySelection last did.
        if (!selectAll) {
            selectAllButton.setImageResource(R.drawable.ox);
            selectAll = true;
        } else {
            selectAllButton.setImageResource(R.drawable.oy);
            selectAll = false;
        }
        applySelection(selectAll);
    }

    private void onSelectAllClick(View view) {
        toggleSelectAll();
    }

    /**
     * Select mode marks only the photos listed in groupSelections for each group index and
     * recomputes the total from them. For example, entry 0 → [1, 2] over sizes 1, 2 and 3 MB marks
     * the last two, giving 5 MB. A group with no entry gets no new selections. Deselect mode
     * clears every photo and leaves the total at 0.
     */
    private void applySelection(boolean selectAll) {
        selectedSize = 0;
        if (selectAll) {
            for (int i = 0; i < groups.size(); i++) {
                List<Integer> innerSelected = groupSelections.get(i);
                List<Photo> innerPhotos = groups.get(i).getPhotos();
                for (int j = 0; j < innerPhotos.size(); j++) {
                    Photo photo = innerPhotos.get(j);
                    if (innerSelected != null && innerSelected.contains(j)) {
                        photo.setSelected(true);
                        selectedSize += photo.getSize();
                    }
                }
            }
        } else {
            for (SimilarGroup group : groups) {
                for (Photo photo : group.getPhotos()) {
                    photo.setSelected(false);
                }
            }
        }
        selectedSizeText.setText(StringDecoder.decodeA( "", "") + FileSizeFormatter.formatSize(selectedSize));
        // Rebinding every row recounts each row's count and size from the updated flags.
        similarAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12345 is the return from the result screen.
        if (requestCode == 12345) {
            requestStoragePermissionAgain();
        } else if (requestCode == 257) {
            StoragePermissionHelper.cancelPendingCheck();
        }
    }

    /**
     * Only sets a one-time flag the first time it is seen and leaves it after that. No permission
     * request is made here.
     */
    private void requestStoragePermissionAgain() {
        OneTimeFlags flags = OneTimeFlags.INSTANCE;
        if (!flags.isMarked(getApplicationContext(), StringDecoder.decodeA( "", ""))) {
            flags.mark(getApplicationContext(), StringDecoder.decodeA( "", ""));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Immersive mode is turned on before super.onCreate. The event bus registration here is
        // undone in onDestroy.
        setImmersiveEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ay);
        EventBusHelper.get().register(this);
        AppEventTracker.track(this, StringDecoder.decodeA( "", ""));
        if (!StoragePermissionHelper.hasStoragePermission(this)) {
            // On grant it starts a fresh instance of this screen and sets needRestart, so this
            // instance also starts its own scan on resume. On denial it finishes.
            StoragePermissionHelper.requestStoragePermission(this, new StoragePermissionHelper.ResultCallback() {
                @Override
                public void onResult(boolean enabled) {
                    super.onResult(enabled);
                    if (StoragePermissionHelper.hasStoragePermission(TCSimilarActivity.this.getApplicationContext())) {
                        needRestart = true;
                        startActivityLogged(TCSimilarActivity.this, new Intent(TCSimilarActivity.this, TCSimilarActivity.class));
                    } else {
                        finish();
                    }
                }
            });
        } else {
            scanTask = new SimilarScanTask(this, handler, StringDecoder.decodeA( "", ""));
            ThreadUtils.post(scanTask);
        }
        initViews();
        requestStoragePermissionAgain();
        Analytics.logEvent(Analytics.SCREEN_NAME, StringDecoder.decodeA( "", ""), StringDecoder.decodeA( "", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes pending posts of the task from this handler and stops receiving permission
            // events.
            handler.removeCallbacks(scanTask);
        }
        EventBusHelper.get().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PermissionChangedEvent event) {
        // Closes the screen whenever permission is found to be gone after a permission change.
        if (!StoragePermissionHelper.hasStoragePermission(this)) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before use, so the scan starts only once per grant.
        if (needRestart) {
            needRestart = false;
            if (!StoragePermissionHelper.hasStoragePermission(this)) {
                finish();
            } else {
                scanTask = new SimilarScanTask(this, handler, StringDecoder.decodeA( "", ""));
                ThreadUtils.post(scanTask);
            }
        }
    }

    private void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    /**
     * Runs after the 4-second delay. If frames are not arriving because no composition is loaded,
     * the gate is checked here directly.
     */
    private void markMinDelayPassed() {
        minDelayPassed = true;
        if (scanAnimation.getComposition() == null) {
            onAnimationUpdate(null);
        }
    }

    /**
     * Logs a fixed message and ignores a null intent instead of starting an activity.
     */
    private static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The mode string picks the work. Scan mode runs only while no groups have been set. Clean
     * mode needs setGroups first and deletes the photos whose flags are set.
     */
    static class SimilarScanTask implements Runnable {

        public static final String MODE_SCAN = StringDecoder.decodeA( "", "");
        public static final String MODE_CLEAN = StringDecoder.decodeA( "", "");

        /**
         * Static, so the count and size of the last clean stay after the task object is gone.
         */
        public static int lastCount = 0;
        public static long lastSize = 0;

        private String mode;
        private Context context;
        private Handler handler;
        private List<SimilarGroup> duplicateGroups = new ArrayList<>();
        private List<SimilarGroup> selectedGroups = new ArrayList<>();

        public SimilarScanTask(Context context, Handler handler, String mode) {
            this.context = context;
            this.handler = handler;
            this.mode = mode;
        }

        @Override
        public void run() {
            if (mode.equals(MODE_SCAN) && selectedGroups.isEmpty()) {
                List<Photo> photos = PhotoLoader.loadPhotos(context);
                // Groups are built from PhotoHasher's comparison of all loaded photos.
                List<SimilarGroup> allGroups = SimilarGroupUtil.group(PhotoHasher.compare(context, photos));
                SimilarResult data = new SimilarResult();
                // Only groups with more than one photo are kept.
                for (int i = 0; i < allGroups.size(); i++) {
                    // A group of one photo has nothing similar to it, so it is dropped.
                    if (allGroups.get(i).getPhotos().size() > 1) {
                        duplicateGroups.add(allGroups.get(i));
                    }
                }
                SimilarResult similarResult = SimilarGroupUtil.withGroups(data, duplicateGroups);
                Message m = new Message();
                m.what = 2105955;
                m.obj = similarResult;
                handler.sendMessage(m);
            } else if (mode.equals(MODE_CLEAN)) {
                List<Photo> selected = SimilarGroupUtil.getSelectedPhotos(selectedGroups);
                // With nothing selected it returns without sending a message, so resultReady is
                // never set and the result screen does not open.
                if (selected.size() == 0) {
                    return;
                }
                // The callback builds the result and sends message 2105956, which the handler
                // processes on the main thread.
                SimilarGroupUtil.clean(selected, context, (deletedPhotos, size) -> {
                    SimilarResult result = new SimilarResult();
                    SimilarResult cleanResult = SimilarGroupUtil.buildResult(deletedPhotos, selectedGroups, result);
                    lastCount = deletedPhotos.size();
                    lastSize = size;
                    Message m = new Message();
                    m.what = 2105956;
                    m.obj = cleanResult;
                    handler.sendMessage(m);
                });
            }
        }

        /**
         * Stores the caller's list reference instead of copying it.
         */
        public void setGroups(List<SimilarGroup> groups) {
            selectedGroups = groups;
        }
    }

}
