// Stand-in for kotlin-reflect's JavaNamedElement as the copied fragments name it (ms2): a type only.
package unnamed;

public interface ms2 {
}
