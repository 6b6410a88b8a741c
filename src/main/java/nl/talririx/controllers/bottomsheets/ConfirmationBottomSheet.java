/*
 * A confirm/cancel bottom sheet configured through public fields, which callers fill before the
 * view is bound. bindContent picks one of two LoaderButton views as the confirm button and loads
 * title, button and message texts from resource ids. It then wires the button and the cancel text
 * view to listeners that hand the sheet to the callbacks. An unset field leaves its view
 * untouched. These listeners do not dismiss the sheet, so closing it is up to the callbacks.
 */
package nl.talririx.controllers.bottomsheets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.R;
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet;
import nl.talririx.views.LoaderButton;

public final class ConfirmationBottomSheet extends BaseBottomSheet {

    public Function1<? super ConfirmationBottomSheet, Unit> cancelAction;
    public LoaderButton confirmButton;
    public Integer confirmTextResId;
    public Integer messageResId;
    public Function1<? super ConfirmationBottomSheet, Unit> confirmAction;
    public boolean useAlternateButton;
    public Integer titleResId;

    @Override
    public void bindContent(View view) {
        // useAlternateButton true selects bottomSheetSignInButton, otherwise
        // bottomSheetGoogleLogin. The chosen button is kept in confirmButton after binding, and
        // each later use null-checks it.
        this.confirmButton = (LoaderButton) view.findViewById(useAlternateButton ? R.id.bottomSheetSignInButton : R.id.bottomSheetGoogleLogin);
        LoaderButton loaderButton = this.confirmButton;
        if (loaderButton != null) {
            loaderButton.setVisibility(View.VISIBLE);
        }
        // This cancel text view serves two roles: it shows the messageResId text and it receives
        // the cancel listener.
        TextView textView = (TextView) view.findViewById(R.id.bottomSheetCancel);
        Integer titleId = this.titleResId;
        if (titleId != null) {
            TextView textView2 = (TextView) view.findViewById(R.id.bottomSheetTitle);
            if (textView2 != null) {
                textView2.setText(view.getContext().getString(titleId.intValue()));
            }
        }
        Integer textId = this.confirmTextResId;
        if (textId != null) {
            LoaderButton loaderButton2 = this.confirmButton;
            if (loaderButton2 != null) {
                // The resolved string is applied both through setButtonText and directly on the
                // LoaderButton's inner Button.
                String text = loaderButton2.getContext().getString(textId.intValue());
                loaderButton2.setButtonText(text);
                Button button = loaderButton2.getButton();
                button.setText(text);
            }
        }
        Function1<? super ConfirmationBottomSheet, Unit> confirm = this.confirmAction;
        if (confirm != null) {
            LoaderButton loaderButton3 = this.confirmButton;
            if (loaderButton3 != null) {
                loaderButton3.setOnClickListener(new ConfirmClickListener(confirm, this));
            }
        }
        Integer messageId = this.messageResId;
        if (messageId != null) {
            int intValue = messageId.intValue();
            if (textView != null) {
                textView.setText(view.getContext().getString(intValue));
            }
        }
        // Without a cancelAction, the cancel text view gets no click listener at all.
        Function1<? super ConfirmationBottomSheet, Unit> cancel = this.cancelAction;
        if (cancel != null) {
            if (textView != null) {
                textView.setOnClickListener(new ConfirmationSecondaryClickListener(cancel, this, textView));
            }
        }
    }

    @Override
    public void onCleanup() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutResId() {
        return 2131558507;
    }

}
