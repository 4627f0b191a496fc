/*
 * A junk entry for a running app: its process ids, uid, process and app names, memory usage,
 * system flag and ApplicationInfo, all held in public fields that callers set directly. Entries
 * compare by memory use in descending order, so sorting a list puts the heaviest app first.
 * toString joins the fields between decoded labels.
 */
package com.normelia.file.data.memorymodel;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.StringDecoder;

public class RunningAppInfo extends BaseJunkInfo implements Comparable<RunningAppInfo> {

    /**
     * An array rather than one int, since one app can run several processes.
     */
    public int[] pids;
    public int uid;
    public String processName;
    public String appName;
    public int memoryUsage;
    public boolean systemApp;
    public ApplicationInfo appInfo;

    @Override
    public String toString() {
        // Arrays.toString prints a null pids array as "null" rather than throwing.
        return StringDecoder.decode("", "") +
                Arrays.toString(pids) + StringDecoder.decode("", "") +
                uid + StringDecoder.decode("", "") +
                processName + "'" + StringDecoder.decode("", "") +
                appName + "'" + StringDecoder.decode("", "") +
                memoryUsage + StringDecoder.decode("", "") +
                systemApp + StringDecoder.decode("", "") +
                appInfo + "}";
    }

    private RunningAppInfo(Parcel in) {
    }

    /**
     * Rebuilds entries through the private Parcel constructor, which is the only way to create one
     * from outside this class.
     */
    public static final Creator<RunningAppInfo> CREATOR = new Creator<RunningAppInfo>() {
        @Override
        public RunningAppInfo[] newArray(int size) {
            return new RunningAppInfo[size];
        }

        @Override
        public RunningAppInfo createFromParcel(Parcel in) {
            return new RunningAppInfo(in);
        }
    };

    @Override
    public int compareTo(RunningAppInfo another) {
        // The order is reversed, larger usage first: comparing 200 with 100 gives -1, so the 200
        // entry sorts ahead, and equal usage gives 0.
        return memoryUsage < another.memoryUsage ? 1 : (memoryUsage == another.memoryUsage ? 0 : -1);
    }
}
