package unnamed;

/** A loaded consent form (the consent SDK's type, as this package names it). */
public interface ConsentForm {
}
