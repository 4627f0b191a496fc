package unnamed;

/** The status bar helpers under the name the optimize screen uses: {@link StatusBarUtil}. */
public class WindowStyler extends StatusBarUtil {
}
