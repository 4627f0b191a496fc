/*
 * Immutable value for one app row, made by ListAppInfo.load and read by the sort comparators and
 * the list. size is the raw byte count that SIZE sorting compares, and packageSize is its display
 * text, which is empty when size is -1.
 */
package com.file.pitch.uinew.bean;

import android.graphics.drawable.Drawable;

/** One user app of the app list: package, label, icon, last update and size. */
public class ListAppBean {
    private final String packageName;
    private final String appName;
    private final Drawable icon;
    private final long lastUpdateTime;
    private final long size;
    private final String packageSize;

    public ListAppBean(String packageName, String appName, Drawable icon, long lastUpdateTime, long size,
                       String packageSize) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
        this.lastUpdateTime = lastUpdateTime;
        this.size = size;
        this.packageSize = packageSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Milliseconds since the epoch, as taken from PackageInfo.lastUpdateTime; DATE sorting
     * compares this value.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /** Bytes: the app, its data and its cache (-1 when they cannot be read). */
    public long getSize() {
        return size;
    }

    public String getPackageSize() {
        return packageSize;
    }
}
