package pure;

/** The app's store of navigation, handed out by ComponentFactory2. */
public class NavigationStore {
}
