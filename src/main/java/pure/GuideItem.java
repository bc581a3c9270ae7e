package pure;

/** Content of the sniff guide placement. */
public abstract class GuideItem extends TaskResult {
}
