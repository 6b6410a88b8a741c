/*
 * LinearLayout subclass offering only the context-and-attributes constructor that XML inflation
 * uses.
 */
package nl.talririx.fmcore.feature.trafficlight.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class TrafficLightsLayout : LinearLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
}
