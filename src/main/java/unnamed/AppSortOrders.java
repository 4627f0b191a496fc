/*
 * Every order except the name order falls back to the name on a tie, so equal dates, sizes or
 * usage counts still list alphabetically.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import java.text.Collator;
import java.util.Comparator;

/**
 * The app manager's orders (sort mode 0 newest update first, 1 by name, 2 largest first, 3 most
 * used first) and its filter (the user's apps: not system, or updated system apps).
 */
public final class AppSortOrders {
    private AppSortOrders() {
    }

    /**
     * One collator for the default locale is shared by every comparison.
     */
    private static final Collator COLLATOR = Collator.getInstance();

    /**
     * String.valueOf turns a null label into "null" instead of throwing.
     */
    public static final Comparator<AppEntry> SORT_BY_NAME = (a, b) ->
            COLLATOR.compare(String.valueOf(a.label), String.valueOf(b.label));

    public static final Comparator<AppEntry> SORT_BY_UPDATE_TIME = (a, b) -> {
        int c = Long.compare(b.lastUpdateTime, a.lastUpdateTime);
        return c != 0 ? c : SORT_BY_NAME.compare(a, b);
    };

    public static final Comparator<AppEntry> SORT_BY_SIZE = (a, b) -> {
        // Comparing b before a puts the larger size first: sizes 20 and 10 sort as 20, 10, and an
        // unknown size of -1 comes after every known one.
        int c = Long.compare(b.size, a.size);
        return c != 0 ? c : SORT_BY_NAME.compare(a, b);
    };

    public static final Comparator<AppEntry> SORT_BY_USAGE = (a, b) -> {
        int c = Integer.compare(b.usageCount, a.usageCount);
        return c != 0 ? c : SORT_BY_NAME.compare(a, b);
    };

    public static final AppFilter DEFAULT_FILTER = new AppFilter() {
        @Override
        public void init() {
        }

        @Override
        public boolean filterApp(ApplicationInfo info) {
            // An updated system app is kept and a system app that was never updated is dropped.
            // Any app without the system flag is kept.
            return (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                    || (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        }
    };
}
