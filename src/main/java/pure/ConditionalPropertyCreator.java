/*
 * Parcelable creator that rebuilds a zzv from a parcel written as a sequence of tagged fields.
 * createFromParcel reads the object header, then loops over field headers until the parcel
 * position reaches the returned end. Each field id selects the matching reader: ids 2 to 12 fill
 * the constructor arguments, and any other id is skipped. Fields may come in any order or be
 * absent; an absent field keeps its local default of null, 0 or false. ensureAtEnd is given the
 * same end position before the object is built.
 */
package pure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzkl;
import com.google.android.gms.measurement.internal.zzv;

public final class ConditionalPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop below: fields are read while the parcel position is still before it.
        int end = ParcelReader.validateObjectHeader(parcel);
        String appId = null;
        String origin = null;
        zzkl property = null;
        long creationTime = 0;
        boolean active = false;
        String triggerEvent = null;
        zzan timedOutEvent = null;
        long triggerTimeout = 0;
        zzan triggeredEvent = null;
        long timeToLive = 0;
        zzan expiredEvent = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    appId = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    origin = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    property = ParcelReader.createParcelable(parcel, header, zzkl.CREATOR);
                    break;
                case 5:
                    creationTime = ParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    active = ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    triggerEvent = ParcelReader.createString(parcel, header);
                    break;
                case 8:
                    timedOutEvent = ParcelReader.createParcelable(parcel, header, zzan.CREATOR);
                    break;
                case 9:
                    triggerTimeout = ParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    triggeredEvent = ParcelReader.createParcelable(parcel, header, zzan.CREATOR);
                    break;
                case 11:
                    timeToLive = ParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    expiredEvent = ParcelReader.createParcelable(parcel, header, zzan.CREATOR);
                    break;
                default:
                    // An unknown id is passed to skipUnknownField with its header, so reading
                    // continues with the next field instead of failing.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzv(appId, origin, property, creationTime, active, triggerEvent, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array, so callers receive a zzv[] rather than an Object[].
        return new zzv[size];
    }
}
