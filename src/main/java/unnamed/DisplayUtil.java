package unnamed;

import com.normelia.file.utils.DeviceUtils;

/** dp to px ({@link DeviceUtils}) under the name the app manager uses. */
public class DisplayUtil extends DeviceUtils {
}
