// Stand-in for kotlin-reflect's PackageFragmentProvider as the copied fragments name it (ax3): a type only.
package unnamed;

public interface ax3 {
}
