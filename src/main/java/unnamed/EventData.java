package unnamed;

/** Revenue record of a native ad. */
public class EventData extends AdRecordBase {
}
