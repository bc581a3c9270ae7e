package pure;

/** The sizes an ad may take. */
public class AdSizeConfig {
}
