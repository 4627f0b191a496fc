// Stand-in for kotlin-reflect's ClassConstructorDescriptor as the copied fragments name it (ct): a type only.
package unnamed;

public interface ct {
}
