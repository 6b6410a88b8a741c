/*
 * Wraps an LBAPoint as a map pin payload, taking its location and image id from the point's LBA.
 * The pin bitmap is read once, while the object is built, so a pin built before its image is
 * stored keeps a null image.
 */
package nl.talririx.models.data.map.payloads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location

import app.base.core.map.pin.MapPinPayload

import nl.talririx.models.data.lba.geometry.LBAPoint
import nl.talririx.models.enums.LBAImageType
import nl.talririx.services.lba.LBAImageRepository

class FMMapPinLBAPayload(context: Context, val lbaPoint: LBAPoint) : MapPinPayload {

    override val location: Location = lbaPoint.location

    /**
     * The drawable's bitmap; null while the pin image is not stored yet (getDrawable then only
     * starts its download).
     */
    override val image: Bitmap? = (getLBADrawable(context) as? BitmapDrawable)?.bitmap

    override val imageId: String = lbaPoint.lba.imageId.toString()

    override val anchor: String = "bottom"

    /**
     * Asks for the PIN variant of the LBA image. A drawable that is not a BitmapDrawable also
     * leaves the image null.
     */
    private fun getLBADrawable(context: Context): Drawable? =
            LBAImageRepository.getInstance(context).getDrawable(lbaPoint.lba, LBAImageType.PIN)

}
