// Stand-in for an ad SDK internal that this package names (copied library code): smallest form.
// (Yahoo ad-adapter eligibility parameters)
package unnamed;

public class EligibilityParameters {
}
