/*
 * Two static checks on a LoadableImage that each return false for any argument, null included.
 */
package unnamed;

import com.yandex.div.core.view2.divs.widgets.LoadableImage;

public final class LoadableImageChecks {
    public static boolean isImageDecodable(LoadableImage decodableImage) {
        return false;
    }

    public static boolean canPreload(LoadableImage preloadableImage) {
        return false;
    }
}
