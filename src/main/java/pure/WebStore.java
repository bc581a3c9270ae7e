package pure;

/** The app's store of web pages, handed out by ComponentFactory2. */
public class WebStore {
}
