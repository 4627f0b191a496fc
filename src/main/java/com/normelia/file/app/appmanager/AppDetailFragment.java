/*
 * Shows the details of one installed app. In onCreate the fragment reads the app name, version,
 * package name, size and date strings from its argument bundle. It also resolves the app's icon
 * through the PackageManager and falls back to a bundled drawable. In onCreateView it binds the
 * layout's views, fills them from those fields and hides the version row when no version was
 * given. Arguments must be set before onCreate, because the view setup depends on the fields that
 * step fills.
 */
package com.normelia.file.app.appmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sweep.ease.app.R;

import unnamed.AdLog;
import unnamed.BaseFragment;
import unnamed.StringDecoder;

/**
 * 应用的资料页.
 */
public class AppDetailFragment extends BaseFragment {
    /**
     * Keys under which loadArguments looks up values in the argument bundle; logTag labels this
     * class's log lines.
     */
    public static final String logTag = StringDecoder.STRINGS("", "");
    public static final String appNameKey = StringDecoder.STRINGS("", "");
    public static final String versionKey = StringDecoder.STRINGS("", "");
    public static final String packageNameKey = StringDecoder.STRINGS("", "");
    public static final String dateKey = StringDecoder.STRINGS("", "");
    public static final String sizeKey = StringDecoder.STRINGS("", "");
    public static final String extraKey = StringDecoder.STRINGS("", "");

    @BindView(R.id.ex)
    ImageView iconImage;

    @BindView(R.id.f0)
    TextView appNameView;

    @BindView(R.id.f9)
    TextView versionView;

    @BindView(R.id.ab3)
    LinearLayout versionContainer;

    @BindView(R.id.f7)
    TextView sizeView;

    @BindView(R.id.f4)
    TextView packageView;

    @BindView(R.id.ew)
    TextView dateView;

    /**
     * Filled by loadArguments during onCreate and read by initViews during onCreateView, so they
     * hold their values before any view is bound.
     */
    String appName, versionText;
    Drawable icon;
    String packageName;
    String sizeText;
    String dateText;

    private void loadArguments() {
        // 获取可用的参数值
        if (getArguments().containsKey(versionKey)) {
            versionText = getArguments().getString(versionKey);
        }

        appName = getArguments().getString(appNameKey);
        packageName = getArguments().getString(packageNameKey);
        // The icon lookup runs only when a package name key is present; an unknown package makes
        // getAppIcon return null, so the default mipmap below is used instead.
        if (getArguments().containsKey(packageNameKey)) {
            icon = getAppIcon(packageName);
        }
        if (icon == null) {
            icon = getResources().getDrawable(R.mipmap.r);
        }
        // A missing size or date key leaves null here, and string concatenation in initViews then
        // shows the text "null" after the label.
        sizeText = getArguments().getString(sizeKey);
        dateText = getArguments().getString(dateKey);

        AdLog.log(logTag, StringDecoder.STRINGS("", "") + appName);
    }

    private void initViews(View rootView) {
        AdLog.log(logTag, StringDecoder.STRINGS("", ""));
        // Views must be bound before the lines below touch them; the returned Unbinder is passed
        // to the base class through setUnbinder.
        setUnbinder(ButterKnife.bind(this, rootView));

        iconImage.setImageDrawable(icon);
        appNameView.setText(appName);

        if (versionText != null) {
            versionView.setText(versionText);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the rest of the layout does not
            // shift.
            versionContainer.setVisibility(View.INVISIBLE);
        }

        // Each line is a label resource followed directly by the value, e.g. label text plus
        // sizeText.
        sizeView.setText(getResources().getString(R.string.ci) + sizeText);

        dateView.setText(getResources().getString(R.string.cg) + dateText);

        packageView.setText(getResources().getString(R.string.ch) + packageName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.ed, container, false);

        initViews(rootView);

        return rootView;
    }

    /**
     * Returns null when getApplicationInfo throws NameNotFoundException; any other exception
     * propagates. getContext() must be non-null, so this only works while the fragment is
     * attached.
     */
    public Drawable getAppIcon(String packageName) {
        PackageManager pm = null;
        ApplicationInfo appInfo = null;
        try {
            pm = getContext().getApplicationContext().getPackageManager();
            appInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            appInfo = null;
        }

        if (pm == null || appInfo == null) {
            return null;
        } else {
            return pm.getApplicationIcon(appInfo);
        }
    }
}
