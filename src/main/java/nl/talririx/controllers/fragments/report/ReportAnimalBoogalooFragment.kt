/*
 * Shows the animal-on-road report screen and finishes its host activity by one of three routes:
 * the back area, the close button or its 10-second countdown, or the call button after opening the
 * dialer. onViewCreated fills the icon, the call-button label and a road description, using
 * reportRoad and reportHmp from ReportBottomSheetActivity when both are set and otherwise
 * resolving the road in the background from a location. Every route stops the close button's timer
 * before finishing. Each time the fragment stops, it posts a user-reported event of type
 * ANIMAL_ON_ROAD.
 */
package nl.talririx.controllers.fragments.report

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import nl.talririx.R
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity
import nl.talririx.fmcore.models.data.location.RoadInfoResult
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.models.eventbuses.ReportedBus
import org.jetbrains.anko.doAsync
import util.safeLet
import app.main.core.data.local.road.RoadDao_
import app.main.core.data.model.RoadType
import shared.app.core.managers.location.RoadInfoLookup
import shared.app.core.managers.location.RoadInfoTask
import alerts.sound.SoundAlertManager as SoundEffects
import location.LocationUtil.getLastKnownLocation
import text.Analytics.logEvent

class ReportAnimalBoogalooFragment: Fragment() {

    // Default Android
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // layoutRes is declared below, but property initializers run at construction, so it is
        // already set when this is called.
        return inflater.inflate(layoutRes,container,false)
    }

    private val layoutRes = R.layout.fragment_report_animal_boogaloo

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // Eventbuses
    override fun onStop() {
        super.onStop()
        // This runs on every stop, not only after a call or dismissal, so one report can post more
        // than one event.
        ReportedBus.busUserReportedEvent.events.post(
            ReportedBus.UserReportedEvent(System.currentTimeMillis(), ReportType.ANIMAL_ON_ROAD)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view,savedInstanceState)

        safeLet(context, arguments) { safeContext, safeArguments ->

            // Extract report type
            val reportType = safeArguments.get("reportType") as ReportType

            requireView().findViewById<AppCompatImageView>(R.id.reportImgIcon).setImageResource(reportType.iconRes)
            requireView().findViewById<AppCompatImageView>(R.id.reportImgIcon).setBackgroundColor(safeContext.getColor(reportType.colorRes))

            // Call button text, prefixed with an icon
            val number = SpannableString(
                "   ${getString(R.string.Alerts_CallPolice)}"
            )

            // The span covers index 0 to 1, so the phone drawable replaces the first of the three
            // leading spaces and the other two remain as a gap before the label.
            number.setSpan(ImageSpan(safeContext, R.drawable.phone_overlay_green, 1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            requireView().findViewById<MultiButton>(R.id.reportBtnCall).setText(number)
        }

        // Set back touch area
        requireView().findViewById<FrameLayout>(R.id.reportBackTouchArea).setOnClickListener {
            dismissReport()
        }

        // Set call button
        requireView().findViewById<MultiButton>(R.id.reportBtnCall).setOnClickListener {
            // The countdown is stopped first, so onTimerFinished cannot call dismissReport while
            // the dialer is open.
            requireView().findViewById<MultiButton>(R.id.reportBtnClose).stopTimer()

            startActivity(Intent().apply {
                action = Intent.ACTION_DIAL
                data = Uri.parse(getString(R.string.Alerts_AnimalAlive_CallNumber))
            })

            logEvent("144 - click - call 144 page (animal is alive) - call 144 tapped")

            activity?.finish()
        }

        // Set close button
        requireView().findViewById<MultiButton>(R.id.reportBtnClose).apply {
            // In TIMER mode the button counts down from countdownSeconds. Expiry and a tap take
            // the same path through dismissReport.
            this.buttonMode = MultiButton.ButtonMode.TIMER
            this.countdownSeconds = 10
            this.setOnClickListener {
                dismissReport()
            }
            this.onTimerFinished {
                dismissReport()
            }
        }


        // The view's context is used because it is non-null here, unlike the fragment's nullable
        // context used above.
        val context = view.context

        // Road data handed over by the hosting activity, if any.
        val insight = activity as? ReportBottomSheetActivity

        val reportRoad = insight?.reportRoad
        val reportHmp = insight?.reportHmp

        // Both values are needed for the direct text. If either is missing, the else branch looks
        // up the road instead.
        if (reportRoad != null && reportHmp != null) {

            // Build the road string
            val cityStreetString = context.getString(
                2131953746,
                reportRoad,
                reportHmp.toString()
            )

            // insight is non-null here, because reportRoad could only be non-null through it.
            val reportRoadType = insight?.reportRoadType

            // Ignore an unknown road type.
            val roadTypeString = if (reportRoadType == RoadType.UNKNOWN) null else reportRoadType

            // Get road categorie.
            val roadCategorieString = roadTypeString?.let { roadType ->
                val roadCategorieProcedure = RoadDao_.getInstance_(context)
                // This lookup runs synchronously on the calling thread, and only when the road
                // type is known.
                roadCategorieProcedure.findRoad(reportRoad).getDescription(roadType)
            }

            // Enable the text on UI.
            val roadInfo = requireView().findViewById<TextView>(R.id.roadInfo)
            // The road category is appended only when one was found. Otherwise the text is just
            // the road and Hmp string.
            roadInfo?.text = if (roadCategorieString != null) context.getString(R.string.report_fragment_roadinfo_complete, cityStreetString, roadCategorieString) else cityStreetString

        } else {

            // Use the reported location, else the last known one
            val coordinates = insight?.reportLocation ?: getLastKnownLocation(context)

            // Look up the road info in the background
            val roadInfoCallback = { roadInfoResult: RoadInfoResult ->
                val road = roadInfoResult.road ?: context.getString(R.string.unknown_road)
                this@ReportAnimalBoogalooFragment.view?.findViewById<TextView>(R.id.roadInfo)?.text = "$road, ${roadInfoResult.locationName}"
            }
            // The callback reads this fragment's current view with a safe call, so a result that
            // arrives after the view is destroyed changes nothing.
            RoadInfoLookup.doAsync(task = RoadInfoTask(context, coordinates, roadInfoCallback))
        }

        // savedInstanceState is null only on first creation, so the title is not spoken again when
        // the fragment is recreated.
        if (savedInstanceState == null) SoundEffects.getInstance(view.context).speak(getString(R.string.report_animal_on_road_title))
    }

    /**
     * The timer is stopped before finishing, so it cannot fire a second dismissal while the
     * activity closes.
     */
    fun dismissReport() {
        requireView().findViewById<MultiButton>(R.id.reportBtnClose).stopTimer()
        activity?.finish()
    }
}
