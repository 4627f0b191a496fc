/*
 * A LitePal model for one app in a notification list that can also travel between components as a
 * Parcelable. It records the package, a display name, a white-list flag, whether the app is a
 * system app, a title, and the app's ApplicationInfo. writeToParcel and the Parcel constructor
 * handle the fields in the same fixed order, so changing one without the other corrupts every
 * field read after the change.
 */
package com.normelia.file.data.db.notificationcleaner;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class NotificationAppInfo extends DataSupport implements Parcelable {
    /**
     * LitePal treats a field named id as the row id.
     */
    private long id;
    private String packageName;
    private String appName;
    private boolean isWhite;
    private ApplicationInfo appInfo;
    private boolean isSysApp;
    private String topTitle;

    public NotificationAppInfo() {}

    /**
     * Read order must match writeToParcel exactly: long, two strings, flag byte, ApplicationInfo,
     * flag byte, string.
     */
    public NotificationAppInfo(Parcel in) {
        id = in.readLong();
        packageName = in.readString();
        appName = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isWhite = in.readByte() != 0;
        // ApplicationInfo's own class loader is given so the nested Parcelable can be rebuilt.
        appInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        isSysApp = in.readByte() != 0;
        topTitle = in.readString();
    }

    /**
     * Only the package and the white-list flag are set; the other fields stay null, false or 0.
     */
    public NotificationAppInfo(String packageName, boolean isWhite) {
        this.packageName = packageName;
        this.isWhite = isWhite;
    }

    public static final Creator<NotificationAppInfo> CREATOR = new Creator<NotificationAppInfo>() {
        @Override
        public NotificationAppInfo createFromParcel(Parcel in) {
            return new NotificationAppInfo(in);
        }

        @Override
        public NotificationAppInfo[] newArray(int size) {
            return new NotificationAppInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeByte((byte) (isWhite ? 1 : 0));
        dest.writeParcelable(appInfo, flags);
        dest.writeByte((byte) (isSysApp ? 1 : 0));
        dest.writeString(topTitle);
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public String getAppName() {
        return appName;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public boolean isWhite() {
        return isWhite;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsWhite(boolean isWhite) {
        this.isWhite = isWhite;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSysApp(boolean sysApp) {
        isSysApp = sysApp;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public boolean isSysApp() {
        return isSysApp;
    }
}
