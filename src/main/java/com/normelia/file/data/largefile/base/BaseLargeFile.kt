/*
 * Represents a file on device storage as a Parcelable record that can be passed between Android
 * components, and acts on that file. The Parcel constructor and writeToParcel must keep the same
 * field order so a record survives the round trip. openFile looks up mimeType from the companion
 * mimeTypes map by extension, builds a Uri through getFileUri, and hands an intent with read
 * permission to safedkStartActivity, which logs the call and starts the activity. deleteFile
 * removes the file at filePath only when it is a regular file.
 */
package com.normelia.file.data.largefile.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.core.content.FileProvider
import com.safedk.android.utils.Logger
import java.io.File
import unnamed.StringDecoder

/**
 * Open so subclasses can extend it; the no-argument primary constructor gives a record with empty
 * strings and zero numbers, which callers fill in through the mutable properties.
 */
open class BaseLargeFile() : Parcelable {
    var filePath = ""
    /**
     * The default of 4 is the last entry in the companion fileTypes list.
     */
    var fileType = 4
    var name = ""
    var fileSize = 0L
    var timestamp = 0L
    var mimeType = ""
    var extension = ""

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering or adding a
     * field in only one of the two shifts values into the wrong properties. Each !! throws
     * NullPointerException if a string slot holds null.
     */
    constructor(parcel: Parcel) : this() {
        filePath = parcel.readString()!!
        fileType = parcel.readInt()
        name = parcel.readString()!!
        fileSize = parcel.readLong()
        timestamp = parcel.readLong()
        mimeType = parcel.readString()!!
        extension = parcel.readString()!!
    }

    /**
     * From API 24 on, a file Uri passed to another app throws FileUriExposedException, so a
     * FileProvider content Uri is built instead, with the package name plus a suffix as authority;
     * that authority must match a provider in the manifest or getUriForFile throws
     * IllegalArgumentException. Older versions use a plain file Uri.
     */
    private fun getFileUri(file: File, context: Context): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + StringDecoder.decode("", ""), file)
        } else {
            Uri.fromFile(file)
        }
    }

    fun deleteFile() {
        val file = File(filePath)
        // Missing paths and directories are left alone, and the boolean result of delete is
        // ignored, so a failed delete passes silently.
        if (file.exists() && file.isFile) {
            file.delete()
        }
    }

    fun openFile(context: Context) {
        // Overwrites mimeType on every call; an extension absent from the map falls back to the
        // default value, so whatever mimeType held before is not used here.
        mimeType = mimeTypes[extension] ?: StringDecoder.decode("", "")
        val file = File(filePath)
        val uri = getFileUri(file, context)
        val intent = Intent(StringDecoder.decode("", ""))
        // Without this flag the receiving app cannot read the content Uri built on newer API
        // levels.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        Log.d(TAG, StringDecoder.decode("", "") + mimeType + StringDecoder.decode("", "") + uri)
        intent.setDataAndType(uri, mimeType)
        try {
            safedkStartActivity(context, intent)
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeInt(fileType)
        parcel.writeString(name)
        parcel.writeLong(fileSize)
        parcel.writeLong(timestamp)
        parcel.writeString(mimeType)
        parcel.writeString(extension)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private val TAG = BaseLargeFile::class.java.simpleName

        // Extension to MIME type lookup used when opening a file
        val mimeTypes: Map<String, String> = mapOf(
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                Pair(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        )
        /**
         * The five allowed fileType codes, 0 through 4.
         */
        val fileTypes = listOf(0, 1, 2, 3, 4)

        @JvmField val CREATOR = object : Parcelable.Creator<BaseLargeFile> {
            override fun createFromParcel(parcel: Parcel) = BaseLargeFile(parcel)
            // Returns an array of nulls of the requested size, as Parcel expects when unpacking
            // arrays of this type.
            override fun newArray(size: Int) = arrayOfNulls<BaseLargeFile?>(size)
        }

        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
