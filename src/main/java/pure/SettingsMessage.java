/*
 * Message type with one options field, backed by a shared DEFAULT_INSTANCE that the static
 * initializer creates and registers. The runtime drives it through dispatch, which maps the
 * requested operation through SettingsDispatchTable to a new message, a new builder, message info,
 * the default instance or a lazily created parser.
 */
package pure;

public final class SettingsMessage extends ProtoMessage<SettingsMessage, SettingsMessage.SettingsBuilder>
    implements ProtoMessageOrBuilder {

  /**
   * Never returns null: an unset options field yields Options.getDefaultInstance().
   */
  public final Options getOptions() {
    return options == null ? Options.getDefaultInstance() : options;
  }

  public Options options;

  public static SettingsMessage parseFrom(final ByteInput input) { return ProtoMessage.parseFrom(DEFAULT_INSTANCE, input); }

  public static SettingsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @SuppressWarnings({"unchecked", "fallthrough"})
  @Override
  public final Object dispatch(final int methodToInvoke, final Object arg0, final Object arg1) {
    // methodToInvoke is one-based, and the table entry picks the case; an entry with no matching
    // case reaches the UnsupportedOperationException.
    switch (SettingsDispatchTable.methodCases[methodToInvoke - 1]) {
      case 1:
        return new SettingsMessage();
      case 2:
        return new SettingsMessage.SettingsBuilder();
      case 3: {
        final Object[] objects = new Object[]{
                ""
        };
        return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 4: return DEFAULT_INSTANCE;
      case 5: {
        // PARSER is volatile, so the unlocked read sees a fully built parser, and the second check
        // under the class lock stops two threads from each installing one.
        ProtoParser<SettingsMessage> parser = PARSER;
        if (parser == null) {
          synchronized (SettingsMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new InstanceParser<SettingsMessage>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case 6:
        return Byte.valueOf((byte) 1);
      case 7:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  public static final SettingsMessage DEFAULT_INSTANCE;

  static { ProtoMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE = new SettingsMessage()); }

  public static volatile ProtoParser<SettingsMessage> PARSER;

  public static final class SettingsBuilder extends ProtoMessage.MessageBuilder<SettingsMessage, SettingsMessage.SettingsBuilder> implements ProtoMessageOrBuilder {

    public SettingsBuilder() {
      super(SettingsMessage.getDefaultInstance());
    }
  }
}
