package pure;

public final class ModeIndexMap {
    
    public static final int[] mapping = new int[ProtoMessage.Mode.values().length];

    static {
        try { mapping[ProtoMessage.Mode.FOURTH
                - 1] =
                1;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.FIFTH
                - 1] =
                2;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.THIRD
                - 1] =
                3;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.SIXTH
                - 1] =
                4;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.SEVENTH
                - 1] =
                5;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.FIRST
                - 1] =
                6;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

        try { mapping[ProtoMessage.Mode.SECOND
                - 1] =
                7;
        } catch (NoSuchFieldError e) { /* We cannot do anything about this exception. */ }

    }

}
