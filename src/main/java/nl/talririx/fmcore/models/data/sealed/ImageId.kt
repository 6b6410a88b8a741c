/*
 * Resolves its drawable resource id through the given context on each asDrawable call.
 */
package nl.talririx.fmcore.models.data.sealed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

data class ImageId(@DrawableRes val id: Int) : DrawableOrRes() {
    override fun asDrawable(context: Context): Drawable? = context.getDrawable(id)
}
