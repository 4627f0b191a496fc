// Stand-in for kotlin-reflect's inner-classes MemberScope as the copied fragments name it (l54): a type only.
package unnamed;

public interface l54 {
}
