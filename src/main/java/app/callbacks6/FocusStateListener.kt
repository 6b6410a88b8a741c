package app.callbacks6

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import nl.talririx.views.OdometerEditText
import settings.general.SettingsHomeViewModel

/**
 * One-argument callback whose [kind] picks the receiver [target]:
 * 0: the hidden input of an OdometerEditText changed; the value and one digit box per character
 *    follow the text ("0123" shows four digits and the value 123).
 * 4: the settings home screen reports whether the user scrolled; the banner follows it.
 */
class FocusStateListener(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val odometer = target as OdometerEditText
                val text = value as String
                odometer.valueLiveData.value = text.toIntOrNull() ?: 0
                odometer.container.removeAllViews()
                odometer.container.orientation = LinearLayout.HORIZONTAL
                for (c in text) {
                    val digit = TextView(odometer.context)
                    digit.text = c.toString()
                    digit.gravity = Gravity.CENTER
                    odometer.container.addView(digit)
                }
            }
            4 -> (target as SettingsHomeViewModel).setBannerVisible(value as Boolean)
        }
    }
}
