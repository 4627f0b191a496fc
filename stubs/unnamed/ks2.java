// Stand-in for kotlin-reflect's JavaAnnotationOwner as the copied fragments name it (ks2): a type only.
package unnamed;

public interface ks2 {
}
