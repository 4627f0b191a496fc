/*
 * Marks a ClassDescriptorLike as a view and adds no members.
 */
package unnamed;

public interface ClassDescriptorView extends ClassDescriptorLike {
}
