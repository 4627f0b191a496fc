/*
 * Shows the files found under the paths in the launching intent, with optional tabs that narrow
 * the list by suffix, a list or grid toggle and a sort dialog. onCreate reads the intent extras
 * into fields before initViews builds the views, so the title and tabs depend on that order. Each
 * onResume and each sort choice asks FileScanner to scan with the current sort key and order. The
 * callback stores the whole result in files, and showSelectedTab filters it by the selected tab
 * before showFiles hands it to the adapter. A layout switch replaces the adapter, so the stored
 * files are shown again through the same tab filter.
 */
package com.file.pitch.uinew;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.file.pitch.R;
import com.file.pitch.content.ZFileBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileListAdapter;
import unnamed.FileListCallback;
import unnamed.FileScanner;
import unnamed.SortDialogFragment;
import unnamed.StringDecoder;

public class BrowseDetailActivity extends AppCompatActivity {

    private static final String TAG = BrowseDetailActivity.class.getSimpleName();
    protected LayoutManagerType layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
    public static final int INITIAL_INDEX = 0;
    protected RecyclerView.LayoutManager layoutManager;

    RecyclerView recyclerView;
    ViewGroup headerView;
    ProgressBar progressBar;
    ImageView emptyImage;
    private ImageView layoutToggle;
    private int sortFieldId = R.id.c1; // 默认排序
    private int sortOrderId = R.id.Y0; // 默认降序
    private FileListAdapter adapter = null;
    /**
     * Full result of the last scan. Tab filtering builds new lists from it and never changes it.
     */
    private List<ZFileBean> files = new ArrayList<>();
    private String title = null;
    private String[] paths = null;
    private String[] tabNames = null;
    /**
     * Matched to tabNames by position. A file appears under a tab when its suffix occurs inside
     * that tab's string.
     */
    private String[] tabSuffixes = null;
    private String sortKey = StringDecoder.decode("", "");
    /**
     * 1 means descending and 0 ascending, as set in the sort callback; it is passed to
     * FileScanner.scan with sortKey.
     */
    private int sortOrder = 1;
    private boolean refreshing = false;
    TabLayout tabLayout;
    TextView titleText;
    ImageView backButton;
    ImageView sortButton;

    /**
     * Flips between list and grid, then rebuilds with update true so the current files come back
     * under the selected tab's filter.
     */
    private void toggleLayoutManager() {
        if (layoutType == LayoutManagerType.LINEAR_LAYOUT_MANAGER) {
            layoutType = LayoutManagerType.GRID_LAYOUT_MANAGER;
        } else {
            layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }
        setLayoutManager(layoutType, true);
    }

    /**
     * Keeps files whose suffix is a substring of the given string, so one tab string can cover
     * several suffixes. For example, "jpg|png" keeps a file with suffix "png" and drops one with
     * "gif". A string that contains the decoded key skips filtering and shows every file.
     */
    private void filterBySuffix(String suffix) {
        if (suffix.contains(StringDecoder.decode("", ""))) {
            showFiles(files);
            return;
        }
        List<ZFileBean> filteredFiles = new ArrayList<>();
        for (ZFileBean file : files) {
            if (suffix.contains(file.getFileSuffix())) {
                filteredFiles.add(file);
            }
        }
        showFiles(filteredFiles);
    }

    /**
     * Binds views and listeners, then builds the layout manager and adapter. It reads title,
     * tabNames and tabSuffixes, so it has to run after onCreate has read the intent.
     */
    private void initViews() {
        backButton = findViewById(R.id.w);
        titleText = findViewById(R.id.h0);
        recyclerView = findViewById(R.id.d);
        layoutToggle = findViewById(R.id.x);
        progressBar = findViewById(R.id.N);
        tabLayout = findViewById(R.id.e);
        emptyImage = findViewById(R.id.c);
        sortButton = findViewById(R.id.y);
        sortButton.setOnClickListener(v -> {
            showSortDialog();
        });

        // Inflated once and reused; setLayoutManager attaches it only to the list adapter.
        headerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.r, null);
        headerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

        layoutToggle.setOnClickListener(v -> {
            toggleLayoutManager();
        });
        backButton.setOnClickListener(v -> finish());
        // update is false because files is still empty here; onResume does the first load.
        setLayoutManager(layoutType, false);
        if (title != null) {
            titleText.setText(title);
        }
        // Tabs are added only when tab names were passed. Without them, showSelectedTab sees no
        // selected tab and shows the full list.
        if (tabNames != null && tabNames.length > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            // Lets a selected tab be mapped back to its index into tabSuffixes.
            List<TabLayout.Tab> tabs = new ArrayList<>();
            for (String tabName : tabNames) {
                TabLayout.Tab tab = tabLayout.newTab().setText(tabName);
                tabs.add(tab);
                tabLayout.addTab(tab);
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int index = tabs.indexOf(tab);
                    Log.d(TAG, StringDecoder.decode("", "") + index);
                    // Tabs without a matching suffix entry are ignored when the two arrays differ
                    // in length.
                    if (index >= 0 && index < tabSuffixes.length) {
                        filterBySuffix(tabSuffixes[index]);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l1ili1l1il1il1il1i);
        if (getIntent() != null) {
            title = getIntent().getStringExtra(StringDecoder.decode("", ""));
            paths = getIntent().getStringArrayExtra(StringDecoder.decode("", ""));
            // Suffixes are read only under the tab-names key check, so both arrays stay null when
            // no tabs were passed.
            if (getIntent().getExtras().containsKey(StringDecoder.decode("", ""))) {
                tabNames = getIntent().getStringArrayExtra(StringDecoder.decode("", ""));
                tabSuffixes = getIntent().getStringArrayExtra(StringDecoder.decode("", ""));
            }
        }
        initViews();
    }

    /**
     * Makes a new layout manager and a new adapter over an empty list, each mode with its own item
     * layout; the grid has two columns and no header. With update true the current files are shown
     * again through the selected tab. Without it, the adapter stays empty until the next load.
     */
    private void setLayoutManager(LayoutManagerType layoutType, boolean update) {
        if (layoutType == LayoutManagerType.LINEAR_LAYOUT_MANAGER) {
            layoutManager = new LinearLayoutManager(this);
            adapter = new FileListAdapter(this, R.layout.s, new ArrayList<>());
            layoutToggle.setImageResource(R.drawable.u);
            adapter.setHeaderView(headerView);
        } else {
            layoutManager = new GridLayoutManager(this, 2);
            adapter = new FileListAdapter(this, R.layout.t, new ArrayList<>());
            layoutToggle.setImageResource(R.drawable.v);
            adapter.setHeaderView(null);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (update) {
            showSelectedTab();
        }
    }

    /**
     * Opens the dialog preset to the last chosen ids. The listener maps the chosen ids to a sort
     * key and order, then rescans.
     */
    private void showSortDialog() {
        String tag = SortDialogFragment.class.getSimpleName();
        SortDialogFragment dialogFragment = SortDialogFragment.newInstance(sortFieldId, sortOrderId);
        dialogFragment.show(getSupportFragmentManager(), tag);
        dialogFragment.setOnSortSelectedListener(new SortDialogFragment.OnSortSelectedListener() {
            @Override
            public void onSortSelected(int sortField, int sortOrder) {
                sortFieldId = sortField;
                sortOrderId = sortOrder;
                // An unknown field id leaves sortKey as it was, while an unknown order id falls
                // back to descending below.
                if (sortField == R.id.c1) {
                    sortKey = StringDecoder.decode("", "");
                } else if (sortField == R.id.d1) {
                    sortKey = StringDecoder.decode("", "");
                } else if (sortField == R.id.b1) {
                    sortKey = StringDecoder.decode("", "");
                } else if (sortField == R.id.e1) {
                    sortKey = StringDecoder.decode("", "");
                }
                if (sortOrder == R.id.Y0) {
                    BrowseDetailActivity.this.sortOrder = 1; // 降序
                } else if (sortOrder == R.id.Z0) {
                    BrowseDetailActivity.this.sortOrder = 0; // 升序
                } else {
                    BrowseDetailActivity.this.sortOrder = 1; // 默认降序
                }
                // The list stays hidden behind the spinner until the scan callback shows results
                // or the empty image.
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                loadFiles(sortKey, BrowseDetailActivity.this.sortOrder);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescans on every return to the screen, keeping the current sort, so changes made
        // elsewhere appear.
        loadFiles(sortKey, sortOrder);
    }

    /**
     * Without paths nothing is scanned, and the screen stays as initViews built it.
     */
    private void loadFiles(String key, int sort) {
        if (paths == null) {
            return;
        }
        // The spinner appears only while nothing is loaded yet; a rescan keeps the old list on
        // screen until the callback replaces it.
        if (files.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        FileScanner.scan(this, paths, key, sort, -1, new FileListCallback() {
            @Override
            public void onFilesLoaded(List<ZFileBean> fileList) {
                if (fileList == null || fileList.isEmpty()) {
                    files = new ArrayList<>(); // a later layout toggle shows no files that are gone
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.VISIBLE);
                    return;
                }
                files = fileList;
                // Goes through the tab filter, so a rescan keeps the selected tab's view.
                showSelectedTab();
            }
        });
    }

    // the files of the selected suffix tab, or all of them where there are no tabs
    private void showSelectedTab() {
        // getSelectedTabPosition gives -1 when no tab is selected, and the range check turns that
        // into the full list.
        int index = tabLayout.getSelectedTabPosition();
        if (tabSuffixes != null && index >= 0 && index < tabSuffixes.length) {
            filterBySuffix(tabSuffixes[index]);
        } else {
            showFiles(files);
        }
    }

    /**
     * Always ends the loading state: hides the spinner, shows the list, and toggles the empty
     * image on size. The parameter shadows the files field, so a filtered list can be passed in
     * without changing the stored one.
     */
    public void showFiles(List<ZFileBean> files) {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setFiles(files);
        if (files == null || files.size() <= 0) {
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
