package unnamed;

/** The ad switch of a placement, under the name the scan screen uses: {@link ConfigFlags}. */
public class AdConfig extends ConfigFlags {
}
