/*
 * Panel subclasses implement onMessage to react to a screen-wide event code.
 */
package pure;

/** A panel fragment that the main screen tells of screen-wide events by their R.id code. */
public abstract class MessagePanelFragment extends ScreenFragment {
    public abstract void onMessage(int what);
}
