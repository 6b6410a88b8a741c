/*
 * Adapts an LBAPoint to map marker info. Location and image id come from the point, and the anchor
 * is fixed to the bottom. The bitmap is read once, at construction, from the repository's stored
 * PIN image.
 */
package nl.talririx.lba.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import app.map.marker.MarkerInfo
import nl.talririx.models.enums.LBAImageType
import nl.talririx.models.data.lba.geometry.LBAPoint
import nl.talririx.lba.repository.LBAImageRepository

class LBAMapPinPayLoad(context: Context, val lbaPoint: LBAPoint) : MarkerInfo {
    override val location: Location = lbaPoint.location
    override val imageId: String = lbaPoint.lba.imageId.toString()
    override val anchor: String = "bottom"

    /**
     * Null while the pin image is not stored yet; getDrawable then returns null and only
     * starts its download.
     */
    override val image: Bitmap? = (getLBADrawable(context) as? BitmapDrawable)?.bitmap

    /**
     * When the file is missing, this call starts background downloads of both the PIN and LOGO
     * images, so a payload built later for the same image id can get a bitmap.
     */
    private fun getLBADrawable(context: Context): Drawable? {
        return LBAImageRepository.getInstance(context).getDrawable(lbaPoint.lba, LBAImageType.PIN)
    }
}
