/*
 * Decodes a header-prefixed field list from a Parcel. validateObjectHeader checks the opening
 * header and returns the end position. A caller then reads each header with readHeader, picks a
 * reader by getFieldId, or skips the field with skipUnknownField, and finishes with ensureAtEnd.
 * Fixed-size readers check the declared size. createString and createParcelable jump to the
 * field's declared end, whatever the inner read consumed.
 */
package pure;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads objects written as a header-prefixed field list: each field starts with an int header whose
 * low 16 bits are the field id and high 16 bits the size (0xFFFF: the size follows as an int).
 */
public final class ParcelReader {
    /** Field id of the header that opens an object. */
    public static final int OBJECT_HEADER = 0x4F45;

    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    public static int readHeader(Parcel parcel) {
        // Consumes one int. The size, if it is stored separately, is read only by readSize.
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        // Keeps the low 16 bits. Example: header 0x00080003 gives field id 3.
        return header & 0xFFFF;
    }

    public static int readSize(Parcel parcel, int header) {
        // If the high 16 bits are all set, the size is the next int in the parcel; otherwise it is
        // those bits. Example: 0x00080003 gives size 8 and reads nothing more.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : parcel.readInt();
    }

    /** Reads the object header and returns the position where the object's fields end. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        // The position is taken after any extended size, so the fields start here.
        int start = parcel.dataPosition();
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // end < start catches a negative size or an int overflow. Example: start 100 with size
        // 0x7FFFFFF0 wraps below start and throws.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            // A zero-size field is read as null, and the position stays where it is.
            return null;
        }
        String value = parcel.readString();
        // Seeks to the declared end, so any bytes the string read left over are skipped.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        // Seeks to the declared end for the same reason, no matter how far createFromParcel read.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static long readLong(Parcel parcel, int header) {
        // A long field must declare exactly 8 bytes, or a ParseException is thrown before anything
        // is read.
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        // Needs a declared size of 4. Any nonzero int reads as true.
        return parcel.readInt() != 0;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Skips by the declared size. Example: a size of 12 moves the position forward 12 bytes.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Call this after the last field. Any position other than end, whether short of it or past
        // it, throws.
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size, parcel);
        }
    }
}
