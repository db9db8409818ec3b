/*
 * Function forms of Location's latitude and longitude, each returning the property unchanged.
 */
package location

import android.location.Location

fun Location.latitude(): Double = this.latitude

fun Location.longitude(): Double = this.longitude
