// Stand-in for kotlin-reflect's KotlinType as the copied fragments name it (TypeDescriptor): a type only.
package unnamed;

public interface TypeDescriptor {
}
