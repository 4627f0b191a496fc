// Stand-in for kotlin-reflect's name.Name as the copied fragments name it (Name): a type only.
package unnamed;

public interface Name {
}
