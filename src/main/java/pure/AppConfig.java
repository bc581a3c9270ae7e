/*
 * Holds the app's runtime settings as public fields, each with a plain setter that does no
 * checking. Every field keeps its Java default (false or null) until its setter is called.
 */
package pure;

/** The app's runtime configuration, filled by MainController.configureLogger. */
public class AppConfig {
    public boolean debug;
    public boolean logEnabled;
    public String logTag;
    public String appKey;
    public String host;
    public String language;
    public boolean enabled;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
