/*
 * Lists junk notifications in a RecyclerView and lets the user remove them one at a time by
 * swiping, or all at once with the clean button. The activity is the view side of a presenter. It
 * forwards user actions (cleanAll, removeNotificationAt, and loadNotifications on every resume),
 * and the presenter answers through the NotificationCleanView methods to fill the adapter, remove
 * rows, toggle the clean button or open a guide screen. onCreate creates the presenter, then binds
 * views and builds the adapter; data is first requested in onResume, which runs after onCreate.
 */
package com.normelia.file.app.notificationcleaner.notificationclean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normelia.file.app.base.ToolBarActivity;
import com.normelia.file.app.notificationcleaner.notificationcleansetting.NotificationCleanSettingActivity;
import com.normelia.file.app.permissionguide.NotificationGuideActivity;
import com.normelia.file.data.db.notificationcleaner.NotificationInfo;
import com.safedk.android.utils.Logger;
import com.sweep.ease.app.R;

import java.util.List;

import unnamed.FunctionRecommendUtil;
import unnamed.NavigationUtil;
import unnamed.NotificationCleanActions;
import unnamed.NotificationCleanPresenter;
import unnamed.NotificationCleanView;
import unnamed.StatusBarUtil;
import unnamed.StringDecoder;

public class NotificationCleanerActivity extends ToolBarActivity implements NotificationCleanView {
    @BindView(R.id.a9h)
    Toolbar mToolbar;
    @BindView(R.id.a2v)
    RecyclerView mRecyclerView;
    @BindView(R.id.j3)
    TextView mCleanBtn;
    private JunkNotificationAdapter adapter;
    private NotificationCleanActions presenter;

    /**
     * The presenter receives this activity both as a constructor argument and through attachView.
     */
    private void initPresenter() {
        this.presenter = new NotificationCleanPresenter(this);
        this.presenter.attachView(this);
    }

    /**
     * Builds a vertical list. The decoration adds 10 px above and below every row, so neighbouring
     * rows sit 20 px apart.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new JunkNotificationAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 10;
                outRect.bottom = 10;
            }
        });

        new ItemTouchHelper(new SwipeCallback()).attachToRecyclerView(mRecyclerView);
    }

    @OnClick(R.id.j3)
    public void onCleanBtnClick(View view) {
        presenter.cleanAll();
    }

    /**
     * setContentView must come before ButterKnife.bind, since binding looks up views in the
     * content just set. The a3n view gets top padding equal to the status bar height so its
     * content starts below the status bar.
     */
    private void initContent() {
        setContentView(R.layout.ag);
        ButterKnife.bind(this);
        setupToolBar(mToolbar, getString(R.string.mk));
        findViewById(R.id.a3n).setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        initRecyclerView();
    }

    @Override
    public void setCleanButtonVisible(boolean show) {
        if (show) {
            mCleanBtn.setVisibility(View.VISIBLE);
        } else {
            mCleanBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void openNotificationGuide() {
        startActivityWithLog(this, new Intent(this, NotificationGuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveEnabled(true);
        super.onCreate(savedInstanceState);
        initPresenter();
        initContent();
        // Passes a decoded key to FunctionRecommendUtil.markRecommended each time this activity is
        // created.
        FunctionRecommendUtil.markRecommended(StringDecoder.decode("", ""));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.d, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // While NavigationUtil reports navigation blocked, both up and settings are ignored. Up
        // returns true once it is handled, while the settings item falls through to the superclass
        // result even after starting its activity.
        if (id == android.R.id.home && !NavigationUtil.isNavigationBlocked(this)) {
            onBackPressed();
            return true;
        } else if (id == R.id.bm && !NavigationUtil.isNavigationBlocked(this)) {
            startActivityWithLog(this, new Intent(this, NotificationCleanSettingActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the list when the user returns, for example from the
        // settings screen opened from the menu.
        presenter.loadNotifications();
        super.onResume();
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void startActivityWithLog(Context context, Intent intent) {
        // The log line is written before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Removal, lookup and display all delegate to the adapter; the presenter reaches rows only
     * through these calls and positions.
     */
    @Override
    public void removeNotification(NotificationInfo info) {
        adapter.removeNotificationById(info);
    }

    @Override
    public NotificationInfo getNotification(int pos) {
        return adapter.getNotification(pos);
    }

    @Override
    public void showNotifications(List<NotificationInfo> notifications) {
        adapter.setNotifications(notifications);
    }

    /**
     * Allows horizontal swipes in either direction and no drag; a swiped row is reported to the
     * presenter by its adapter position.
     */
    class SwipeCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(0,
                    ItemTouchHelper.START | ItemTouchHelper.END);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Drag is disabled in getMovementFlags, so moves are never accepted.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

            // The presenter decides what to remove; it can read the row through getNotification
            // and drop it through removeNotification.
            presenter.removeNotificationAt(viewHolder.getAdapterPosition());
        }
    }
}
