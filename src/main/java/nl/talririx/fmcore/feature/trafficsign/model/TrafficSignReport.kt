/*
 * Wraps a C-ITS traffic sign in the base report type, copying its source id, road and location
 * into the report at construction. The parcel path rebuilds only the base part, leaving
 * trafficSign null. Because of that, a restored report falls back to the stop sign icon and has no
 * short description.
 */
package nl.talririx.fmcore.feature.trafficsign.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.jalleza.TrafficSignCode
import landeto.cits.sdk.core.manager.traffic_sign.models.TrafficSign
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseReportType

/**
 * A C-ITS traffic sign (no entry, vehicle restrictions...) shown and alerted as a report. Its
 * icon is the sign's own. The sign itself is not parcelled: a restored report keeps the base
 * report data only.
 */
class TrafficSignReport : BaseReport {
    var trafficSign: TrafficSign? = null

    constructor(trafficSign: TrafficSign) : super() {
        this.trafficSign = trafficSign
        id = trafficSign.sourceId
        road = trafficSign.road
        location = trafficSign.location
    }

    private constructor(parcel: Parcel) : super(parcel)

    /**
     * Looks up the TrafficSignCode whose code matches the wrapped sign. With no sign or no match,
     * it falls back to the stop sign. All four icon properties return this value.
     */
    private val signIcon: Int
        get() = TrafficSignCode.values().firstOrNull { it.signCode == trafficSign?.signCode }?.drawableRes
            ?: R.drawable.ic_stop_sign

    override val icon: Int
        get() = signIcon
    override val iconSymbol: Int
        get() = signIcon
    override val notificationIcon: Int
        get() = signIcon
    override val pinIcon: Int
        get() = signIcon
    override val reportColor: Int
        get() = R.color.red
    override val reportType: BaseReportType
        get() = BaseReportType.CITS_TRAFFIC_SIGN

    override fun describeContents(): Int = 0

    /**
     * Traffic sign reports offer no share text.
     */
    override fun getShareableMessage(context: Context): String? = null

    override fun getShortDescription(context: Context): String? = trafficSign?.road

    /**
     * The Parcelable creator, placed in the companion so the framework finds it as CREATOR. It
     * restores through the private parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<TrafficSignReport> {
        override fun createFromParcel(parcel: Parcel): TrafficSignReport = TrafficSignReport(parcel)
        override fun newArray(size: Int): Array<TrafficSignReport?> = arrayOfNulls(size)
    }
}
