/*
 * Describes a vehicle profile as a list row with an icon, optional expandable text, a mutable
 * checked flag and a click callback. Its id comes from the profile id, and its content hash from
 * the profile alone.
 */
package nl.talririx.models.listitems.vehicleprofile

import app.util.combineHash
import app.util.combineHashValue
import list.ListItemInfo
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile

class VehicleProfileListItem(
    val vehicleProfile: BaseVehicleProfile,
    val profileIcon: String,
    val expandable: Boolean,
    val expandableText: String?,
    var checked: Boolean,
    val clicked: () -> Unit,
) : ListItemInfo {
    override val itemViewType: Int = 74
    override val itemId: Int = 0
        .combineHash("VehicleProfileListItem")
        .combineHashValue(vehicleProfile.id)
    override val contentHash = vehicleProfile.hashCode()
}
