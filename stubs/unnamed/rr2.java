// Stand-in for kotlin-reflect's JavaClassifierType as the copied fragments name it (rr2): a type only.
package unnamed;

public interface rr2 {
}
