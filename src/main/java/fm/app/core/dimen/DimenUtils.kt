package fm.app.core.dimen

import android.content.res.Resources

/** Sizes of the parking zone sheet's animations. */
object DimenUtils {

    /**
     * How long expanding or collapsing a panel of [height] pixels takes: one millisecond per dp, so
     * taller panels open at the same speed as short ones.
     */
    @JvmStatic
    fun durationForHeight(height: Int): Long = (height / Resources.getSystem().displayMetrics.density).toLong()
}
