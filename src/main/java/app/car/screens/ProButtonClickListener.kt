/*
 * Upsell button handler. When premium access already exists it toasts and returns to the root
 * screen. Otherwise it starts the phone's main activity with a pricing flag and switches the
 * upsell screen to its confirmation view.
 */
package app.car.screens

import android.content.Intent
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener
import app.featureflags.FeatureAccessChecker
import nl.talririx.R
import nl.talririx.fmx.activities.main.MainActivity

class ProButtonClickListener(val screen: ProUpsellScreen) : OnClickListener {

    override fun onClick() {

        // Access already granted: show a toast and go back to the root screen
        if (FeatureAccessChecker().hasPremiumAccess(screen.carContext)) {
            CarToast.makeText(screen.carContext, screen.carContext.getString(R.string.hoppa), CarToast.LENGTH_LONG).show()
            val manager = screen.carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
            // Pops back to the screen marked "ROOT". On this path the upsell screen's flag is left
            // unchanged.
            manager.popTo("ROOT")
            return
        }

        // Open page on phone
        val intent = Intent(screen.carContext, MainActivity::class.java)
        // This flag is needed because the intent is started from a context that is not an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("extra_show_pro_pricing", true)

        try {
            screen.carContext.startActivity(intent)
            CarToast.makeText(screen.carContext, screen.carContext.getString(R.string.aa_opened_on_phone), CarToast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
            CarToast.makeText(screen.carContext, screen.carContext.getString(R.string.aa_open_on_phone_manual), CarToast.LENGTH_LONG).show()
        }

        // Show message that content is opened on phone
        screen.openedOnPhone = true
        screen.invalidate()
    }
}
