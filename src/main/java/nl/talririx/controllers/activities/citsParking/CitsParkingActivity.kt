/*
 * Shows the details of one parking facility that arrives through intent extras: its name, free
 * spaces, address, pricing, opening hours, maximum height and total capacity. A warning also
 * appears when the vehicle size stored in preferences exceeds the facility's limits. onCreate
 * reads the extras into citsParking and destination and sets up the toolbar, and onResume reads
 * those two fields back. onResume refills every section on each resume, builds a fallback
 * Destination and, when a cached location exists, sends a monitoring event in the background.
 * addInfoRow appends the opening-hours rows that onResume asks for.
 */
package nl.talririx.controllers.activities.citsParking

import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.coroutines.CoroutineLauncher
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.model.request.MonitoringAlert
import landeto.cits.sdk.core.model.request.MonitoringEvent
import app.location.cache.LocationCache
import app.cits.events.SendMonitoringEventAction
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.databinding.ActivityCitsParkingBinding
import nl.talririx.fmcore.models.data.cits.CitsParking
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import app.notification.AppPrefs
import kotlinx.coroutines.Dispatchers
import app.services.ServiceLocator
import util.DimensionUtils as DpConverter
import java.util.UUID
import toolbarmenu.ToolbarMenuHelper

/**
 * The generic binding type is plain ViewBinding, so every place that needs the concrete views
 * casts binding to ActivityCitsParkingBinding.
 */
open class CitsParkingActivity : BaseViewBindingActivity<ViewBinding>() {

    /**
     * addInfoRow and onResume cast the result to ActivityCitsParkingBinding; returning any other
     * binding type here would make those casts throw ClassCastException.
     */
    override fun createBinding(): ViewBinding {
        return ActivityCitsParkingBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Read from the "mCitsParking" extra in onCreate and null when that extra is missing; onResume
     * treats null as an unknown parking, so the warning shows and the capacity reads as unknown.
     */
    var citsParking: CitsParking? = null
    /**
     * Read from the "mDestination" extra; if it is still null at onResume, a Destination is built
     * from citsParking and kept, so later resumes reuse it.
     */
    var destination: Destination? = null

    // The views and close-menu helper that the AndroidAnnotations subclass CitsParkingActivity_ binds
    @JvmField var helper: ToolbarMenuHelper? = null
    @JvmField var titleText: TextView? = null
    @JvmField var actionMenuView: ActionMenuView? = null
    @JvmField var headerView: View? = null
    @JvmField var priceText: TextView? = null
    @JvmField var nameText: TextView? = null
    @JvmField var addressText: TextView? = null
    @JvmField var subtitleText: TextView? = null
    @JvmField var infoText: NightmodeTextView? = null
    @JvmField var timeText: TextView? = null
    @JvmField var actionButton: Button? = null
    @JvmField var footerView: View? = null
    @JvmField var detailsLayout: LinearLayout? = null
    @JvmField var bottomLeftView: View? = null
    @JvmField var bottomRightView: View? = null
    @JvmField var noteText: NightmodeTextView? = null
    @JvmField var dividerView: View? = null
    @JvmField var separatorView: View? = null
    @JvmField var valueText: TextView? = null
    @JvmField var valueSubText: NightmodeTextView? = null
    @JvmField var labelText: TextView? = null
    @JvmField var labelSubText: NightmodeTextView? = null
    @JvmField var iconView: View? = null
    @JvmField var secondaryButton: Button? = null


    // ================================================================
    // / Some helper functions
    // ================================================================
    fun addInfoRow(label: String, value: String, grayedInfoColor: Boolean) {
        val horizontalLinearLayout = LinearLayout(this)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = DpConverter.dpToPx(6)

        // set parameter
        horizontalLinearLayout.layoutParams = layoutParams
        horizontalLinearLayout.orientation = LinearLayout.HORIZONTAL

        /// First half
        val labelView = NightmodeTextView(this, null)
        // A zero width with weight 1 lets the label take whatever width remains after the
        // wrap-content value has been measured, which pushes the value to the row's end.
        val labelLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        labelLayoutParams.weight = 1.0f
        labelView.layoutParams = labelLayoutParams
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        labelView.setDayTextColor(R.color.primaryColorInverse)
        labelView.setNightTextColor(R.color.nightmodeWhite)
        labelView.text = label

        // Second half
        val valueView = NightmodeTextView(this, null)
        val valueLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        valueView.layoutParams = valueLayoutParams
        // The 16dp start padding keeps a long value from touching the label text.
        valueView.setPadding(DpConverter.dpToPx(16), 0, 0, 0)
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        valueView.setTypeface(null, Typeface.BOLD)
        valueView.setDayTextColor(R.color.primaryColorInverse)
        valueView.setNightTextColor(R.color.nightmodeWhite)
        if (grayedInfoColor) {
            valueView.setOverrideTextColor(ContextCompat.getColor(this, R.color.primaryTextColorGrayed))
        }
        valueView.text = value

        // Add to the main view
        horizontalLinearLayout.addView(labelView)
        horizontalLinearLayout.addView(valueView)

        (binding as ActivityCitsParkingBinding).viewOpeningHoursContent.addView(horizontalLinearLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These extra keys must match the ones the starting code used; a mismatch silently leaves
        // the field null.
        citsParking = intent.getParcelableExtra("mCitsParking")
        destination = intent.getParcelableExtra("mDestination")

        /*
        Toolbar
         */
        val mainMenu = (binding as ActivityCitsParkingBinding).toolbarInclude
        mainMenu.toolbarTitle.text = getString(R.string.common_parking)
        // The cast throws if the left action menu is not a MenuBuilder instance.
        val menu = mainMenu.toolbarActionLeft.menu as MenuBuilder

        /*
        Close button in toolbar
         */
        ToolbarMenuHelper().attach(this, menu)
    }

    /**
     * Finishing on the close item still hands the item to super, and super's result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.close -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This runs on every resume, not only once, so each step below must tolerate being repeated on
     * views that are already filled.
     */
    override fun onResume() {
        super.onResume()
        val binding = this.binding as ActivityCitsParkingBinding

        /*
        Vehicle restrictions
         */
        citsParking.let {

            // The warning shows when the parking is unknown, full or too small for the vehicle
            val isVehicleMismatch = if (it != null) {
                // The preferences default to 0 when unset, and a 0 never exceeds a positive limit,
                // so an unset vehicle size only triggers the warning through the capacity check.
                // Example: maxHeightCm 400 with a stored height of 420 sets mismatch.
                val height = AppPrefs.getInt(this, AppPrefs.vehicleHeight, 0)
                val width = AppPrefs.getInt(this, AppPrefs.vehicleWidth, 0)
                val weight = AppPrefs.getInt(this, AppPrefs.vehicleWeight, 0)
                var mismatch = false

                // A limit of 0 or less counts as no known limit and is skipped.
                if (it.maxHeightCm > 0) {
                    if (height > it.maxHeightCm) mismatch = true
                }

                if (it.maxWidthCm > 0) {
                    if (width > it.maxWidthCm) mismatch = true
                }

                if (it.maxWeightKg > 0) {
                    if (weight > it.maxWeightKg) mismatch = true
                }

                // Zero free spaces also raises the warning, even when the vehicle fits.
                if (it.capacity == 0) {
                    mismatch = true
                }
                mismatch
            } else {
                // A missing parking shows the warning as well.
                true
            }
            binding.viewErrorDialog.visibility = if (isVehicleMismatch) View.VISIBLE else View.GONE

            /*
            first section
             */
            val panelTitle = citsParking?.name ?: ""
            binding.txtParkingTitle.text = panelTitle
            val panelMessage = getString(R.string.common_off_street_parking)
            binding.txtParkingSubtitle.text = panelMessage

            // A null parking maps to -1, which shows the unknown-spaces text. Example: capacity 12
            // is passed as "12" into the parking_x_free_spaces format string.
            val capacity: Int = citsParking?.capacity ?: -1
            when (capacity) {
                -1 -> {
                    binding.txtFreeParkingSpaces.setOverrideTextColor(null)
                    val panelHint = getString(R.string.parking_unknown_free_spaces)
                    binding.txtFreeParkingSpaces.text = panelHint
                }
                0 -> {
                    // Only the zero case overrides the color, with the warning color; the other
                    // two branches pass null.
                    val color = ContextCompat.getColor(this, R.color.warning_color)
                    binding.txtFreeParkingSpaces.setOverrideTextColor(color)
                    val panelHint = getString(R.string.parking_no_free_spaces)
                    binding.txtFreeParkingSpaces.text = panelHint
                }
                else -> {
                    binding.txtFreeParkingSpaces.setOverrideTextColor(null)
                    val rawPanelHint = getString(R.string.parking_x_free_spaces)
                    val panelHint = String.format(rawPanelHint, capacity.toString())
                    binding.txtFreeParkingSpaces.text = panelHint
                }
            }

            val title = citsParking?.address ?: ""
            // A blank address hides the address line instead of leaving an empty gap.
            if (title.isBlank()) {
                binding.txtAddress.visibility = View.GONE
            } else {
                binding.txtAddress.visibility = View.VISIBLE
            }

            binding.txtAddress.text = citsParking?.address ?: ""
            /*
            Third section
             */
            citsParking?.let { citsParking ->
                /*
                pricing row
                 */
                val pricing = citsParking.getPricingDescription(this)
                // Non-blank pricing makes the rates view visible; otherwise its visibility is left
                // untouched.
                if (pricing.isNullOrBlank()) {
                } else {
                    binding.viewRates.visibility = View.VISIBLE
                    binding.txtRates.text = pricing
                }

                /*
                Opening hours
                 */
                val openingHours = citsParking.getLocalizedOpeningHours(this)
                // Clearing first keeps repeated resumes from stacking duplicate rows.
                binding.viewOpeningHoursContent.removeAllViews()
                // Known hours are listed, followed by an exit row: common_247 when exit is
                // possible, or a grayed unknown when it is not. With no hours and no possible
                // exit, the section is left untouched. With no hours but a possible exit, an
                // unknown entry row and a 24/7 exit row are added.
                when {
                    openingHours.isNotEmpty() ->      {
                        binding.viewOpeningHours.visibility = View.VISIBLE
                        openingHours.forEach {
                            addInfoRow(it.key, it.value, false)
                        }
                        addInfoRow(getString(R.string.common_uitrijden), if (citsParking.isExitPossible) getString(R.string.common_247) else getString(R.string.common_unknown), !citsParking.isExitPossible)
                    }
                    !citsParking.isExitPossible -> {
                    }
                    else -> {
                        binding.viewOpeningHours.visibility = View.VISIBLE
                        addInfoRow(getString(R.string.common_inrijden), getString(R.string.common_unknown), true)
                        addInfoRow(getString(R.string.common_uitrijden), getString(R.string.common_247), false)
                    }

                }

                /*
                Fourth section
                 */
                if (citsParking.maxHeightM > 0 || citsParking.totalCapacity > 0) {
                    binding.viewOther.visibility = View.VISIBLE
                    var text = getString(R.string.parking_max_height)
                    binding.txtOther1Left.text = text
                    val heightText = binding.txtOther1Right
                    if (citsParking.maxHeightM > 0) {
                        heightText.text = citsParking.maxHeightM.toString() + getString(R.string.metrics_meter_short)
                    } else {
                        heightText.setOverrideTextColor(ContextCompat.getColor(this, R.color.primaryTextColorGrayed))
                        heightText.text = getString(R.string.common_unknown)
                    }
                    text = getString(R.string.common_parkings)
                    binding.txtOther2Left.text = text
                    val parkingText = binding.txtOther2Right
                    if (citsParking.totalCapacity > 0) {
                        parkingText.text = "" + citsParking.totalCapacity
                    } else {
                        parkingText.setOverrideTextColor(ContextCompat.getColor(this, R.color.primaryTextColorGrayed))
                        parkingText.text = getString(R.string.common_unknown)
                    }
                }

                /*
                Now show/hide container based on content
                 */
                if (binding.viewOpeningHours.visibility == View.VISIBLE || binding.viewOther.visibility == View.VISIBLE) {
                    binding.viewRatesShadow.visibility = View.VISIBLE
                }
                if (binding.viewOther.visibility == View.VISIBLE) {
                    binding.viewOpeningHoursShadow.visibility = View.VISIBLE
                }
                if (binding.viewRates.visibility == View.VISIBLE || binding.viewOpeningHours.visibility == View.VISIBLE || binding.viewOther.visibility == View.VISIBLE) {
                    binding.leftRightSpacingView.visibility = View.VISIBLE
                }
            }

        }

        when {
            // Make a destination when this one is missing. We just derive it from the report (cits parking)
            destination == null -> destination = Destination().also { destination ->
                citsParking?.let {
                    it.location?.let { location ->
                        destination.location = location
                    }
                }
                destination.setLocationName(citsParking?.name ?: "")
                destination.setDestinationGroupEnum(0)
            }
        }

        /*
        Monitoring event for the parking details
         */
        val useCase1: UseCase = UseCase.PARKING_DETAILS
        // Without a cached last location, neither the tracking call nor the monitoring send
        // happens.
        val geoLocation: Location? = LocationCache.lastLocation
        if (geoLocation != null) {
            // The id falls back to a random UUID when the parking or its id is null, and the event
            // location falls back to the user's location.
            val monitoringEvent = MonitoringEvent(
                    id = citsParking?.id?: UUID.randomUUID().toString(),
                    location = citsParking?.location?: geoLocation,
                    startTime = System.currentTimeMillis()
            )
            val monitoringAlert = MonitoringAlert(
                    userLocation = geoLocation,
                    timestamp = System.currentTimeMillis(),
                    description = citsParking?.getShortDescription(this)
            )

            // The tracking call runs synchronously, before the send is launched.
            val extraMap = mapOf("status" to "function called")
            (this.let { ServiceLocator.trackEvent(it, "gmp_ttme_status", extraMap) })

            // Sending runs in a coroutine on the default dispatcher, so onResume does not wait for it.
            CoroutineLauncher.launch(Dispatchers.Default) {
                SendMonitoringEventAction(this@CitsParkingActivity, useCase1, monitoringEvent, monitoringAlert, null).invokeSuspend(Unit)
            }
        }



        /*
        Footer buttons
         */

        binding.txtErrorDialogEdit.setOnClickListener {
        }

        // Closing only hides the warning until the next resume, because onResume recomputes its
        // visibility.
        binding.txtErrorDialogClose.setOnClickListener {
            binding.viewErrorDialog.visibility = View.GONE
        }

        // setOnClickListener replaces any previous listener, so reassigning these on every resume
        // does not stack handlers.
        binding.btnVehicleSettings.setOnClickListener {
        }

        binding.btnNavigate.setOnClickListener {
        }
    }

}
