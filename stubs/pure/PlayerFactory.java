// Stand-in for the player engine's factory (not served).
package pure;

import android.content.Context;

public final class PlayerFactory {
    private PlayerFactory() {
    }

    public static VideoPlayer create(Context context) {
        // The context is ignored; the real factory uses it to build renderers.
        return new VideoPlayer();
    }
}
