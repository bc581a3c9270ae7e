package pure;

public final class ModeIndexMap {
    
    public static final int[] mapping = new int[ProtoMessage.Mode.values().length];

    static {
        try { mapping[ProtoMessage.Mode.NEW_MUTABLE_INSTANCE
                - 1] =
                1;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.NEW_BUILDER
                - 1] =
                2;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.BUILD_MESSAGE_INFO
                - 1] =
                3;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.GET_DEFAULT_INSTANCE
                - 1] =
                4;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.GET_PARSER
                - 1] =
                5;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.GET_MEMOIZED_IS_INITIALIZED
                - 1] =
                6;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.SET_MEMOIZED_IS_INITIALIZED
                - 1] =
                7;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

    }

}
