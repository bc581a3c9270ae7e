/*
 * Runnable that replays a batch of pending moves. run() calls animateMove on the registry with
 * each entry's holder and coordinates. It then empties the list and removes it from the registry's
 * pendingLists, so the same batch is not replayed.
 */
package pure;

import java.util.ArrayList;
import java.util.Iterator;

public class PendingNotifier implements Runnable {
    public final ListenerRegistry registry;
    public final ArrayList pending;

    public PendingNotifier(ListenerRegistry registry, ArrayList pending) {
        this.registry = registry;
        this.pending = pending;
    }

    @Override
    public void run() {
        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            ListenerRegistry.Entry entry = (ListenerRegistry.Entry) it.next();
            registry.animateMove(entry.holder, entry.fromX, entry.fromY, entry.toX, entry.toY);
        }
        this.pending.clear();
        this.registry.pendingLists.remove(this.pending);
    }
}
