package pure;

/**
 * Every method throws NoSuchMethodError, so this can never act as a real message.
 */
public final class EmptyMessage implements MessageLiteOrBuilder {
    @Override
    public final MessageLite getDefaultInstance() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isInitialized() {
        throw new NoSuchMethodError();
    }

    @Override
    public final int getSerializedSize() {
        throw new NoSuchMethodError();
    }
}
