package unnamed;

/** Revenue record of a banner ad. */
public class AdData extends AdRecordBase {
}
