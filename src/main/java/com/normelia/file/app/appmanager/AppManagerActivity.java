/*
 * Lists installed apps for selection and uninstalls the selected ones one at a time. An
 * AppInfoAdapter backed by AppCacheManager loads the list in the sort mode stored in
 * SettingsHolder. The progress bar stays up until the adapter reports it has loaded, then it fades
 * into the list. Loading starts in onResume, pauses in onPause, and the adapter is released in
 * onDestroy. The uninstall button starts a chain: uninstallSelected asks to uninstall the first
 * selected package, and onActivityResult records the outcome in SelectedApps and calls
 * uninstallSelected again, for as long as SelectedApps still returns packages.
 */
package com.normelia.file.app.appmanager;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normelia.file.app.base.ToolBarActivity;
import com.normelia.file.utils.DeviceUtils;
import com.sweep.ease.app.R;

import java.util.ArrayList;

import unnamed.AppCacheManager;
import unnamed.AppClickListener;
import unnamed.AppUsageTracker;
import unnamed.LoadStateListener;
import unnamed.AdLog;
import unnamed.PermissionChecks;
import unnamed.SelectionChangeHandler;
import unnamed.SettingsHolder;
import unnamed.StatusBarUtil;
import unnamed.StringDecoder;
import unnamed.SelectedApps;
import unnamed.UninstallStateCallback;

public class AppManagerActivity extends ToolBarActivity implements UninstallStateCallback {
    private static final String logTag = StringDecoder.STRINGS("", "");
    private static final String secondaryTag = StringDecoder.STRINGS("", "");

    @BindView(R.id.a9h)
    Toolbar mToolbar;

    @BindView(R.id.a1w)
    ProgressBar progressBar;

    private AppInfoAdapter adapter;
    /**
     * Sort mode 0 to 3 as chosen in onOptionsItemSelected; it is stored in SettingsHolder and
     * defaults to 1 when nothing is stored.
     */
    private int sortMode;
    /**
     * The package whose uninstall request is in progress, kept so onActivityResult knows which
     * entry to mark as uninstalled or skipped.
     */
    private String selectedPackage;

    @BindView(R.id.aao)
    View uninstallButton;

    @BindView(R.id.aap)
    TextView uninstallCountText;

    /**
     * Snapshot of the selection taken on each uninstallSelected call.
     */
    private ArrayList<String> selectedPackages;

    private AppClickListener clickListener = new SelectionChangeHandler(this);

    /**
     * With switchBack true, from fades out and to fades in; false does the reverse.
     */
    private void crossFadeViews(View from, View to, boolean switchBack, boolean animate) {
        animateVisibility(from, !switchBack, animate);
        animateVisibility(to, switchBack, animate);
    }

    private void initViews() {
        ButterKnife.bind(this);

        setupToolBar(mToolbar, getString(R.string.cf));

        ViewGroup containerView = findViewById(R.id.a3n);
        // Top padding equal to the status bar height keeps the content out from under the status
        // bar area.
        containerView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        if (uninstallButton != null) {
            uninstallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uninstallSelected();
                }
            });
        }

        setupRecyclerView((RecyclerView) findViewById(R.id.u6));
    }

    /**
     * When fading out, the view stays visible for the whole animation and becomes INVISIBLE only
     * when it ends. Without animation, any running animation is cleared and the visibility changes
     * at once.
     */
    private void animateVisibility(final View view, final boolean visible, boolean animate) {
        if (animate) {
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), visible
                    ? android.R.anim.fade_in
                    : android.R.anim.fade_out);
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            view.startAnimation(anim);
        } else {
            view.clearAnimation();
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void setupRecyclerView(final RecyclerView recyclerView) {
        if (adapter == null) {
            // Created only if absent and built with sortMode, so loadSortMode must run before
            // this; onCreate calls it before initViews.
            adapter = new AppInfoAdapter(AppCacheManager.getInstance(getApplication()), this, sortMode, this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The last item gets a 60dp bottom offset, converted to pixels by DeviceUtils, and
                // all others get none. For example, with 10 items only the child at adapter
                // position 9 gets the space.
                boolean last = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
                if (last) {
                    outRect.bottom = DeviceUtils.dpToPx(AppManagerActivity.this, 60.0F);
                } else {
                    outRect.bottom = 0;
                }
            }
        });

        recyclerView.setAdapter(adapter);
        // The list starts hidden; the load callback below cross-fades it in over the progress bar.
        recyclerView.setVisibility(View.GONE);

        adapter.setStateListener(new LoadStateListener() {
            @Override
            public void onLoaded() {
                AdLog.log(StringDecoder.STRINGS("", ""), StringDecoder.STRINGS("", ""));
                crossFadeViews(progressBar, recyclerView, true, true);
                // The button is enabled only if something is already selected when loading
                // finishes.
                uninstallButton.setEnabled(SelectedApps.getInstance(AppManagerActivity.this).getPackages().size() > 0);
                if (uninstallButton != null) {
                    uninstallButton.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setClickListener(clickListener);
    }

    @Override
    public void updateUninstallState() {
        if (uninstallButton != null) {
            int count = SelectedApps.getInstance(this).getPackages().size();
            uninstallButton.setEnabled(count > 0);
            // The count is formatted into the string resource, e.g. 3 selected apps put 3 into the
            // format's placeholder.
            uninstallCountText.setText(String.format(getString(R.string.cs), count));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After OK, CANCELED or FIRST_USER, the outcome is recorded for selectedPackage and
        // uninstallSelected moves on; any other result code ends the chain.
        if (requestCode == AppUsageTracker.UNINSTALL_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                SelectedApps.getInstance(this).onUninstalled(selectedPackage);
                uninstallSelected();
            } else if (resultCode == RESULT_CANCELED) {
                SelectedApps.getInstance(this).onSkipped(selectedPackage);
                uninstallSelected();
            } else if (resultCode == RESULT_FIRST_USER) {
                SelectedApps.getInstance(this).onSkipped(selectedPackage);
                uninstallSelected();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);

        // Must come before initViews, because the adapter is built there with sortMode.
        loadSortMode();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AdLog.log(logTag, StringDecoder.STRINGS("", ""));

        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // Only a menu of exactly four items is adjusted. Item 2 is shown on Android O and
            // later only when PermissionChecks.isGranted holds, and always shown on earlier
            // versions; item 3 is always hidden.
            if (menu.size() == 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!PermissionChecks.isGranted(this)) {
                        menu.getItem(2).setVisible(false);
                    } else {
                        menu.getItem(2).setVisible(true);
                    }
                } else {
                    menu.getItem(2).setVisible(true);
                }
                menu.getItem(3).setVisible(false);
            }
        }

        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The four sort items map to modes 1, 3, 2 and 0; 4 marks any other item, which is not
        // consumed. For example, choosing a5y stores 3 and reloads the adapter in mode 3.
        super.onOptionsItemSelected(item);
        int newSortMode;
        switch (item.getItemId()) {
            case R.id.a5x:
                newSortMode = 1;
                break;
            case R.id.a5y:
                newSortMode = 3;
                break;
            case R.id.a5z:
                newSortMode = 2;
                break;
            case R.id.a60:
                newSortMode = 0;
                break;
            default:
                newSortMode = 4;
        }
        if (newSortMode != 4) {
            sortMode = newSortMode;
            SettingsHolder.getInstance().putInt(StringDecoder.STRINGS("", ""), sortMode);
            adapter.startLoading(sortMode);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        AdLog.log(logTag, StringDecoder.STRINGS("", ""));

        if (adapter != null) {
            adapter.pauseLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts loading with the current sort mode on every resume, pairing with pauseLoading
        // in onPause.
        adapter.startLoading(sortMode);
    }

    /**
     * Starts or continues the chain: takes the head of the current selection and requests its
     * uninstall. Results for AppUsageTracker.UNINSTALL_REQUEST_CODE come back through
     * onActivityResult, which calls here again. An empty selection ends the chain silently.
     */
    public void uninstallSelected() {
        selectedPackages = SelectedApps.getInstance(this).getPackages();
        if (selectedPackages.isEmpty()) {
            return;
        }

        selectedPackage = selectedPackages.get(0);
        AppUsageTracker.uninstall(this, selectedPackage);
    }

    private void loadSortMode() {
        // Falls back to mode 1 when nothing is stored.
        sortMode = SettingsHolder.getInstance().getInt(StringDecoder.STRINGS("", ""), 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.c, menu);
        return true;
    }
}
