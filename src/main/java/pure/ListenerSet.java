/*
 * Registers listeners, each with its own Handler, and delivers events by posting one task per
 * listener to that handler. Adding a listener again replaces its earlier registration. Removal
 * marks the holder released so events already posted but not yet run are skipped.
 */
package pure;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet<T> {
    public interface Event<T> {
        void onEvent(T listener);
    }

    /**
     * Copy-on-write, so iteration in removeListener and invokeListeners works on a snapshot and
     * tolerates concurrent adds and removals.
     */
    public final CopyOnWriteArrayList<ListenerHolder<T>> listeners;

    public ListenerSet() {
        listeners = new CopyOnWriteArrayList<>();
    }

    public void addListener(Handler handler, T listener) {
        // Both handler and listener are required; duplicates are found by identity, not equals.
        Preconditions.checkArgument(handler != null && listener != null);
        // Drop any earlier registration of the same listener.
        removeListener(listener);
        listeners.add(new ListenerHolder<>(handler, listener));
    }

    public void removeListener(T listener) {
        // Removing inside this loop is allowed because the iterator walks a snapshot of the list.
        for (ListenerHolder<T> listenerHolder : listeners) {
            if (ListenerHolder.getListener(listenerHolder) == listener) {
                listenerHolder.release();
                listeners.remove(listenerHolder);
            }
        }
    }

    public void invokeListeners(final Event<T> event) {
        for (final ListenerHolder<T> listenerHolder : listeners) {
            listenerHolder.invoke(event);
        }
    }

    private static final class ListenerHolder<T> {
        public final T listener;

        public final Handler handler;
        public boolean released;

        public ListenerHolder(Handler handler, T listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public static Object getListener(ListenerHolder holder) {
            return holder.listener;
        }

        /**
         * Checked when a posted event runs, so a listener removed after posting still gets no
         * call.
         */
        public void release() {
            released = true;
        }

        public void invoke(final Event<T> event) {
            // Delivery is asynchronous on the handler's thread, so invokeListeners returns before
            // any listener runs.
            handler.post(() -> {
                if (!released) {
                    event.onEvent(listener);
                }
            });
        }

    }

}
