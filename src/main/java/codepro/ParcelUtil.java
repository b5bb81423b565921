package codepro;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil {

    /** Reads a Parcelable written after a presence flag: 0 gives null. */
    public static <T extends Parcelable> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any non-zero flag counts as present.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Fails when the parcel holds data that no argument read. */
    public static void enforceNoDataAvail(Parcel parcel) {
        // Call this after all arguments are read. Leftover bytes mean the reader and writer
        // disagree on the layout.
        if (parcel.dataAvail() > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + parcel.dataAvail());
        }
    }
}
