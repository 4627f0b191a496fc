/*
 * A base for parcelable junk entries holding a size, an icon, a thumbnail, a selected flag and a
 * junk type. Subclasses fill these fields, and the defaults apply until they do.
 */
package com.normelia.file.data.memorymodel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseJunkInfo implements Parcelable {
    /**
     * Starts at -1, so an entry that was never measured is not mistaken for one that measured
     * zero.
     */
    protected long size = -1L;
    protected Drawable icon = null;
    protected Bitmap thumbnail = null;
    private boolean selected = false;
    /**
     * New entries count as APP_CACHE until a subclass changes the type.
     */
    protected JunkType type = JunkType.APP_CACHE;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
