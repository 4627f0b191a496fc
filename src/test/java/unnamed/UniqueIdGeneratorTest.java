/*
 * Checks that UniqueIdGenerator makes 22-character URL-safe ids with the version bits in place,
 * and that two calls differ.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UniqueIdGeneratorTest {

    @Test
    public void idsAreShortUrlSafeAndVersioned() {
        UniqueIdGenerator generator = new UniqueIdGenerator();
        String id = generator.generate();
        // Twenty-two characters of 6 bits each hold 132 bits, which is room for 128 bits with no
        // padding character.
        assertEquals(22, id.length());
        assertTrue(id, id.matches("[A-Za-z0-9_-]+"));
        // the version nibble 0111 leads the first byte, so its top six bits are 0111xx: c, d, e or f
        assertTrue(id, id.charAt(0) >= 'c' && id.charAt(0) <= 'f');
        assertNotEquals(id, generator.generate());
    }
}
