/*
 * Saves the icon path under the page URL in the page_icons preferences, so a later put for the
 * same URL replaces it; apply writes in the background.
 */
package pure;

import android.content.Context;

/** Remembers the icon file saved for each page address. */
public final class IconStore {
    private IconStore() {
    }

    public static void put(ItemData item, String iconPath) {
        ModelHolder.getInstance().getSharedPreferences("page_icons", Context.MODE_PRIVATE)
                .edit().putString(item.url, iconPath).apply();
    }
}
