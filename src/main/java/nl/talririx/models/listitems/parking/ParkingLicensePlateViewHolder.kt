package nl.talririx.models.listitems.parking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import adapters.DeviceListAdapter
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.services.parking.Parking4411Api
import nl.talririx.views.parking.licenseplates.LicensePlateView
import viewholders.BaseViewHolder

/**
 * A row of the licence-plate overview ([ParkingLicensePlateListItem], view type 33): the plate and
 * its name, a check mark on the selected plate, and in edit mode a delete button instead. A tap on
 * the row goes to the adapter's listener (which selects the plate); delete asks first, removes the
 * plate from the customer's account and then from the list.
 */
class ParkingLicensePlateViewHolder(parent: ViewGroup) : BaseViewHolder<ListItemInfo>(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_parking_license_plate, parent, false)
) {
    private val licensePlateView: LicensePlateView = itemView.findViewById(R.id.licensePlateView)
    private val nameText: TextView = itemView.findViewById(R.id.licensePlateName)
    private val selectedIcon: ImageView = itemView.findViewById(R.id.licensePlateSelectedIcon)
    private val deleteButton: ImageView = itemView.findViewById(R.id.licensePlateDeleteButton)

    override fun bind(itemInfo: ListItemInfo) {
        val item = itemInfo as ParkingLicensePlateListItem
        val plate = item.parkingLicensePlate
        licensePlateView.setLicensePlate(plate)
        nameText.text = plate.name.orEmpty()
        selectedIcon.visibility = if (item.selectedState && !item.inEditState) View.VISIBLE else View.GONE
        deleteButton.visibility = if (item.inEditState) View.VISIBLE else View.GONE
        itemView.setOnClickListener { actions?.handle(item) }
        deleteButton.setOnClickListener { confirmDelete(item) }
    }

    private fun confirmDelete(item: ParkingLicensePlateListItem) {
        AlertDialog.Builder(viewContext)
            .setTitle(R.string.title_remove_license_plate)
            .setMessage(R.string.description_remove_licenseplate_parking)
            .setPositiveButton(R.string.yes_remove) { _, _ ->
                Parking4411Api.deleteLicensePlateForCustomer(viewContext, item.parkingLicensePlate.number) { deleted ->
                    val adapter = bindingAdapter as? DeviceListAdapter
                    if (deleted && adapter != null) adapter.setItems(adapter.items.filter { it !== item })
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
