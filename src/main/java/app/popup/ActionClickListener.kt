/*
 * Dispatches a view click on kind, casting target to the type that kind expects: 0 runs an
 * ExtraSettingsViewModel callback, 1 opens the dialer from a DeviceButtonDialog, 2 opens a help
 * URL from a TalririxDevicePairingErrorFragment, 3 posts a HUD warning, and any other value,
 * negatives included, runs a CountryActionTextListItem action. A kind paired with a target of
 * another type throws ClassCastException on click.
 */
package app.popup

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.hud.HudToastConfig
import app.ui.autohide.DeviceButtonDialog
import nl.talririx.R
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingErrorFragment
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.listitems.country.CountryActionTextListItem
import text.Analytics

class ActionClickListener( val target: Any, val kind: Int ) : View.OnClickListener {

    override fun onClick( v: View ) {
        when ( kind ) {
            0 -> ( target as ExtraSettingsViewModel ).callback.invoke()

            1 -> {
                val dialog = target as DeviceButtonDialog
                val context = dialog.context
                val intent = Intent( Intent.ACTION_DIAL )
                // ACTION_DIAL only fills in the dialer with the number from the string resource;
                // the user still has to place the call.
                intent.data = Uri.parse( dialog.context.getString( R.string.call_alarmnumber_action) )
                ContextCompat.startActivity( context, intent, null )
                Analytics.trackEvent( dialog.context, "122_click_call_112_page_rate_call_112_tapped", emptyMap() )
                // Runs after startActivity and the analytics event, so an exception from starting
                // the dialer leaves the dialog showing.
                dialog.hide()
            }
            2 -> {
                val fragment = target as TalririxDevicePairingErrorFragment
                val context = fragment.context
                if ( context != null ) Analytics.trackEventWithParams( context, "Talririx_hardware_pairing_faq_tapped", StringParam( "fromScreen", "found screen" ) )
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    // Fragment.getString needs an attached fragment, unlike the null-checked
                    // context above, and throws IllegalStateException otherwise.
                    data = Uri.parse( fragment.getString( R.string.url_fm_device_connect ) )
                }
                fragment.startActivity( intent )
            }
            3 -> {
                ( target as HUDActivity ).viewModel.addWarning( HudToastConfig( R.string.test_hud, 0, 0, 0, 0, 126 ) )
            }
            else -> ( target as CountryActionTextListItem ).action.invoke()
        }
    }
}
