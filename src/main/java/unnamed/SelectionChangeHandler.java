/*
 * Holds the AppManagerActivity it was given at construction and no other state.
 */
package unnamed;

import com.normelia.file.app.appmanager.AppManagerActivity;

/** The app manager's click listener of its list (a tap toggles the row's check box), for that screen. */
public class SelectionChangeHandler implements AppClickListener {
    /**
     * Final, so the handler stays bound to one activity for its whole lifetime.
     */
    private final AppManagerActivity activity;

    public SelectionChangeHandler(AppManagerActivity activity) {
        this.activity = activity;
    }
}
