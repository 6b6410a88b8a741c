/*
 * Image view that scales its drawable uniformly to cover the padded area, anchored at the top-left
 * so any overflow is cropped at the right or bottom. Both constructors select the MATRIX scale
 * type so the computed matrix is applied.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scaleType = ImageView.ScaleType.MATRIX
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        scaleType = ImageView.ScaleType.MATRIX
    }

    /*
     * Scales the drawable so that it fills the view, anchored at the top-left corner.
     */
    fun applyTopCropMatrix() {
        val matrix = imageMatrix
        val scale: Float
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val currentDrawable = drawable ?: return
        val drawableWidth = currentDrawable.intrinsicWidth
        val drawableHeight = currentDrawable.intrinsicHeight
        
        // Picks the scale that covers both sides. For a 50 by 50 drawable in a 100 by 200 area,
        // 10000 > 5000, so the scale is 200/50 = 4 and the right 100 pixels are cropped.
        scale = if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            viewHeight.toFloat() / drawableHeight.toFloat()
        } else {
            viewWidth.toFloat() / drawableWidth.toFloat()
        }

        matrix.setScale(scale, scale)
        imageMatrix = matrix
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyTopCropMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Runs before super.setFrame updates the bounds, so width and height here are still the
        // previous ones. onLayout recomputes the matrix with the new size.
        applyTopCropMatrix()
        return super.setFrame(l, t, r, b)
    }
}
