package unnamed;

/** The configuration switches under the name some screens use: {@link ConfigFlags}. */
public class FeatureGate extends ConfigFlags {
}
