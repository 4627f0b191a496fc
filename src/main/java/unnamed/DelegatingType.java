package unnamed;

/**
 * A type that exposes another value of its own supertype through getDelegate.
 */
public interface DelegatingType extends dt2
{
    dt2 getDelegate();
}
