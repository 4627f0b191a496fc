/*
 * A mutable holder with one setter per field; status, health and level are ints, and both
 * capacities are strings.
 */
package unnamed;

/** Battery state built by BatManager from a battery broadcast. */
public class BatteryInfo {
    /**
     * Ints default to 0 and the capacities to null until they are set.
     */
    private int status;
    private int health;
    private int level;
    private String currentCapacity;
    private String totalCapacity;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCurrentCapacity(String currentCapacity) {
        this.currentCapacity = currentCapacity;
    }

    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }
}
