/*
 * An entry starts with only its label resolved, and callers fill in the details, icon and sizes
 * when they need them. ensureLabel and ensureIcon both depend on mounted, which records whether
 * the APK file exists, so an unmounted entry is checked again on the next call. ensureDetails runs
 * its lookup only once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * One installed app of the app manager (AppSizeCache keeps them): its ApplicationInfo, label,
 * icon, last-update date and the sizes AppSizeCache reads (-1 while unknown, -2 when it can't be
 * read; sizeStr stays null until the size is known). The holder of the app list calls the same thing AppInfo.
 */
public class AppEntry {
    /**
     * The id is fixed at construction; every other field is public and can be changed by callers.
     */
    public final long id;
    public ApplicationInfo info;
    public CharSequence label;
    public Drawable icon;
    public boolean mounted;
    public CharSequence dateText;
    public int usageCount;
    public long lastUpdateTime;

    /**
     * Starts at -1 (unknown) with sizeStale set.
     */
    public long size = -1;
    public String sizeStr;
    public boolean sizeStale = true;
    public long sizeLoadStart;
    public long cacheSize;
    public long codeSize;
    public long dataSize;
    public long externalCodeSize;
    public long externalDataSize;
    public long externalCacheSize;
    public long internalSize;
    public String internalSizeStr;
    public long externalSize;
    public String externalSizeStr;

    public AppEntry(Context context, ApplicationInfo info, long id) {
        this.info = info;
        this.id = id;
        ensureLabel(context);
    }

    public void ensureLabel(Context context) {
        // A label is redone only while the app is unmounted. An unmounted app shows its package
        // name, such as com.example.app, instead of its label.
        if (label == null || !mounted) {
            mounted = new File(info.sourceDir == null ? "" : info.sourceDir).exists();
            label = mounted ? info.loadLabel(context.getPackageManager()) : info.packageName;
        }
    }

    /** The date of the last update (or install). */
    public void ensureDetails(Context context) {
        if (dateText != null) {
            return;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(info.packageName, 0);
            lastUpdateTime = pi.lastUpdateTime;
            // The date uses the medium style of the default locale.
            dateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(lastUpdateTime));
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is missing, dateText becomes empty rather than null, so the lookup
            // is not retried.
            dateText = "";
        }
    }

    /** Loads the icon when it is missing; true when it did. */
    public boolean ensureIcon(Context context, PackageManager pm) {
        // The icon is reloaded while the entry is unmounted even if one is already set, and
        // loading it sets mounted to true.
        if (icon != null && mounted) {
            return false;
        }
        icon = info.loadIcon(pm);
        mounted = true;
        return true;
    }

    @Override
    public String toString() {
        return info.packageName;
    }
}
