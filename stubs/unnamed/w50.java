// Stand-in for kotlin-reflect's SourceElement as the copied fragments name it (w50): a type only.
package unnamed;

public interface w50 {
}
