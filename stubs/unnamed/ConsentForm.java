// Stand-in for the consent SDK (UMP) type that this package names (copied library code).
package unnamed;

/** A loaded consent form (the consent SDK's type, as this package names it). */
public interface ConsentForm {
}
