package unnamed;

/** dp to px ({@link DeviceUtils2}) under the name the app manager uses. */
public class DisplayUtil extends DeviceUtils2 {
}
