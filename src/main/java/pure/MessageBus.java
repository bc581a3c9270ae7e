/*
 * A process-wide singleton with two jobs. with(key) returns a channel, creating it on first use.
 * post delivers an event to a snapshot of the channel's observers. route hands an app message to
 * each initialized activity in turn and stops once one sets arg1 to R.id.ku. ModelHolder.dispatch
 * clears routed before the app handles a message and then checks it, so a message the app routed
 * itself is not routed again.
 */
package pure;

import android.os.Message;

import com.humphleo.pure.browser2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keyed channels of events (with(key).observe / post) and the routing of the app's messages to
 * its live screens: each activity, then the fragments on its stack.
 */
public class MessageBus {
    public static final MessageBus instance = new MessageBus();

    /**
     * Read and written only inside the synchronized with method.
     */
    public final Map<String, Channel> channels = new HashMap<>();
    /** The message routed last; the app's dispatch does not route it twice. */
    public Message routed;

    public static MessageBus getInstance() {
        return instance;
    }

    public synchronized Channel with(String key) {
        Channel channel = channels.get(key);
        if (channel == null) {
            channel = new Channel();
            channels.put(key, channel);
        }
        return channel;
    }

    /** Delivers msg to the initialized live activities, oldest first, until one answers R.id.ku. */
    public void route(Message msg) {
        // Set before any delivery, so ModelHolder.dispatch can see that this message has already
        // been routed.
        routed = msg;
        // Iterates over a copy, so an activity that opens or closes during handling does not
        // disturb the loop.
        List<BaseActivity> activities = new ArrayList<>(ModelHolder.getInstance().activities);
        for (BaseActivity activity : activities) {
            if (!activity.initialized) continue;
            activity.handleMessage(msg);
            // Example: with activities A, B and C, if B sets arg1 to R.id.ku, then C never sees
            // the message.
            if (msg.arg1 == R.id.ku) return;
        }
    }

    public interface Observer {
        void onChanged(Object event);
    }

    public static class Channel {
        public final List<Observer> observers = new ArrayList<>();

        public synchronized void observe(Observer observer) {
            // Duplicates are kept, so an observer added twice receives each event twice.
            observers.add(observer);
        }

        public void post(Object event) {
            List<Observer> copy;
            synchronized (this) {
                // The snapshot lets observers subscribe or post from inside onChanged without a
                // ConcurrentModificationException. It also means observers run outside the lock.
                copy = new ArrayList<>(observers);
            }
            for (Observer observer : copy) {
                observer.onChanged(event);
            }
        }
    }
}
