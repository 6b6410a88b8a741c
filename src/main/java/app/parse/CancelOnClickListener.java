/*
 * Dialog click handler that cancels the dialog whichever button was pressed.
 */
package app.parse;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
