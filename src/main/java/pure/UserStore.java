package pure;

/** The app's store of the user's account, handed out by ComponentFactory2. */
public class UserStore {
}
