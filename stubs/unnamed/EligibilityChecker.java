// Stand-in for an ad SDK internal that this package names (copied library code): smallest form.
// (Yahoo ad-adapter eligibility check)
package unnamed;

public interface EligibilityChecker {
    boolean isEligible(EligibilityParameters parameters);
}
