/* Stand-in for Google's datatransport alarm receiver (library insides, AAR): its static field a. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
  public static int a;
}
