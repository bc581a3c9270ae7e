/*
 * Shared base of lite messages. Subclasses answer dispatch calls keyed by the Mode numbers, and
 * builders get their instance through dispatch. Default instances are kept per class in a
 * concurrent map. parseFrom only checks the wire data and keeps the whole input as unknown fields.
 */
package pure;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages. A subclass answers dispatch for each Mode: a new instance,
 * a new builder, its message info, its default instance, its parser, and the memoized
 * is-initialized flag (get and set).
 */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B extends ProtoMessage.MessageBuilder<M, B>> {
    private static final Map<Class<?>, ProtoMessage<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    /** Fields read that the message info does not declare, as their encoded bytes. */
    public ByteInput unknownFields = new ByteInput(new byte[0], 0, 0);

    /** The ways dispatch is called, numbered from 1. */
    public static final class Mode {
        public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
        public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
        public static final int BUILD_MESSAGE_INFO = 3;
        public static final int NEW_MUTABLE_INSTANCE = 4;
        public static final int NEW_BUILDER = 5;
        public static final int GET_DEFAULT_INSTANCE = 6;
        public static final int GET_PARSER = 7;

        /**
         * Returns a new array on each call, in dispatch order 1 to 7, so a caller may change its
         * copy.
         */
        public static int[] values() {
            return new int[]{GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO,
                    NEW_MUTABLE_INSTANCE, NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER};
        }
    }

    /** The field layout a message declares: an encoded info string and its field names. */
    public static final class MessageInfo {
        public final Object defaultInstance;
        public final String info;
        public final Object[] objects;

        public MessageInfo(Object defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }

    public static class MessageBuilder<M extends ProtoMessage<M, B>, B extends MessageBuilder<M, B>> {
        public final M instance;

        @SuppressWarnings("unchecked")
        public MessageBuilder(M defaultInstance) {
            // The builder works on a fresh mutable instance from dispatch and never on the default
            // instance it was given.
            this.instance = (M) defaultInstance.dispatch(Mode.NEW_MUTABLE_INSTANCE, null, null);
        }
    }

    public abstract Object dispatch(int methodToInvoke, Object arg0, Object arg1);

    public static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        // Replaces any earlier default for the same class; ConcurrentHashMap rejects a null key or
        // value with NullPointerException.
        defaultInstanceMap.put(type, defaultInstance);
    }

    public static Object newMessageInfo(Object defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    /**
     * Parses a new message. Every field is checked for valid wire format and, since the messages
     * of this build declare no fields in their info, kept as unknown field bytes.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ProtoMessage<T, ?>> T parseFrom(T defaultInstance, ByteInput input) {
        T message = (T) defaultInstance.dispatch(Mode.NEW_MUTABLE_INSTANCE, null, null);
        byte[] bytes = input.toByteArray();
        FieldReader reader = new FieldReader(bytes);
        int depth = 0;
        // Each pass handles one tag, and its low three bits are the wire type: tag 0x08 is field 1
        // with type 0, a varint. The loop stops when the reader reports Integer.MAX_VALUE as the
        // field number.
        while (reader.getFieldNumber() != Integer.MAX_VALUE) {
            switch (reader.getTag() & 7) {
                case 0:
                    reader.readVarint();
                    break;
                case 1:
                    reader.readFixed64();
                    break;
                case 2:
                    reader.readBytes();
                    break;
                // A start group has no payload to read. depth counts open groups, so tag 0x0B
                // (field 1, type 3) raises it from 0 to 1.
                case 3:
                    depth++;
                    break;
                case 4:
                    // An end group such as 0x0C with no open group drops depth to -1 and throws.
                    if (--depth < 0) {
                        throw ParseError.mismatchedEndGroup();
                    }
                    break;
                case 5:
                    reader.readFixed32();
                    break;
                // Wire types 6 and 7 are not defined by the protobuf format.
                default:
                    throw ParseError.invalidWireType();
            }
        }
        // A group that is opened but not closed before the input ends leaves depth above 0.
        if (depth != 0) {
            throw ParseError.truncated();
        }
        // Stores the given input itself, not the byte array read above.
        message.unknownFields = input;
        return message;
    }
}
