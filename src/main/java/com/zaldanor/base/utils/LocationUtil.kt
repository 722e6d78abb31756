/*
 * Shifts coordinates between two datums by a fixed offset model and formats distances for display.
 * wgs84_to_gcj02 adds an offset built from transformLat and transformLon. gcj02_to_wgs84 subtracts
 * the offset computed at its own input point, so the two invert each other only approximately.
 */
package com.zaldanor.base.utils

import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object LocationUtil {

    private const val EARTH_RADIUS = 6378245.0
    private const val ECCENTRICITY_SQUARED = 0.00669342162296594323 // 椭球的偏心率的平方
    private const val pi = 3.141592653589793

    /**
     * Offset before scaling, made of polynomial and sine terms of x (longitude minus 105) and y
     * (latitude minus 35); transformLon is the longitude counterpart and takes the same arguments.
     */
    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0
        ret += (20.0 * sin(y * pi) + 40.0 * sin(y / 3.0 * pi)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * pi) + 320 * sin(y * pi / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * pi) + 20.0 * sin(2.0 * x * pi)) * 2.0 / 3.0
        ret += (20.0 * sin(x * pi) + 40.0 * sin(x / 3.0 * pi)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * pi) + 300.0 * sin(x / 30.0 * pi)) * 2.0 / 3.0
        return ret
    }


    /**
     * Treats distance as metres, divided by 1609.344 in en_US and en_GB and by 1000 in every other
     * locale; 3000 in en_US is 1.864, shown as "1.9 miles".
     */
    fun formatDistance(distance: Int): String {
        val l = Locale.getDefault()
        val country = "${l.language}_${l.country}"
        val dis = if (country == "en_US" || country == "en_GB") {
            distance / 1609.344
        } else {
            distance / 1000.0
        }
        val km = if (country == "en_US" || country == "en_GB") {
            "mile"
        } else {
            "km"
        }

        val kms = if (country == "en_US" || country == "en_GB") {
            "miles"
        } else {
            "km"
        }
        // Below 0.25 units a fixed label replaces the number, so 400 m in en_US (0.2485 mile) shows
        // "< ¼ mile".
        return when {
            dis < 0.25 -> {
                "< ¼ $km"
            }
            // Up to exactly 1 the singular unit is used, so 1609 in en_US shows "1.0 mile";
            // Locale.US keeps a dot as the decimal point in every locale.
            dis <= 1 -> {
                String.format(Locale.US, "%.1f ", dis) + km
            }
            else -> {
                String.format(Locale.US, "%.1f ", dis) + kms
            }
        }
    }

    fun gcj02_to_wgs84(latLng: LatLng): LatLng {
        val lat = latLng.latitude
        val lon = latLng.longitude
        var dLat = transformLat(lon - 105.0, lat - 35.0)
        var dLon = transformLon(lon - 105.0, lat - 35.0)
        // magic is 1 − e²·sin²(lat). Dividing by the meridian radius a(1−e²)/magic^1.5 and by the
        // parallel radius a·cos(lat)/√magic, each times π/180, turns the offsets into degrees.
        val radLat = lat / 180.0 * pi
        var magic = sin(radLat)
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * pi)
        dLon = (dLon * 180.0) / (EARTH_RADIUS / sqrtMagic * cos(radLat) * pi)
        // 2·lat − (lat + dLat) equals lat − dLat.
        return LatLng(2 * lat - (lat + dLat), 2 * lon - (lon + dLon))
    }

    fun wgs84_to_gcj02(wgs84: LatLng): LatLng {
        val lat = wgs84.latitude
        val lon = wgs84.longitude
        var dLat = transformLat(lon - 105.0, lat - 35.0)
        var dLon = transformLon(lon - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * pi
        var magic = sin(radLat)
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * pi)
        dLon = (dLon * 180.0) / (EARTH_RADIUS / sqrtMagic * cos(radLat) * pi)
        return LatLng(lat + dLat, lon + dLon)
    }

}
