package pure;

/** A protobuf message of the lite runtime. */
public interface MessageLite extends MessageLiteOrBuilder {
}
