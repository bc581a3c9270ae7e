/*
 * Checks that a tap on an ItemView passes the bound item to the bound ItemCallback, and that a
 * null callback makes the tap do nothing. Binding the same row again replaces its callback.
 */
package pure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OwnerClickListenerTest {
    @Test
    public void tapPassesTheRowItemToItsCallbackOnly() {
        // A one-element array lets the anonymous callback record the item it received.
        Object[] got = new Object[1];
        ItemCallback callback = new ItemCallback() {
            @Override
            public void onItemClick(Object item) {
                got[0] = item;
            }
        };
        ItemView row = new ItemView(RuntimeEnvironment.getApplication());
        row.bind("site", "Site", null);
        row.performClick();
        assertNull(got[0]);
        row.bind("site", "Site", callback);
        row.performClick();
        assertEquals("site", got[0]);
    }
}
