package sheets;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.R;
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet;
import nl.talririx.views.LoaderButton;

/**
 * The map's "stop parking?" sheet on the confirmation layout, bound as ConfirmationBottomSheet
 * binds it: the positive loader button runs {@link #onPositiveClick} and the secondary text runs
 * {@link #onNegativeClick}, each with this sheet; {@link #onDismiss} is told whenever it goes away.
 * The texts and actions are set before it is shown.
 */
public final class StopSessionDialog extends BaseBottomSheet {
    public boolean isCancelable;
    public int positiveButtonText;
    public int negativeButtonText;
    public Function1<? super StopSessionDialog, Unit> onPositiveClick;
    public Function1<? super StopSessionDialog, Unit> onNegativeClick;
    public DialogInterface.OnDismissListener onDismiss;
    public LoaderButton loaderButton;

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_sheet_confirmation;
    }

    @Override
    public void bindContent(View view) {
        setCancelable(isCancelable);
        loaderButton = view.findViewById(R.id.primaryButtonPositive);
        loaderButton.setVisibility(View.VISIBLE);
        loaderButton.setButtonText(view.getContext().getString(positiveButtonText));
        loaderButton.setOnClickListener(v -> {
            if (onPositiveClick != null) onPositiveClick.invoke(this);
        });
        TextView negative = view.findViewById(R.id.secondaryButton);
        negative.setText(negativeButtonText);
        negative.setOnClickListener(v -> {
            if (onNegativeClick != null) onNegativeClick.invoke(this);
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismiss != null) onDismiss.onDismiss(dialog);
    }
}
