/*
 * Asks the driver whether a reported item is still present and records the answer as a rating.
 * onGetTemplate builds a yes/no message, the two click handlers call submitReport with true or
 * false, and submitReport sends the rating, shows a thank-you toast and pops back to the root
 * screen. When ratings are switched off or the report cannot be rated, the screen finishes itself
 * instead of asking.
 */
package app.car.screens

import app.account.AccountManager
import androidx.annotation.DrawableRes
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import app.car.callbacks.FeatureFlags
import app.location.cache.LocationCache
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import app.report.DisplaySurface
import app.report.RateReportManager

class ReportConfirmScreen(
    carContext: CarContext,
    val report: BaseReport,
) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        // onGetTemplate must still return a template while finishing, so a plain message with the
        // generic question text is returned.
        if (!FeatureFlags.enableRatings || !report.isReportRateable()) {
            finish()
            return MessageTemplate.Builder(carContext.getString(R.string.common_klopt_dit)).build()
        }

        // The speed-cam check comes first, so a report matching both checks gets the speed-cam
        // wording.
        val bodyText = when {
            report.isSpeedCam() -> carContext.getString(R.string.common_speedcam_still_there)
            report.isGalbeZo() -> carContext.getString(R.string.common_are_they_still_there)
            else -> carContext.getString(R.string.common_klopt_dit)
        }

        return MessageTemplate.Builder(bodyText).apply {
            setIcon(buildIcon(carContext, report.icon))
            addAction(
                Action.Builder().setBackgroundColor(CarColor.PRIMARY)
                    .setIcon(buildIcon(carContext, R.drawable.ic_car_action_yes))
                    .setTitle(carContext.getString(R.string.action_yes))
                    .setOnClickListener(ConfirmReportAction(this@ReportConfirmScreen))
                    .build()
            )
            addAction(
                Action.Builder()
                    .setIcon(buildIcon(carContext, R.drawable.ic_car_action_close))
                    .setTitle(carContext.getString(R.string.action_no))
                    .setOnClickListener(DismissReportAction(this@ReportConfirmScreen))
                    .build()
            )
            setHeaderAction(Action.BACK)
        }.build()
    }


    fun submitReport(context: CarContext, isConfirmed: Boolean) {
        // Checked again here so a non-rateable report is never rated, and no toast or navigation
        // happens for it.
        if (!report.isReportRateable()) return

        // The rating is sent only when a last location is cached; without one nothing is sent, yet
        // the toast and return to root still happen.
        LocationCache.lastLocation?.let {
            RateReportManager.getInstance(context).rateReport(
                report,
                isConfirmed,
                DisplaySurface.ANDROID_AUTO,
                it
            )
        }


        // The generic thanks is used by default and swapped for the personalised text only when
        // the user has a non-empty first name.
        var toastMsg = context.getString(R.string.verify_thanks_aa)
        AccountManager.getInstance(context).user?.firstName?.let {
            if (it.isNotEmpty()) {
                toastMsg = context.getString(R.string.verify_thanks_name_aa, it)
            }
        }

        CarToast.makeText(context, toastMsg, CarToast.LENGTH_SHORT).show()
        // popToRoot removes this screen and every other screen above the root.
        context.getCarService(ScreenManager::class.java).popToRoot()
    }

    companion object {

        /**
         * Turns a drawable resource id into a CarIcon; JvmStatic lets Java callers use it as a
         * static method.
         */
        @JvmStatic
        fun buildIcon(
            context: CarContext,
            @DrawableRes iconId: Int,
        ): CarIcon {
            return CarIcon.Builder(IconCompat.createWithResource(context, iconId))
                .build()
        }
    }
}
