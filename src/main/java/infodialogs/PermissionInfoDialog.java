package infodialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

import nl.talririx.R;

/**
 * Explains a permission before it is asked for: an icon, a text, and a button that runs the request
 * (the movement auto-start page shows it for physical activity). "Not now" closes it.
 */
public final class PermissionInfoDialog extends AlertDialog {

    public PermissionInfoDialog(Context context) {
        super(context);
    }

    /**
     * Fills [dialog]: [iconRes], [descriptionRes], the button running [onAccept], and [onDecline]
     * (a Function0, or null) when it is closed with "not now". [defaults] is the caller's
     * default-argument mask; nothing is read from it.
     */
    public static void setup(PermissionInfoDialog dialog, int iconRes, int descriptionRes, Function0<?> onAccept, Function0<?> onDecline, int defaults) {
        Context context = dialog.getContext();
        dialog.setIcon(iconRes);
        dialog.setMessage(context.getString(descriptionRes));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.action_ok), (d, which) -> {
            if (onAccept != null) {
                onAccept.invoke();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.not_now), (d, which) -> {
            if (onDecline != null) {
                onDecline.invoke();
            }
        });
    }
}
