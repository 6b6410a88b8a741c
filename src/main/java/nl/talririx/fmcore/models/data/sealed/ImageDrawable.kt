/*
 * Holds a ready Drawable and returns it unchanged, ignoring the context.
 */
package nl.talririx.fmcore.models.data.sealed

import android.content.Context
import android.graphics.drawable.Drawable

data class ImageDrawable(val image: Drawable) : DrawableOrRes() {
    override fun asDrawable(context: Context): Drawable? = image
}
