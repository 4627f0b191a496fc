package unnamed;

/**
 * Joins three parent interfaces and adds access to a containing class.
 */
public interface DescriptorContainer extends er2, ks2, ms2
{
    jr2 getContainerClass();
}
