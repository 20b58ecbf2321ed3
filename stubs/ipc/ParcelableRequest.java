/* Stand-in for a Play services request parcel (library insides): a bundle written as it is. */
package ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRequest implements Parcelable {
  public final Bundle values;

  public ParcelableRequest(Bundle values) {
    this.values = values;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeBundle(values);
  }
}
