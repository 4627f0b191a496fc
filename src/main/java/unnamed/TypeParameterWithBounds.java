package unnamed;

import java.util.Collection;

/**
 * A type parameter view that adds access to its collection of upper bounds.
 */
public interface TypeParameterWithBounds extends qr2
{
    Collection<rr2> getUpperBounds();
}
