/*
 * Immutable value for one entry of the file browser, built once with all its fields and read
 * through getters; the suffix is derived from the name on each call.
 */
package com.file.pitch.content;

/** One file of the file browser: name, path, size and date. */
public class ZFileBean {
    private final String fileName;
    private final String filePath;
    /**
     * True for a file; BrowseActivity sets it only for entries that are not directories.
     */
    private final boolean file;
    private final long size;
    private final long lastModified;

    public ZFileBean(String fileName, String filePath, boolean file, long size, long lastModified) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.file = file;
        this.size = size;
        this.lastModified = lastModified;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isFile() {
        return file;
    }

    public long getSize() {
        return size;
    }

    public long getLastModified() {
        return lastModified;
    }

    /** The text after the name's last dot ("" when there is none). */
    public String getFileSuffix() {
        // lastIndexOf takes the last dot, so "a.tar.gz" gives "gz" and ".nomedia" gives "nomedia".
        // A name that ends in a dot gives an empty string.
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot + 1) : "";
    }
}
