package unnamed;

/** The callback AdController2 keeps for each adapter it drives. */
public interface AdEventListener extends AdLoadCallback {
}
