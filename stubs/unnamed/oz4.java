// Stand-in for kotlin-reflect's TypeParameterDescriptor as the copied fragments name it (oz4): a type only.
package unnamed;

public interface oz4 {
}
