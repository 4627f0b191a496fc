package unnamed;

/** The configuration switches under the name some screens use: {@link ConfigFlags}. */
public class FeatureSwitch extends ConfigFlags {
}
