/*
 * Keeps no state; its constructor accepts the MainActivity and stores nothing.
 */
package pure;

/** The main screen's presenter; the screen's work is in MainActivity itself. */
public class MainPresenter {
    public MainPresenter(MainActivity activity) {
    }
}
