/*
 * Checks PrefsStore's int, flag and dated-string values. Each reads back what was written, a
 * missing key gives the default, and stored text that is not a number reads as the int default.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PrefsStore's dated values the reminders count with. */
@RunWith(RobolectricTestRunner.class)
public class ReminderRulesTest {

    @Test
    public void datedValuesReadBackTodayAndFallBackWhenUnreadable() {
        PrefsStore store = PrefsStore.getInstance();
        store.setIntValue("shown", 3);
        assertEquals(3, store.getIntValue("shown", 0));

        store.setBooleanAsInt("prompted", true);
        assertTrue(store.getFlag("prompted", false));
        assertFalse(store.getFlag("never", false));

        // a dated value that is not a number gives the default
        store.setDatedString("shown", "three");
        assertEquals(7, store.getIntValue("shown", 7));
        assertEquals("three", store.getDatedString("shown", "none"));
    }
}
