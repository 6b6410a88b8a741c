/*
 * A LikeButton whose onTouchEvent always returns false, so every touch is reported as unhandled
 * and its liked state changes only from code.
 */
package nl.talririx.fmx.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import com.like.LikeButton

@StabilityInferred(parameters = 0)
class FMXLikeButton(context: Context, attrs: AttributeSet?) : LikeButton(context, attrs) {

    // Ignore all touch input
    override fun onTouchEvent(event: MotionEvent?) = false
}
