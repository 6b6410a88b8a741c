package nl.talririx.fmcore.models.data.cits

import android.content.Context
import android.os.Parcel
import app.background.toLocations
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * A report made from a C-ITS event: it takes the event's id and the first point of its geometry.
 * Subclasses supply the icon and type; the symbol, pin and notification icons default to the icon.
 */
abstract class CitsBaseReport : BaseReport {

    constructor(event: BaseEvent) : super() {
        id = event.info.eventID
        location = event.toLocations().firstOrNull()
    }

    constructor(parcel: Parcel) : super(parcel)

    override val iconSymbol: Int
        get() = icon
    override val pinIcon: Int
        get() = icon
    override val notificationIcon: Int
        get() = icon
    override val reportColor: Int
        get() = R.color.orange

    override fun describeContents(): Int = 0

    override fun getShareableMessage(context: Context): String? = null
}
