/*
 * One-method callback, run whenever the app list or its selection changes.
 */
package unnamed;

/** The app list (or its selection) changed. */
public interface ListChangeListener {
    void onChanged();
}
