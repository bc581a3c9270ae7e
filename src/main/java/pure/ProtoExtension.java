package pure;

/** Type of ExtensibleMessage's extension data, which this build never sets or writes. */
public final class ProtoExtension {
}
