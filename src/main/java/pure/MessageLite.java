package pure;

/** A protobuf message of the lite runtime. */
public interface MessageLite extends MessageLiteOrBuilder {
    /** Parses encoded messages of this one's type. */
    ProtoParser<? extends MessageLite> getParserForType();
}
