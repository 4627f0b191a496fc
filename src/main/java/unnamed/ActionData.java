package unnamed;

/** Revenue record of a full-screen ad; {@link AdRevenueEvent} is the one the MAX adapter builds. */
public abstract class ActionData extends AdRecordBase {
}
