// Stand-in for kotlin-reflect's ClassConstructorDescriptor as the copied fragments name it (ConstructorDescriptor): a type only.
package unnamed;

public interface ConstructorDescriptor {
}
