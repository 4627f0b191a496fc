// Stand-in for kotlin-reflect's KotlinTypeRefiner as the copied fragments name it (zz4): a type only.
package unnamed;

public interface zz4 {
}
