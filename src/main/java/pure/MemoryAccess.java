/*
 * Reads and writes single bytes, either by index in a byte array or by absolute address through
 * sun.misc.Unsafe. The static block reaches the Unsafe singleton and the offset of Buffer's
 * address field by reflection. bufferAddress plus an index gives the address that putByteAt
 * writes.
 */
package pure;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import sun.misc.Unsafe;

/** Byte reads and writes by index on byte arrays, and by absolute address in direct buffers' memory. */
public final class MemoryAccess {
    private static final Unsafe UNSAFE;
    private static final long BUFFER_ADDRESS;

    static {
        try {
            // The singleton is held in a private static field, so it is read by reflection instead
            // of through a public getter.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
            // Stores the field offset so that bufferAddress can read any buffer's address field
            // directly.
            BUFFER_ADDRESS = UNSAFE.objectFieldOffset(Buffer.class.getDeclaredField("address"));
        } catch (ReflectiveOperationException e) {
            // If this fails, the class cannot initialize, and any later use of MemoryAccess fails
            // too.
            throw new ExceptionInInitializerError(e);
        }
    }

    private MemoryAccess() {
    }

    public static byte getByte(byte[] array, long index) {
        // The index is narrowed to int, and Java's bounds check still applies to the array.
        return array[(int) index];
    }

    public static void putByte(byte[] array, long index, byte value) {
        array[(int) index] = value;
    }

    public static void putByteAt(long address, byte value) {
        // Writes to raw memory with no bounds check: the caller must pass bufferAddress(buffer) +
        // i with i inside the buffer.
        UNSAFE.putByte(address, value);
    }

    /** Address of the first byte of a direct buffer's memory (position 0). */
    public static long bufferAddress(ByteBuffer buffer) {
        return UNSAFE.getLong(buffer, BUFFER_ADDRESS);
    }
}
