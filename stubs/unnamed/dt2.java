// Stand-in for kotlin-reflect's KotlinType as the copied fragments name it (dt2): a type only.
package unnamed;

public interface dt2 {
}
