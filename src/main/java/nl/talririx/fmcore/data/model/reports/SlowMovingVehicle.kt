/*
 * Describes a slow-moving-vehicle report on BaseReport with a fixed type, title and description
 * text, the fm_red colour and fixed icons, no shareable message, and -1 in place of a pin
 * drawable. Equality requires exactly this class and the same id, and the hash uses the id,
 * falling back to the base hash when the id is null.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.util.wrappedContext
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import nl.talririx.R

@Parcelize
class SlowMovingVehicle() : BaseReport() {

    override val reportType: BaseReportType
        get() = BaseReportType.SLOW_MOVING_VEHICLE

    override val icon: Int
        @DrawableRes
        get() = R.drawable.ic_slow_moving_vehicle

    /**
     * Cached on first read, it is simply the same drawable as icon.
     */
    @IgnoredOnParcel
    override val notificationIcon: Int by lazy { icon }

    override val reportColor: Int
        @ColorRes
        get() = R.color.fm_red

    override val iconSymbol: Int
        get() = R.drawable.ic_slow_moving_vehicle_symbol

    override val pinIcon: Int
        @DrawableRes
        get() = -1

    override fun reportTitleText(context: Context): String {
        return context.wrappedContext.getString(R.string.slow_moving_vehicle)
    }

    override fun getShortDescription(context: Context): String {
        return context.wrappedContext.getString(R.string.slow_moving_vehicle_ahead)
    }

    override fun getShareableMessage(context: Context): String? {
        return null
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other?.javaClass == SlowMovingVehicle::class.java) {
            id == (other as SlowMovingVehicle).id
        } else false
    }
}
