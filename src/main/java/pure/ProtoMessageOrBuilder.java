package pure;

/** Marks a ProtoMessage and its builder. */
public interface ProtoMessageOrBuilder {
}
