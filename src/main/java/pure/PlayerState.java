package pure;

/**
 * MainController's player-state component. Playback itself (URI, position, play-when-ready) is
 * kept by the player screen and ItemFilter, so this holds only the app it belongs to.
 */
public final class PlayerState {
    public final ModelHolder app;

    public PlayerState(ModelHolder app) {
        this.app = app;
    }
}
