package unnamed;

/** The callback AdSlot keeps for each adapter it drives. */
public interface AdEventListener extends AdLoadCallback {
}
