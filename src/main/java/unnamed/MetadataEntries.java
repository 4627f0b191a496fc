/*
 * Static helpers that take a metadata entry. As shown, apply leaves the builder untouched and both
 * getters return null, so callers must handle a null result.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.exo.metadata.Metadata;

/**
 * Static helpers taking a {@link Metadata.Entry}.
 */
public final class MetadataEntries {

    public static void apply(Metadata.Entry entry, com.yandex.mobile.ads.impl.ad0.a builder) {

    }

    @Nullable
    public static byte[] getEntryBytes(Metadata.Entry entry) {
        return null;
    }

    @Nullable
    public static com.yandex.mobile.ads.impl.vw getEntryFormat(Metadata.Entry entry) {
        return null;
    }

}
