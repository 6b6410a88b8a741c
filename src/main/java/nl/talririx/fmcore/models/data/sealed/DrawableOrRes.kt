package nl.talririx.fmcore.models.data.sealed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/** Either a material reference to a drawable or an image drawable directly */
sealed class DrawableOrRes {
    /**
     * Nullable because resolving a resource id through the Context may yield no drawable.
     */
    abstract fun asDrawable(context: Context): Drawable?

    companion object {
        // DrawableOrRes(x) picks ImageId for an int resource id and ImageDrawable for a Drawable
        // instance.
        operator fun invoke(@DrawableRes id: Int): DrawableOrRes = ImageId(id)

        operator fun invoke(image: Drawable): DrawableOrRes = ImageDrawable(image)
    }
}
