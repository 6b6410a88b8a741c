/*
 * Listener that closes the dialog given at construction on any click, whichever view was clicked.
 */
package app.contacts3;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
	public final ContactsPermissionDialog dialog;

	public DismissClickListener(ContactsPermissionDialog contactsPermissionDialog) {
		this.dialog = contactsPermissionDialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
