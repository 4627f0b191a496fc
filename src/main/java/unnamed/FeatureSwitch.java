package unnamed;

/** SecurityResultActivity's name for the configuration switches of {@link ConfigFlags}. */
public class FeatureSwitch extends ConfigFlags {
}
