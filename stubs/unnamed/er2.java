// Stand-in for kotlin-reflect's JavaModifierListOwner as the copied fragments name it (er2): a type only.
package unnamed;

public interface er2 {
}
