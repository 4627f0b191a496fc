/*
 * Fragment that scans the given paths for files and shows them in a RecyclerView, either as a list
 * with a header or as a two-column grid. Arguments from the two factory methods are read in
 * readArguments, which then wires the views. Each onResume starts an asynchronous FileScanner pass
 * whose callback stores the result and draws it through showFiles. Choosing a tab filters the
 * stored list by suffix without rescanning. Picking a new sort in the dialog rescans with the
 * chosen key and order. Toggling the layout replaces the adapter and redraws the stored list.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.file.pitch.R;
import com.file.pitch.content.ZFileBean;
import com.file.pitch.uinew.LayoutManagerType;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FileListFragment extends BaseFragment {
    public static final String TAG = "";
    RecyclerView recyclerView;
    TabLayout tabLayout;
    ImageView backButton;
    TextView titleView;
    ImageView sortButton;
    ProgressBar progressBar;
    ImageView emptyImage;
    ViewGroup headerView;

    /**
     * Ids of the chosen sort field and order. They are handed to the sort dialog so it opens with
     * the last choice selected.
     */
    private int sortId = R.id.c1;//排序字段
    private int orderId = R.id.Y0;//顺序/倒序

    private ImageView layoutToggleButton;
    private FileListAdapter adapter = null;
    /**
     * Holds the last non-empty scan result. Tab filtering and layout toggles redraw from this list
     * instead of scanning again.
     */
    private List<ZFileBean> files = new ArrayList<>();
    private boolean showBackButton;
    private String title = null;
    private String[] paths = null;
    private String[] tabNames = null;
    private String[] tabSuffixes = null;
    private String sortKey = StringDecoder.decode("", "");
    /**
     * Order passed to FileScanner; the default of 1 matches the default orderId Y0 under the
     * mapping in showSortDialog.
     */
    private int sortOrder = 1;
    private boolean loaded = false;

    protected LayoutManagerType layoutType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
    protected RecyclerView.LayoutManager layoutManager;

    private void toggleLayoutType() {
        // Rebuilds with keepState true so the stored files reappear; the full list is shown, so an
        // active tab filter is not reapplied.
        this.layoutType = (layoutType == LayoutManagerType.LINEAR_LAYOUT_MANAGER) ? LayoutManagerType.GRID_LAYOUT_MANAGER : LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        setLayoutType(this.layoutType, true);
    }

    private void filterBySuffix(String suffix) {
        // When the tab's string contains the decoded marker, the whole list is shown. Otherwise a
        // file is kept when its suffix occurs anywhere inside the tab's string, so one tab string
        // can name several suffixes.
        if (suffix.contains(StringDecoder.decode("", ""))) {
            showFiles(files);
        } else {
            List<ZFileBean> filteredFiles = new ArrayList<>();
            for (ZFileBean file : files) {
                if (suffix.contains(file.getFileSuffix())) {
                    filteredFiles.add(file);
                }
            }
            showFiles(filteredFiles);
        }
    }

    private void initViews() {
        //获取控件
        backButton = rootView.findViewById(R.id.w);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the title does not
        // shift.
        if (showBackButton) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.INVISIBLE);
        }
        titleView = rootView.findViewById(R.id.h0);

        recyclerView = rootView.findViewById(R.id.d);
        layoutToggleButton = rootView.findViewById(R.id.x);
        progressBar = rootView.findViewById(R.id.N);
        tabLayout = rootView.findViewById(R.id.e);

        emptyImage = rootView.findViewById(R.id.c);
        sortButton = rootView.findViewById(R.id.y);
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortDialog();
            }
        });
        // Inflated without a parent; setLayoutType attaches it to the adapter only in list mode.
        headerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.r, null);
        headerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });

        layoutToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLayoutType();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });

        // keepState is false because the new adapter has nothing to redraw yet; the first data
        // arrives from loadFiles in onResume.
        setLayoutType(layoutType, false);
        if (title != null) titleView.setText(title);

        // Tabs are built only for a non-empty tabNames array; otherwise the tab bar keeps the
        // visibility set in its layout.
        if (tabNames != null && tabNames.length > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            //添加tab
            List<TabLayout.Tab> tabs = new ArrayList<>();
            for (String name : tabNames) {
                TabLayout.Tab tab = tabLayout.newTab().setText(name);
                tabs.add(tab);
                tabLayout.addTab(tab);
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs are added in tabNames order, so this index is also the index into
                    // tabSuffixes.
                    int pos = tabs.indexOf(tab);
                    Log.d(TAG, StringDecoder.decode("", "") + pos);
                    // A tab with no matching suffix entry, for example a third tab when only two
                    // suffixes were given, does nothing.
                    if (pos >= 0 && pos < tabSuffixes.length) {
                        filterBySuffix(tabSuffixes[pos]);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    /**
     * 加载文件
     */
    private void loadFiles(String sort, int order) {
        // Nothing is scanned while the fragment has no live activity or no paths.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (paths == null) return;
            // The spinner appears only while nothing is loaded yet, so on a later resume the old
            // list stays visible during the rescan.
            if (files.size() == 0) progressBar.setVisibility(View.VISIBLE);

            FileScanner.scan(getActivity(), paths, sort, order, -1, new FileListCallback() {
                @Override
                public void onFilesLoaded(List<ZFileBean> scannedFiles) {
                    // A null or empty result leaves the files field unchanged but hides the list
                    // and spinner and shows the empty image.
                    if (scannedFiles != null && !scannedFiles.isEmpty()) {
                        files = scannedFiles;
                        showFiles(files);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Passes no tab arguments, so readArguments leaves tabNames null and no tabs are built.
     */
    public static FileListFragment newInstance(String title, String[] paths, boolean showBackButton) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode("", ""), title);
        args.putStringArray(StringDecoder.decode("", ""), paths);
        args.putBoolean(StringDecoder.decode("", ""), showBackButton);
        FileListFragment fragment = new FileListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes no back-button flag, so readArguments sets showBackButton to true.
     */
    public static FileListFragment newInstanceWithTabs(String title, String[] paths, String[] tabNames, String[] tabSuffixes) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode("", ""), title);
        args.putStringArray(StringDecoder.decode("", ""), paths);
        args.putStringArray(StringDecoder.decode("", ""), tabNames);
        args.putStringArray(StringDecoder.decode("", ""), tabSuffixes);
        FileListFragment fragment = new FileListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every call builds a new adapter around an empty list; its data comes back only through
     * showFiles, which runs here only when keepState is true.
     */
    private void setLayoutType(LayoutManagerType managerType, boolean keepState) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (managerType == LayoutManagerType.LINEAR_LAYOUT_MANAGER) {
                this.layoutManager = new LinearLayoutManager(getActivity());
                adapter = new FileListAdapter(getActivity(), R.layout.s, new ArrayList<>());
                // 设置列表视图的图标
                layoutToggleButton.setImageResource(R.drawable.u);
                adapter.setHeaderView(headerView);
            } else {
                // Two columns, and the header is removed because only list mode shows it.
                this.layoutManager = new GridLayoutManager(getActivity(), 2);
                adapter = new FileListAdapter(getActivity(), R.layout.t, new ArrayList<>());
                // 设置网格视图的图标
                layoutToggleButton.setImageResource(R.drawable.v);
                adapter.setHeaderView(null);
            }
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            if (keepState) showFiles(files);
        }
    }

    private void showSortDialog() {
        String tag = SortDialogFragment.class.getSimpleName();
        SortDialogFragment fragment = SortDialogFragment.newInstance(sortId, orderId);
        fragment.show(this.getActivity().getSupportFragmentManager(), tag);
        fragment.setOnSortSelectedListener(new SortDialogFragment.OnSortSelectedListener() {
            @Override
            public void onSortSelected(int sortId, int orderId) {
                // Stored so that the next dialog opens with this selection.
                FileListFragment.this.sortId = sortId;
                FileListFragment.this.orderId = orderId;
                //排序字段
                if (sortId == R.id.c1) {
                    sortKey = StringDecoder.decode("", "");
                } else if (sortId == R.id.d1) {
                    sortKey = StringDecoder.decode("", "");
                } else if (sortId == R.id.b1) {
                    sortKey = StringDecoder.decode("", "");
                } else if (sortId == R.id.e1) {
                    sortKey = StringDecoder.decode("", "");
                }
                //结果顺序
                if (orderId == R.id.Y0) {
                    sortOrder = 1;
                } else if (orderId == R.id.Z0) {
                    sortOrder = 0;
                }else {
                    sortOrder = 1;
                }

                //隐藏列表视图，显示进度条
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                //重新加载文件
                loadFiles(sortKey,sortOrder);
            }
        });
    }

    @Override
    public void readArguments() {
        if (getArguments() != null) {
            title = getArguments().getString(StringDecoder.decode("", ""));
            paths = getArguments().getStringArray(StringDecoder.decode("", ""));
            if (getArguments().containsKey(StringDecoder.decode("", ""))) {
                tabNames = getArguments().getStringArray(StringDecoder.decode("", ""));
                tabSuffixes = getArguments().getStringArray(StringDecoder.decode("", ""));
            }
            if (getArguments().containsKey(StringDecoder.decode("", "")))
                showBackButton = getArguments().getBoolean(StringDecoder.decode("", ""));
            else showBackButton = true;
        }
        // Must follow the argument reads, because initViews uses showBackButton, title and
        // tabNames.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rescans with the current sort key and order, so files changed while the
        // fragment was paused are picked up.
        loadFiles(sortKey, sortOrder);
    }

    //隐藏进度条、刷新列表
    public void showFiles(List<ZFileBean> files) {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setFiles(files);
        // The empty image is shown for a null or empty list.
        emptyImage.setVisibility((files != null && files.size() > 0) ? View.GONE : View.VISIBLE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.o;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
