/*
 * Runs one of several click actions chosen by kind, casting host and payload to the types that
 * branch expects, so a mismatched pair fails with a ClassCastException when invoked. Kinds 0, 1
 * and 3 start a camera activity, custom tab or browser and return Unit. Kind 2 returns a square
 * road-works bitmap or null. Every other kind falls through to the payment-method code after the
 * when.
 */
package solvotix

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.car.app.CarContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import alranex.IconSize
import app.language.LanguageManager
import app.menu.MenuViewModel
import app.util.navigateToRoute
import nl.talririx.R
import nl.talririx.controllers.fragments.solvotix.SolvotixLearnMoreFragment
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import app.features.shared.PaymentMethod4411ViewModel as PaymentMethodViewModel
import prefs.PaymentMethod2 as PaymentMethod
import app.notification.CustomTabsHelper
import java.util.Arrays

// kind 0: take a photo, 1: open the support page, 2: road works icon, 3: customer support, else: activate KPN Pay
class SolvotixAction(val kind: Int, val host: Any, val payload: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
        0 -> {
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            // The camera app writes its photo to the payload Uri given as the output extra, and
            // the fragment receives the result under request code 654.
            intent.putExtra("output", payload as Uri)
            (host as Fragment).startActivityForResult(intent, 654)
            return Unit
        }
        1 -> {
            val context = (host as View).context
            val fragment = payload as SolvotixLearnMoreFragment
            val uri = fragment.viewModel.supportUri
            CustomTabsHelper.openCustomTab(context, null, uri)
            return Unit
        }
        2 -> {
            val carContext = host as CarContext
            val resourceId = R.drawable.ic_road_works
            val resource = ContextCompat.getDrawable(carContext, resourceId)
            // getDrawable returns null for a missing resource, in which case the caller gets null
            // instead of a bitmap.
            if (resource != null) {
                val drawable = resource
                val iconSize = payload as IconSize
                val size = iconSize.sizePx
                // Width and height both use sizePx, so an icon size of 48 px gives a 48 by 48
                // bitmap.
                val bitmap = drawable.toBitmap(size, size)
                return bitmap
            }
            else {
                return null
            }
        }
        3 -> {
            val context = host as Context
            val language = LanguageManager.of(context).languageCode()
            val urlTemplate = context.getString(R.string.url_customer_support, language, "13.13")
            val uri = Uri.parse(String.format(urlTemplate, *Arrays.copyOf(arrayOf<Any?>(), 0)))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // The tap is logged only after startActivity returns; if no activity can open the URL,
            // the ActivityNotFoundException skips the log.
            val menuViewModel = payload as MenuViewModel
            menuViewModel.logHamburgerItemTapped("feedbackSupport")
            return Unit
        }
        else -> {}
        }
        // Reached for any kind other than 0 to 3: selects the payment method, enables it on the
        // view model, then navigates to its activation screen.
        val method = PaymentMethod.KPN_PAY
        val viewModel = host as PaymentMethodViewModel
        viewModel.setSelectedPaymentMethod(method)
        viewModel.enableKpnPay()
        val destination = ParkingSubDestinations.ActivateSelectedPaymentMethod
        navigateToRoute(payload as NavHostController, destination)
        return Unit
    }
}
