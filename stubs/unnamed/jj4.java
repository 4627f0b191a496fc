// Stand-in for kotlin-reflect's TypeConstructor / SimpleType as the copied fragments name it (jj4): a type only.
package unnamed;

public interface jj4 {
}
