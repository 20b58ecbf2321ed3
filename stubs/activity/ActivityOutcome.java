/* Stand-in for AndroidX Activity's ActivityResult (an AAR, not served): a result code and its data. */
package activity;

import android.content.Intent;

public final class ActivityOutcome {
  public final int resultCode;
  public final Intent data;

  public ActivityOutcome(int resultCode, Intent data) {
    this.resultCode = resultCode;
    this.data = data;
  }
}
