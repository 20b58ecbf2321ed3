/* Stand-in for Play services' parcel writing helpers (library insides). */
package ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
  public static final Object staticInitMarker = new Object();

  private ParcelHelper() {}

  /** Writes 0 for null, or 1 and the parcelable. */
  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }
}
