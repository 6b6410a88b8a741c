/*
 * Inflates a fixed options block and checks that its two SettingsNormalLayout rows exist. It
 * extends LinearLayout rather than SettingsLayout, so it draws no separator and keeps no binding.
 */
package nl.talririx.views.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import nl.talririx.R
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout

@StabilityInferred(parameters = 0)
class SettingsOptionsView : LinearLayout {
  constructor(
      context: Context,
      attributeSet: AttributeSet
  ) : super(
      context,
      attributeSet
  ) {
    val view = LayoutInflater.from(context).inflate(R.layout.view_settings_wdw_options, this, false)
    addView(view)
    ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.signalOnApproach)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.signalOnApproach))
    ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.signalOnDrivingWrongWay)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.signalOnDrivingWrongWay))
    // This cast throws ClassCastException if the inflated root is not a NightmodeLinearLayout; its
    // result is discarded.
    view as NightmodeLinearLayout
  }
}
