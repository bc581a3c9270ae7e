/*
 * Declares the default instance, initialization state and serialized byte size.
 */
package pure;

/** What a message and its builder both answer. */
public interface MessageLiteOrBuilder {
    MessageLite getDefaultInstance();

    boolean isInitialized();

    int getSerializedSize();
}
