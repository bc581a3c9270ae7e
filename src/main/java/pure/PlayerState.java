package pure;

/**
 * MainController's player-state component. Playback itself (URI, position, play-when-ready) is
 * kept by the player screen and ItemFilter, so this holds nothing.
 */
public final class PlayerState {
}
