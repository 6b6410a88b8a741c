package parkingactions;

import adapters.DeviceListAdapter;
import app.callback.ValueHandler;
import list.ListItemInfo;
import nl.talririx.controllers.fragments.parking.general.ParkingLicensePlatesOverviewFragment;
import nl.talririx.models.listitems.parking.ParkingLicensePlateListItem;
import nl.talririx.parking.domain.util.LicensePlateUtil;

/**
 * A tap on a row of the licence-plate overview: outside edit mode the tapped plate becomes the
 * selected one (the only row marked, and saved as the most recent plate); while editing, taps do
 * nothing.
 */
public final class PlateSelectionListener implements ValueHandler<ListItemInfo> {
    public final ParkingLicensePlatesOverviewFragment fragment;
    public final DeviceListAdapter adapter;

    public PlateSelectionListener(ParkingLicensePlatesOverviewFragment fragment, DeviceListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void handle(ListItemInfo item) {
        Object row = item;
        if (fragment.getViewModel().inEditState || !(row instanceof ParkingLicensePlateListItem)) {
            return;
        }
        ParkingLicensePlateListItem tapped = (ParkingLicensePlateListItem) row;
        for (Object other : adapter.getItems()) {
            if (other instanceof ParkingLicensePlateListItem) {
                ((ParkingLicensePlateListItem) other).setSelectedState(other == tapped);
            }
        }
        LicensePlateUtil.INSTANCE.saveRecentLicensePlateData(fragment.requireContext(),
                tapped.getParkingLicensePlate().getNumber(), tapped.getParkingLicensePlate().getCountry());
        adapter.notifyDataSetChanged();
    }
}
