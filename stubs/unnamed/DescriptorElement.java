// Stand-in for kotlin-reflect's DeclarationDescriptor as the copied fragments name it (DescriptorElement): a type only.
package unnamed;

public interface DescriptorElement {
}
