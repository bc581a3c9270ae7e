/*
 * Turns one ByteInput into a message of type M.
 */
package pure;

/** Parses messages of one type. */
public interface ProtoParser<M> {
    M parseFrom(ByteInput input);
}
