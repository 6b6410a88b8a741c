/*
 * Binds one reusable row layout to three kinds of sheet item, each shown as a label plus either a
 * text value or a licence plate view. bind first puts the row back to its plain state, because a
 * recycled holder may still show the previous item. It then fills the row by item type. For the
 * plate item, it looks up the stored plate with its country through LicensePlateUtil and reports
 * that plate back through the item's own callback.
 */
package nl.talririx.features.parking.models.listitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import list.ListItemInfo
import nl.talririx.R
import nl.talririx.models.enums.LicensePlateState
import nl.talririx.parking.domain.util.LicensePlateUtil
import nl.talririx.services.parking.model.common.Parking4411LicensePlate
import nl.talririx.views.parking.licenseplates.LicensePlateView
import viewholders.BaseViewHolder

/**
 * The rows of the parking zone sheet: the zone code (108); the licence plate (107): the running
 * session's plate or the chosen one, which is handed to the sheet, else a hint to choose or add a
 * plate; the payment hint (109). A tap goes to the adapter's listener.
 */
class ParkingBottomsheetRowViewHolder(parent: ViewGroup) : BaseViewHolder<ListItemInfo>(
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_parking_bottomsheet_row, parent, false)
) {
    private val label: TextView = itemView.findViewById(R.id.sheetRowLabel)
    private val value: TextView = itemView.findViewById(R.id.sheetRowValue)
    private val licensePlateView: LicensePlateView = itemView.findViewById(R.id.licensePlateView)

    override fun bind(itemInfo: ListItemInfo) {
        // Without this reset, a zone or payment row reusing a holder that last showed a plate
        // would keep the plate view and hide its value text.
        licensePlateView.visibility = View.GONE
        value.visibility = View.VISIBLE
        // The payment row sets no value, so it keeps this empty visible text.
        value.text = ""
        when (itemInfo) {
            is ParkingBottomsheetZoneListItem -> {
                label.text = getString(R.string.parking_zone_code)
                value.text = itemInfo.zoneCode
            }
            is ParkingBottomsheetLicensePlateListItem -> {
                label.text = getString(R.string.license_plate_common)
                // The running session's plate wins. Only when there is none, and the state is
                // SELECTED, is the most recent plate used. With state NONE_SELECTED and no
                // session, number is null.
                val number = itemInfo.activeParkingSession?.details?.licensePlate
                    ?: LicensePlateUtil.getRecentLicensePlate(viewContext)?.takeIf { itemInfo.licensePlateState == LicensePlateState.SELECTED }
                if (number != null) {
                    // The stored entry is rebuilt as the Parking4411LicensePlate type that both
                    // the view and the sheet's callback take.
                    val stored = LicensePlateUtil.getLicensePlateWithCountry(viewContext, number)
                    val plate = Parking4411LicensePlate(stored.number, stored.name, stored.country, stored.isCompanyCar, stored.lastUsed)
                    licensePlateView.setLicensePlate(plate)
                    licensePlateView.visibility = View.VISIBLE
                    value.visibility = View.GONE
                    // This runs on every bind of this row, so each rebind reports the plate to the
                    // sheet again.
                    itemInfo.licensePlateSelectedCallback.invoke(plate)
                } else {
                    // NONE_SELECTED asks the user to choose a plate; any other state with no plate
                    // asks to add one. For example, SELECTED with no recent plate shows the add
                    // text.
                    value.text = getString(
                        if (itemInfo.licensePlateState == LicensePlateState.NONE_SELECTED) R.string.choose_license_plate_action
                        else R.string.add_license_plate_action_long
                    )
                }
            }
            is ParkingBottomsheetPaymentListItem -> label.text = getString(R.string.parking_add_payment_method_action)
        }
        // The listener is set again on every bind, so a tap always hands over the item now shown.
        // While actions is null, a tap does nothing.
        itemView.setOnClickListener { actions?.handle(itemInfo) }
    }
}
