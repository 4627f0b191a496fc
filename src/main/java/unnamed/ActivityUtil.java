package unnamed;

/** The screen-usable check under another name: {@link ActivityChecker}. */
public class ActivityUtil extends ActivityChecker {
}
