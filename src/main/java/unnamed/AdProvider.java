/*
 * An adapter passes itself in and gets back its load callback.
 */
package unnamed;

/** Gives an adapter the callback that receives its load/show events. */
public interface AdProvider {
    AdLoadCallback getCallback(AdAdapter adapter);
}
