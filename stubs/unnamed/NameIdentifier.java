// Stand-in for kotlin-reflect's name.Name as the copied fragments name it (NameIdentifier): a type only.
package unnamed;

public interface NameIdentifier {
}
