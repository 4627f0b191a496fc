/*
 * Enum with a single value, for app cache entries.
 */
package com.normelia.file.data.memorymodel;

/** The kind of a junk entry. */
public enum JunkType {
    APP_CACHE
}
