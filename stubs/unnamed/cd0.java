// Stand-in for kotlin-reflect's DescriptorVisibility as the copied fragments name it (cd0): a type only.
package unnamed;

public interface cd0 {
}
