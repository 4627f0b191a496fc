// Stand-in for an APS SDK internal that this package names (copied library code).
package unnamed;

import android.util.Log;

import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;

public class ApsLogger {
    public static void log(APSEventSeverity severity, APSEventType type, String message, Exception e) {
        Log.e("APS", severity + " " + type + ": " + message, e);
    }
}
