/*
 * Declares no members of its own and only extends BaseAdCallback.
 */
package unnamed;

public interface AdCallbacks extends BaseAdCallback { }
