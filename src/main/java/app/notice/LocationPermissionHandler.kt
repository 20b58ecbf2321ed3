/*
 * The location channel (kind 8): one position request at a time, answered with latitude,
 * longitude, accuracy and time from the platform LocationManager. A fix younger than two minutes
 * is used at once; otherwise the first update of an enabled provider answers, or "timeout" after
 * 30 seconds. Without the location permission the reply is the "permission_denied" error, and the
 * permission is requested when the caller asks for it.
 */
package app.notice

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class LocationPermissionHandler(val activity: Activity) : LocationListener {
    private val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { finish("timeout", null) }
    private var pending: SafeResult? = null

    @SuppressLint("MissingPermission")
    fun sendPosition(reply: SafeResult, ask: Boolean) {
        finish("cancelled", null)
        val permitted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (!permitted) {
            if (ask) {
                activity.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    PERMISSION_REQUEST,
                )
            }
            reply.error("permission_denied", "Localização não permitida.", null)
            return
        }
        val providers = manager.getProviders(true)
        val recent = providers.mapNotNull { manager.getLastKnownLocation(it) }
            .filter { System.currentTimeMillis() - it.time < 120000L }
            .minByOrNull { it.accuracy }
        pending = reply
        if (recent != null) {
            finish("position", recent)
            return
        }
        val provider = providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER }
        if (provider == null) {
            finish("unavailable", null)
            return
        }
        manager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper())
        handler.postDelayed(timeout, 30000L)
    }

    /** Answers the open request with [location], or with the error [reason] when it is null. */
    fun finish(reason: String, location: Location?) {
        val reply = pending ?: return
        pending = null
        handler.removeCallbacks(timeout)
        manager.removeUpdates(this)
        if (location == null) {
            reply.error(reason, "Localização indisponível.", null)
        } else {
            reply.success(
                mapOf(
                    "latitude" to location.latitude,
                    "longitude" to location.longitude,
                    "accuracy" to location.accuracy.toDouble(),
                    "time" to location.time,
                ),
            )
        }
    }

    override fun onLocationChanged(location: Location) = finish("position", location)

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    companion object {
        const val PERMISSION_REQUEST = 17219
    }
}
