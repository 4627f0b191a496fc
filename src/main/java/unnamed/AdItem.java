package unnamed;

/** One ad an {@link AdController} holds. */
public interface AdItem {
}
