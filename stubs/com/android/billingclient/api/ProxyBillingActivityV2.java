/* Stand-in for Play Billing's proxy activity (not served): the receiver P its outcome is sent to. */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
  public ResultReceiver P;
}
