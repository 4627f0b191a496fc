// Stand-in for kotlin-reflect's FqName as the copied fragments name it (kt): a type only.
package unnamed;

public interface kt {
}
