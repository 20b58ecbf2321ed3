/* Stand-in for the location plugin's tracker (library internals). */
package location;

public class LocationTracker {
  public android.location.Location lastLocation;
  public final java.util.List<android.location.Location> reported = new java.util.ArrayList<>();

  public void onLocationChanged(android.location.Location location) {
    reported.add(location);
  }
}
