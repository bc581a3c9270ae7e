package pure;

/** One item of an ExtensibleMessage; its fields travel as unknown field data. */
public final class ProtoItem extends ExtendableMessage<ProtoItem> {
}
