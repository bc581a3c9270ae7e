/*
 * Holds the main tabs as copied from TabsStore at construction, the index of the selected tab, and
 * the time its popup was last shown. Selection is kept within range by select, and an empty list
 * yields the NONE tab. Readiness needs both the application to be ready and at least one tab.
 */
package pure;

import java.util.List;

/**
 * The home tab module (registered after AdController under the same name, so it is also the
 * home ad controller): the main tabs, the selected one, and when its popup was last shown.
 */
public class TabModule extends AdController {
    /**
     * Returned instead of null when there are no tabs: id -1 and an empty name.
     */
    private static final TabsStore.Tab NONE = new TabsStore.Tab(-1, "");

    private final List<TabsStore.Tab> tabs;
    private int selected;
    public long shownAt;

    public TabModule(MainController app, String name) {
        super(app, name);
        // getTabs hands out a copy, so this list is fixed when the module is built.
        tabs = app.getTabsStore().getTabs();
    }

    public boolean isEmpty() {
        return tabs.isEmpty();
    }

    /** The app has started and there is a tab to show. */
    public boolean isReady() {
        return app.isReady() && !tabs.isEmpty();
    }

    public TabsStore.Tab getSelection() {
        // selected starts at 0, the first tab. With no tabs, NONE is returned, so callers never
        // get null.
        return tabs.isEmpty() ? NONE : tabs.get(selected);
    }

    /** Selects the tab at this index; other values keep the selection. */
    public void select(int index) {
        // With two tabs, select(5) or select(-1) leaves the current selection.
        if (index >= 0 && index < tabs.size()) {
            selected = index;
        }
    }

    public void markShown() {
        // Wall-clock milliseconds; only set here.
        shownAt = System.currentTimeMillis();
    }
}
