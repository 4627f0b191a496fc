// Stand-in for kotlin-reflect's ClassId as the copied fragments name it (nt): a type only.
package unnamed;

public interface nt {
}
