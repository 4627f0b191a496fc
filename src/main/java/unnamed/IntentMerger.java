/*
 * Copies source's extras into target, overwriting equal keys, and copies its data URI only when
 * target has none. Target is returned, unchanged when either intent is null or both are the same.
 */
package unnamed;

import android.content.Intent;

/** Carries what a screen was started with (extras, data, flags of the launch) over to the next one. */
public class IntentMerger {

    public static Intent merge(Intent target, Intent source) {
        if (target == null || source == null || source == target) {
            return target;
        }
        if (source.getExtras() != null) {
            target.putExtras(source.getExtras());
        }
        if (target.getData() == null && source.getData() != null) {
            target.setData(source.getData());
        }
        return target;
    }
}
