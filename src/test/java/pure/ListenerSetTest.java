/*
 * Verifies that ListenerSet delivers each event by posting it to the handler given at
 * registration, so nothing runs until the main looper is idled. A listener registered twice still
 * gets each event once. Removing a listener after an event is queued but before it runs stops that
 * delivery. A null handler is refused.
 */
package pure;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenerSetTest {
    @Test
    public void eventsArePostedAndRemovedListenersGetNone() {
        Handler handler = new Handler(Looper.getMainLooper());
        ListenerSet<List<String>> set = new ListenerSet<>();
        List<String> a = new ArrayList<>(), b = new ArrayList<>();
        set.addListener(handler, a);
        set.addListener(handler, b);
        // Duplicate registration of a; after idle, a holds "first" only once.
        set.addListener(handler, a);
        set.invokeListeners(l -> l.add("first"));
        assertEquals("posted, not run yet", 0, a.size() + b.size());
        // Removal comes after invokeListeners but before idle, so b's already-queued delivery must
        // be dropped.
        set.removeListener(b);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one registration of a", List.of("first"), a);
        assertEquals("removed before delivery", List.of(), b);

        set.invokeListeners(l -> l.add("second"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first", "second"), a);
        assertEquals(List.of(), b);
        assertThrows(IllegalArgumentException.class, () -> set.addListener(null, a));
    }
}
