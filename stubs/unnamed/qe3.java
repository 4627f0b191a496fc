// Stand-in for kotlin-reflect's MemberScope as the copied fragments name it (qe3): a type only.
package unnamed;

public interface qe3 {
}
