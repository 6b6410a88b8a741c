package nl.talririx.fmcore.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the custom views that inflate or add their content into themselves: a FrameLayout, so
 * children are stacked and placed by gravity.
 */
open class BaseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
