/*
 * A fixed list of two tabs, "home" with id 1 and "browser" with id 2, which callers receive as a
 * copy.
 */
package pure;

import java.util.ArrayList;
import java.util.List;

/** The app's main tabs, in order. */
public class TabsStore {
    public static class Tab {
        public final long id;
        public final String name;

        public Tab(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }
    }

    private final List<Tab> tabs = new ArrayList<>(List.of(new Tab(1, "home"), new Tab(2, "browser")));

    public List<Tab> getTabs() {
        // A new list on every call, so a caller that changes it can't alter the store's order.
        return new ArrayList<>(tabs);
    }
}
