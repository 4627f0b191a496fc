package com.file.pitch.content;

/** The file-type lists (extensions) that the file screens browse. */
public final class AppContainer {
    public static final String[] PHOTO_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    public static final String[] DOC_TYPES = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt"};
    /** FileCleanAct's names for the same lists. */
    public static final String[] primaryTypes = PHOTO_TYPES;
    public static final String[] extendedTypes = DOC_TYPES;

    private AppContainer() {
    }
}
