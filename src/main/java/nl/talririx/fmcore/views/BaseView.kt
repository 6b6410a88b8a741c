package nl.talririx.fmcore.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base of the custom views that inflate or add their content into themselves: a LinearLayout, so
 * the content can be placed with gravity.
 */
open class BaseView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
