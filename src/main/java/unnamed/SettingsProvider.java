/*
 * A single-method source of the current AppSettings, declared to never return null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface SettingsProvider {
    @NonNull
    AppSettings getSettings();
}
