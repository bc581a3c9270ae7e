package pure;

/** An ad that was loaded for the app to render. */
public class AdEvent {
}
