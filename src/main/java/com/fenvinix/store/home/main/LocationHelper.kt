/*
 * Tracks the phone's latest position and tests it against shop circles. initLocation must run
 * first: it checks for fine or coarse location permission, then for every enabled provider it
 * takes the last known fix if none is held yet and registers the shared listener. Each later fix
 * from any provider overwrites the one stored position. isInArea only reads that position, so
 * before initLocation, or without permission, it always answers false. destroyLocation unregisters
 * the listener but keeps the last position, so isInArea still answers from it afterwards.
 */
package com.fenvinix.store.home.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.tools.app.AppContextUtils

/**
 * The phone's position for the geofence of the main screen: whether it lies within the radius
 * (metres) of one of the shops. Without a known position nothing is in the area.
 */
class LocationHelper {

    /**
     * Written only by the seeding in initLocation and by the listener, which runs on the main
     * looper.
     */
    private var location: Location? = null
    private var locationManager: LocationManager? = null

    /**
     * One listener object serves every provider, so one removeUpdates call stops all of them.
     */
    private val listener = object : LocationListener {
        override fun onLocationChanged(newLocation: Location) {
            location = newLocation
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    @SuppressLint("MissingPermission")
    fun initLocation() {
        val context: Context = AppContextUtils.getContext()
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        // Without either permission nothing is registered and location stays null.
        if (!granted) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        locationManager = manager
        for (provider in manager.getProviders(true)) {
            // Only the first provider that has a cached fix seeds the position; the others' cached
            // fixes are ignored.
            manager.getLastKnownLocation(provider)?.let { if (location == null) location = it }
            // Updates arrive at most every 60 000 ms and only after a move of 50 metres or more.
            manager.requestLocationUpdates(provider, 60_000L, 50f, listener, Looper.getMainLooper())
        }
    }

    fun isInArea(shops: List<DefaultPickBean>?): Boolean {
        val here = location ?: return false
        return shops.orEmpty().any { shop ->
            val latitude = shop.latitude?.toDoubleOrNull() ?: return@any false
            val longitude = shop.longitude?.toDoubleOrNull() ?: return@any false
            val radius = shop.radius?.toFloatOrNull() ?: return@any false
            val distance = FloatArray(1)
            Location.distanceBetween(here.latitude, here.longitude, latitude, longitude, distance)
            // Example: a shop 120 m away with radius "150" gives 120 <= 150, so true; with radius
            // "100" it is false.
            distance[0] <= radius
        }
    }

    fun destroyLocation() {
        // Safe to call before initLocation or twice, since a null manager skips the call.
        locationManager?.removeUpdates(listener)
        locationManager = null
    }
}
