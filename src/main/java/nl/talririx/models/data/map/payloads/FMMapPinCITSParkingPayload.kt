/*
 * Wraps a CitsParking as a map marker: its location is passed through, its icon resource becomes
 * the marker bitmap and its report type name becomes the image id.
 */
package nl.talririx.models.data.map.payloads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location

import app.map.marker.MarkerInfo

import nl.talririx.fmcore.models.data.cits.CitsParking

/**
 * Pin to show a cits parking marker on the map
 */
class FMMapPinCITSParkingPayload(
    context: Context, val citsParking: CitsParking
) : MarkerInfo {
    override val location: Location? = citsParking.location
    /**
     * The icon is decoded once, in the constructor, so each instance holds its own bitmap.
     */
    override val image: Bitmap =
        BitmapFactory.decodeResource(context.resources, citsParking.icon)
    /**
     * Falls back to an empty id when the parking has no report type.
     */
    override val imageId: String = citsParking.reportType?.name ?: ""
    override val anchor: String = ""
}
