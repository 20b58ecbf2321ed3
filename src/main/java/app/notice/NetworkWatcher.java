/*
 * Default-network callback of one monitoring generation of NetworkStateStreamHandler. It reports
 * "available" once the network is validated for internet, "unavailable" when it is lost or not
 * validated, and does nothing once the handler's sequence has moved on.
 */
package app.notice;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {
    public final long sequence;
    public final NetworkStateStreamHandler owner;

    public NetworkWatcher(long sequence, NetworkStateStreamHandler owner) {
        this.sequence = sequence;
        this.owner = owner;
    }

    @Override
    public void onAvailable(Network network) {
        if (sequence == owner.sequence) owner.boundNetwork = network;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        if (sequence != owner.sequence) return;
        owner.boundNetwork = network;
        owner.cancelTimeout();
        boolean online = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        owner.sendState(online ? "available" : "unavailable");
    }

    @Override
    public void onLost(Network network) {
        if (sequence != owner.sequence) return;
        owner.boundNetwork = null;
        owner.cancelTimeout();
        owner.sendState("unavailable");
    }
}
