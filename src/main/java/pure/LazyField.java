package pure;

/** A message-set field whose value is held as a MessageLite. */
public class LazyField {
    public MessageLite value;

    /** Loading a value from its encoded bytes is not part of this build. */
    public static void loadValue() {
        throw new NoSuchMethodError();
    }

    /** Returns the previous value. */
    public MessageLite setValue(MessageLite value) {
        MessageLite previous = this.value;
        this.value = value;
        return previous;
    }
}
