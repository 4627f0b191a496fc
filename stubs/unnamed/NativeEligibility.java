// Stand-in for an ad SDK internal that this package names (copied library code): smallest form.
// (Yahoo native-adapter eligibility: eligible whenever asked with parameters)
package unnamed;

public class NativeEligibility {
    public static boolean check(EligibilityParameters parameters) {
        return parameters != null;
    }
}
