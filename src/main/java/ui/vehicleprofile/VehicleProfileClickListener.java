/*
 * Selects a vehicle profile row once. A click on an unselected view marks it selected and runs the
 * item's clicked action; clicks while it is already selected do nothing.
 */
package ui.vehicleprofile;

import android.view.View;

import nl.talririx.models.listitems.vehicleprofile.VehicleProfileListItem;

public final class VehicleProfileClickListener implements View.OnClickListener {

	public final View view;

	public final VehicleProfileListItem item;

	public VehicleProfileClickListener(final View view, final VehicleProfileListItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final void onClick(final View view) {
		// Tests the stored view, not the view passed to onClick.
		if (!this.view.isSelected()) {
			this.view.setSelected(true);
			this.item.getClicked().invoke();
		}
	}
}
