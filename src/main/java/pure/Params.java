/*
 * A mutable holder for one endpoint call. The url is fixed at construction; targetId, sessionId
 * and result are filled in later, and targetId is 0 until set.
 */
package pure;

/**
 * One call of a server endpoint: its address (a setting; empty when the app has no server),
 * the record it is about, the run's session, and the answer when the app already holds it.
 */
public class Params {
    public final String url;
    public long targetId;
    public String sessionId;
    public Object result;

    public Params(String url) {
        this.url = url;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
