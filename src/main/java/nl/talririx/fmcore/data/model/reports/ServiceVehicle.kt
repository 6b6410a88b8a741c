/*
 * Models a service-vehicle report whose one constructor value, the vehicle Type, picks its icons,
 * title and short description. Its colour is a fixed red and it has no pin icon. Equality and
 * hashing go by the inherited id, not by the type. Parcelling writes only the type's enum name,
 * which CREATOR turns back into a new instance.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import nl.talririx.R

class ServiceVehicle(val type: Type) : BaseReport() {

    enum class Type { ROADSIDE_ASSISTANCE, TOW_SERVICE, ROAD_INSPECTOR, GRITTER_SERVICE, IMPACT_ATTENUATOR, COMMON_SERVICE }

    override val reportType = BaseReportType.SERVICE_VEHICLE
    /**
     * Computed once when the object is built, from type. All three icon properties get the same
     * resource.
     */
    override val notificationIcon = getImageResource()
    override val icon = getImageResource()
    override val iconSymbol = getImageResource()
    override val pinIcon = -1
    override val reportColor = R.color.fm_red

    /**
     * Four types share the emergency-services drawable. Gritters get the road-works drawable and
     * COMMON_SERVICE gets ic_other.
     */
    private fun getImageResource() = when (type) {
        Type.ROADSIDE_ASSISTANCE -> R.drawable.ic_emergency_services
        Type.TOW_SERVICE -> R.drawable.ic_emergency_services
        Type.ROAD_INSPECTOR -> R.drawable.ic_emergency_services
        Type.GRITTER_SERVICE -> R.drawable.ic_road_works
        Type.IMPACT_ATTENUATOR -> R.drawable.ic_emergency_services
        Type.COMMON_SERVICE -> R.drawable.ic_other
    }

    // Implementations
    override fun reportTitleText(context: Context) =
            when (type) {
                Type.ROADSIDE_ASSISTANCE -> context.getString(R.string.vehicle_type_roadside_assistance)
                Type.TOW_SERVICE -> context.getString(R.string.vehicle_type_tow_service)
                Type.ROAD_INSPECTOR -> context.getString(R.string.vehicle_type_road_inspector)
                Type.GRITTER_SERVICE -> context.getString(R.string.gritter_service)
                Type.IMPACT_ATTENUATOR -> context.getString(R.string.impact_attenuator)
                Type.COMMON_SERVICE -> context.getString(R.string.service_vehicle)
            }

    /**
     * Only roadside assistance, tow service and road inspector give a text. The other three types
     * return null.
     */
    override fun getShortDescription(context: Context) =
            when (type) {
                Type.ROADSIDE_ASSISTANCE -> context.getString(R.string.vehicle_type_roadside_assistance)
                Type.TOW_SERVICE -> context.getString(R.string.vehicle_type_tow_service)
                Type.ROAD_INSPECTOR -> context.getString(R.string.vehicle_type_road_inspector)
                else -> null
            }

    override fun getShareableMessage(context: Context): String? = null

    // BEGIN Parcelable methods
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        // Needs exactly the ServiceVehicle class, so subclasses never compare equal, plus matching
        // ids. Two instances whose ids are both null also compare equal.
        val comparison = (this === other || (ServiceVehicle::class.java == other?.javaClass && this.id == (other as BaseReport).id))
        return comparison
    }

    override fun hashCode(): Int = this.id?.hashCode() ?: super.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type's name is the only thing written, and createFromParcel rebuilds the object from
        // it alone.
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<ServiceVehicle> {
        override fun createFromParcel(parcel: Parcel): ServiceVehicle {
            // valueOf throws IllegalArgumentException if the name read back matches no Type, and
            // the !! throws on a null string.
            return ServiceVehicle(
                    Type.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ServiceVehicle?> {
            return arrayOfNulls(size)
        }
    }
    // END Parcelable methods
}
