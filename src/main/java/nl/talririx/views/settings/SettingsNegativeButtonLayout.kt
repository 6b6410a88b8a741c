/*
 * A settings row with one text label, filled from the same styled attribute index that the header
 * uses for its title. The row keeps the separator drawing it inherits.
 */
package nl.talririx.views.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import app.binding.LinearTextBinding
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeView
import app.di.AttributeIds

@StabilityInferred(parameters = 0)
class SettingsNegativeButtonLayout(
    context: Context,
    attrs: AttributeSet
) : SettingsLayout(context, attrs) {
  private val binding: LinearTextBinding

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.view_settings_negative_button, this, false)
    addView(view)
    // The main layout and the top separator are only checked for presence. A missing one throws
    // with its resource name, and neither is kept.
    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.mainLayout)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.mainLayout))
    ViewBindings.findChildViewById<NightmodeView>(view, R.id.topSeparator)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.topSeparator))
    val txtPrimary = ViewBindings.findChildViewById<TextView>(view, R.id.txtPrimary)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.txtPrimary))
    binding = LinearTextBinding(view as LinearLayout, txtPrimary)
    val a = context.theme.obtainStyledAttributes(attrs, AttributeIds.settingsAttrs, 0, 0)
    // recycle runs in finally, so the TypedArray is released even if getString throws. A missing
    // attribute gives null, which TextView shows as empty text.
    val title = try {
      a.getString(9)
    } finally {
      a.recycle()
    }
    txtPrimary.text = title
  }
}
