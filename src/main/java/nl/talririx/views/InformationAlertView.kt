/*
 * Shows this panel while the GPS location provider is off and hides it otherwise, announcing
 * visibility changes on a shared bus. On attach it subscribes to several buses whose events all
 * lead to scheduleUpdate, which posts to the UI thread and reads only locationSource. Only GPS
 * events refresh that field after construction. The subscription bag is emptied on detach and
 * refilled on the next attach.
 */
package nl.talririx.views

import android.content.Context
import android.location.LocationManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import connectivity.GpsStatus
import connectivity.LocationSource
import connectivity.busGPSConnection
import connectivity.busInternetConnection
import country.CountryBus
import events.SubscriptionBag
import flags.AlertFlags
import nl.talririx.databinding.ViewInformationAlertBinding
import nl.talririx.models.eventbuses.InformationAlertVisibilityBus
import nl.talririx.services.parking.bus4411Update
import alerts.AlertUtils

class InformationAlertView : RelativeLayout {

    private val subscriptions = SubscriptionBag()
    /**
     * Starts null so the first published value always goes out, whichever it is.
     */
    private var lastVisible: Boolean? = null
    private val binding = ViewInformationAlertBinding.inflate(LayoutInflater.from(context), this, true)
    private var iconResId: Int? = AlertFlags.initialIconResId
    private var shown = false
    private var locationSource: LocationSource = LocationSource.GPS
    private var gpsStatus: GpsStatus? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    init {
        // Skip the GPS lookup while rendered in edit mode
        if (!isInEditMode) {
            // locationSource is evaluated here and again on each GPS connection event; the other
            // bus-driven updates re-read this field, not the GPS provider.
            this.locationSource = if (isGpsEnabled) LocationSource.GPS else LocationSource.NO_GPS
        }
    }

    fun publishVisibility(visible: Boolean) {
        if (visible != this.lastVisible) {
            InformationAlertVisibilityBus.getBusInformationAlertVisibility().publish(visible)
            lastVisible = visible
        }
    }

    /**
     * Returns whether the runnable was queued. The decision uses locationSource as it is when the
     * runnable runs, and visibility is set again even when unchanged.
     */
    fun scheduleUpdate(): Boolean {
        val binding = binding
        return post {
            val shouldShow = locationSource == LocationSource.NO_GPS
            if (shouldShow != this.shown) {
                this.publishVisibility(shouldShow)
                this.shown = shouldShow
            }
            binding.root.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            subscriptions.add(busGPSConnection.subscribe {
                locationSource = if (isGpsEnabled) LocationSource.GPS else LocationSource.NO_GPS
                scheduleUpdate()
            })
            subscriptions.add(CountryBus.busCountryChange.subscribe { scheduleUpdate() })
            subscriptions.add(busInternetConnection.subscribe { scheduleUpdate() })
            subscriptions.add(bus4411Update.subscribe { scheduleUpdate() })
            // Runs one update right after subscribing, so the panel matches the current state
            // before any bus event arrives.
            AlertUtils.launch { scheduleUpdate() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the subscriptions stops bus events from updating a detached view.
        subscriptions.clear()
    }


    /**
     * Queries the system service on every read rather than caching the result.
     */
    val isGpsEnabled: Boolean
        get() {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
}
