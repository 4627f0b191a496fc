// Stand-in for kotlin-reflect's ReceiverParameterDescriptor as the copied fragments name it (ClassNameSource): a type only.
package unnamed;

public interface ClassNameSource {
}
