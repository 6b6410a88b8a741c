package app.settings.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import nl.talririx.R
import nl.talririx.views.settings.SettingsLayout

/**
 * One row of a SettingsMultiCheckLayout in its compact form: the option's [text] (txtPrimary, which
 * the row's click listener reads) and a check icon, hidden until the row is the selected one.
 */
class SettingsMultiCheckItem(context: Context, text: String) : SettingsLayout(context) {

    class Binding(@JvmField val text: TextView, @JvmField val checkIcon: ImageView)

    @JvmField
    val binding: Binding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_settings_multi_check_item, this, false)
        addView(view)
        binding = Binding(view.findViewById(R.id.txtPrimary), view.findViewById(R.id.checkIcon))
        binding.text.text = text
    }
}
