/* Stand-in for a location plugin's tracker (library insides): the last location it was given. */
package location;

import android.location.Location;

public class LocationTracker {
    public Location lastLocation;
    public Location reported;

    public void onLocationChanged(Location location) {
        reported = location;
    }
}
