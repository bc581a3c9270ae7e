package pure;

/** How video ads play. */
public class VideoOptionsConfig {
}
