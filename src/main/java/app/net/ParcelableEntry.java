/*
 * Parcelable pair of a string and an int, written in a field-numbered layout and read back through
 * the M1 instance in CREATOR.
 */
package app.net;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelableBase;
import app.parcel.ParcelWriter;

import com.google.android.gms.measurement.internal.M1;

public final class ParcelableEntry extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new M1(7);
    public final String value;
    public final int code;

    public ParcelableEntry(String value, int code) {
        // Null is turned into the empty string, so value is never null when written.
        this.value = value == null ? "" : value;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 1 holds the string. Field 2 gets an explicit header of size 4, matching one int,
        // followed by the raw int. endObject closes the span that beginObject opened.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.value);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.endObject(parcel, header);
    }
}
