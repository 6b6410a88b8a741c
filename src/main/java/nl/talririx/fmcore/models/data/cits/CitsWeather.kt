/*
 * Builds ice-on-the-road reports from C-ITS events or from parcels. The event constructor leaves
 * the id and the first geometry point to CitsBaseReport, and this class only fixes the icons and
 * the report type; the inherited notification icon falls back to ic_snow.
 */
package nl.talririx.fmcore.models.data.cits

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReportType

/**
 * A C-ITS weather warning (ice on the road) ahead: shown with the snow icon, a fixed title and the
 * road as subtitle.
 */
class CitsWeather : CitsBaseReport {

    constructor(event: BaseEvent) : super(event)

    /**
     * Private, so only CREATOR rebuilds a report from a parcel; the base constructor does all the
     * reading.
     */
    private constructor(parcel: Parcel) : super(parcel)

    override val icon: Int
        get() = R.drawable.ic_snow
    override val iconSymbol: Int
        get() = R.drawable.ic_snow_symbol
    override val pinIcon: Int
        get() = R.drawable.ic_snow_pin
    override val reportType: BaseReportType
        get() = BaseReportType.CITS_WEATHER

    fun getIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, icon)

    fun getTitle(context: Context): String = context.getString(R.string.cits_ice_on_the_road)

    /**
     * Gives an empty string when road is null, so callers never get null.
     */
    fun getSubtitle(context: Context): String = road.orEmpty()

    override fun getShortDescription(context: Context): String? = getTitle(context)

    companion object CREATOR : Parcelable.Creator<CitsWeather> {
        override fun createFromParcel(parcel: Parcel): CitsWeather = CitsWeather(parcel)
        override fun newArray(size: Int): Array<CitsWeather?> = arrayOfNulls(size)
    }
}
