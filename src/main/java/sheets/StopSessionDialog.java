package sheets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.R;
import nl.talririx.views.LoaderButton;

/**
 * The map's "stop parking?" dialog: a loader button that runs {@link #onPositiveClick} and a
 * text button that runs {@link #onNegativeClick}, each with this dialog; {@link #onDismiss} is told
 * whenever the dialog goes away. The texts and actions are set before it is shown.
 */
public final class StopSessionDialog extends DialogFragment {
    public boolean isCancelable;
    public int positiveButtonText;
    public int negativeButtonText;
    public Function1<? super StopSessionDialog, Unit> onPositiveClick;
    public Function1<? super StopSessionDialog, Unit> onNegativeClick;
    public DialogInterface.OnDismissListener onDismiss;
    public LoaderButton loaderButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(isCancelable);
        View view = inflater.inflate(R.layout.dialog_stop_session, container, false);
        loaderButton = view.findViewById(R.id.stopSessionPositiveButton);
        loaderButton.setButtonText(getString(positiveButtonText));
        loaderButton.setOnClickListener(v -> {
            if (onPositiveClick != null) onPositiveClick.invoke(this);
        });
        TextView negative = view.findViewById(R.id.stopSessionNegativeButton);
        negative.setText(negativeButtonText);
        negative.setOnClickListener(v -> {
            if (onNegativeClick != null) onNegativeClick.invoke(this);
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismiss != null) onDismiss.onDismiss(dialog);
    }
}
