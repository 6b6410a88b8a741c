package nl.talririx.models.listitems.parking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.views.parking.licenseplates.LicensePlateView
import viewholders.BaseViewHolder

/**
 * A row of the licence-plate overview ([ParkingLicensePlateListItem], view type 33): the plate and
 * its name, and a check mark on the selected plate (hidden in edit mode). A tap on the row goes to
 * the adapter's listener (which selects the plate outside edit mode).
 */
class ParkingLicensePlateViewHolder(parent: ViewGroup) : BaseViewHolder<ListItemInfo>(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_parking_license_plate, parent, false)
) {
    private val licensePlateView: LicensePlateView = itemView.findViewById(R.id.licensePlateView)
    private val nameText: TextView = itemView.findViewById(R.id.licensePlateName)
    private val selectedIcon: ImageView = itemView.findViewById(R.id.licensePlateSelectedIcon)

    override fun bind(itemInfo: ListItemInfo) {
        val item = itemInfo as ParkingLicensePlateListItem
        val plate = item.parkingLicensePlate
        licensePlateView.setLicensePlate(plate)
        nameText.text = plate.name.orEmpty()
        selectedIcon.visibility = if (item.selectedState && !item.inEditState) View.VISIBLE else View.GONE
        itemView.setOnClickListener { actions?.handle(item) }
    }
}
