/*
 * A flag makes show post the "out" message on its first call only. Later calls do nothing until
 * reset clears the flag.
 */
package pure;

import android.content.Context;

import com.humphleo.pure.browser2.R;

/** Asks once for the outside screen (R.id.lr from "out"), until reset when that request was handled. */
public class RewardController {
    private boolean requested;

    public void show(Context context) {
        if (!requested) {
            requested = true;
            ((ModelHolder) context.getApplicationContext()).postMessage(R.id.lr, "out");
        }
    }

    public void reset() {
        requested = false;
    }
}
