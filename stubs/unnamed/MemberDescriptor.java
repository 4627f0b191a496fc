// Stand-in for kotlin-reflect's MemberDescriptor as the copied fragments name it (MemberDescriptor): a type only.
package unnamed;

public interface MemberDescriptor {
}
