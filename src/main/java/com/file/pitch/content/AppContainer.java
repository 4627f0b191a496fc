/*
 * Static holder for the file screens' extension lists and a fixed chain of helpers.
 * getResourceHost().getResources() gives the configured icons, and
 * getComponents().getImageLoader() gives the object that opens a document. The helpers are created
 * once when the class loads and are shared by every caller, and the private constructor keeps the
 * class from being instantiated.
 */
package com.file.pitch.content;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The file-type lists (extensions) that the file screens browse. */
public final class AppContainer {
    public static final String[] PHOTO_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};
    public static final String[] DOC_TYPES = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt"};
    /** FileCleanAct's names for the same lists. */
    public static final String[] primaryTypes = PHOTO_TYPES;
    /**
     * These are the same array objects as PHOTO_TYPES and DOC_TYPES, not copies, so a change to an
     * element shows through both names.
     */
    public static final String[] extendedTypes = DOC_TYPES;

    private static final ResourceHost RESOURCE_HOST = new ResourceHost();
    private static final Components COMPONENTS = new Components();

    private AppContainer() {
    }

    /** The file screens' configuration: the resources they show (WordImageLoader). */
    public static ResourceHost getResourceHost() {
        return RESOURCE_HOST;
    }

    /** The file screens' helpers: how a document is opened (WordImageLoader). */
    public static Components getComponents() {
        return COMPONENTS;
    }

    public static final class ResourceHost {
        private final FileResources resources = new FileResources();

        public FileResources getResources() {
            return resources;
        }
    }

    /** Icons configured per file type; 0 keeps the type's own icon. */
    public static final class FileResources {
        public int getWordRes() {
            // Always 0 here, so every caller falls back to the type's own icon.
            return 0;
        }
    }

    public static final class Components {
        private final DocumentOpener imageLoader = new DocumentOpener();

        public DocumentOpener getImageLoader() {
            return imageLoader;
        }
    }

    /** Opens a word document in an app that views it, when there is one. */
    public static final class DocumentOpener {
        public void display(String path, View view) {
            // The path is parsed as a URI and sent with the Word MIME type. NEW_TASK lets it start
            // from a context that is not an activity, and the read grant covers a content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.parse(path), "application/msword")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // When no installed app handles the intent, the exception is swallowed and the tap
            // does nothing.
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
