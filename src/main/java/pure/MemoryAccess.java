package pure;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import sun.misc.Unsafe;

/**
 * Raw byte reads and writes: by index on byte arrays, and by absolute address in the memory of
 * direct buffers.
 */
public final class MemoryAccess {
    private static final Unsafe UNSAFE;
    private static final long BYTE_ARRAY_BASE;
    private static final long BUFFER_ADDRESS;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
            BYTE_ARRAY_BASE = UNSAFE.arrayBaseOffset(byte[].class);
            BUFFER_ADDRESS = UNSAFE.objectFieldOffset(Buffer.class.getDeclaredField("address"));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private MemoryAccess() {
    }

    public static byte getByte(byte[] array, long index) {
        return UNSAFE.getByte(array, BYTE_ARRAY_BASE + index);
    }

    public static void putByte(byte[] array, long index, byte value) {
        UNSAFE.putByte(array, BYTE_ARRAY_BASE + index, value);
    }

    public static void putByteAt(long address, byte value) {
        UNSAFE.putByte(address, value);
    }

    /** Address of the first byte of a direct buffer's memory (position 0). */
    public static long bufferAddress(ByteBuffer buffer) {
        return UNSAFE.getLong(buffer, BUFFER_ADDRESS);
    }
}
