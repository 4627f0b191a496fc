package unnamed;

/** Where an {@link AdController} takes its ads from. */
public interface AdSource {
}
