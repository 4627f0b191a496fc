// Stand-in for kotlin-reflect's AdditionalClassPartsProvider as the copied fragments name it (j04): a type only.
package unnamed;

public interface j04 {
}
