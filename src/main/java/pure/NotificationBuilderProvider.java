package pure;

import android.app.Notification;

/**
 * The object that provides notification builders.
 */
public interface NotificationBuilderProvider {

    /**
     * Returns a notification builder.
     */
    Notification.Builder createBuilder();
}
