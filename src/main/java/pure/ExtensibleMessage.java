package pure;

/**
 * writeTo and getSerializedSize in this class handle only items. The other fields are not written
 * here.
 */
public final class ExtensibleMessage extends ExtendableMessage<ExtensibleMessage> {
    public ProtoItem[] items = new ProtoItem[0];
    public ProtoExtension extensionData = null;
    public byte[] signature = null;
    public byte[] certificate = null;
    public Integer versionCode = null;

    public ExtensibleMessage() {
        unknownFieldData = null;
        // -1 means the size has not been computed yet.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOFailure {
        // Null elements are skipped, and each item is written as field 2.
        if (items != null && items.length > 0) {
            ProtoItem[] items = this.items;
            for (int i = 0; i < items.length; i++) {
                ProtoItem element = items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        // Fields from the superclass follow the items.
        super.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = super.getSerializedSize();
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ProtoItem element = items[i];
                if (element != null) {
                    // Must match writeTo: the same non-null elements under field 2.
                    size += CodedSize.computeMessageSize(2, element);
                }
            }
        }


        return size;
    }
}
