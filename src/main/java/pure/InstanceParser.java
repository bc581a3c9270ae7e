/*
 * Parser that holds one default instance and passes it, with each input, to
 * ProtoMessage.parseFrom, so all parses of the type share that one instance.
 */
package pure;

/** Parser that makes each message from the type's default instance. */
public class InstanceParser<M extends ProtoMessage<M, ?>> implements ProtoParser<M> {
    public final M defaultInstance;

    public InstanceParser(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public M parseFrom(ByteInput input) {
        return ProtoMessage.parseFrom(defaultInstance, input);
    }
}
