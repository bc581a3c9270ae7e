package pure;

/** The app's store of notifications, handed out by ComponentFactory2. */
public class NotificationStore {
}
