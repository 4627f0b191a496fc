/*
 * A lazily created singleton: the first caller's application context is the one kept for good.
 */
package unnamed;

import android.content.Context;

/** Housekeeping after a revenue record is stored: keeps the record table bounded. */
public class RuleManager {
    private static final int MAX_RECORDS = 500;
    private static RuleManager instance;
    private final Context context;

    private RuleManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RuleManager getInstance(Context context) {
        // getInstance is synchronized, so two threads cannot create two instances.
        if (instance == null) instance = new RuleManager(context);
        return instance;
    }

    public void refresh() {
        // Passes the cap of 500 to EventLogStore.trim.
        EventLogStore.getInstance(context).trim(MAX_RECORDS);
    }
}
