/*
 * Dispatches a click by actionType: 0 asks a ModularContentView's listener to update now, 1
 * dismisses a what's-new dialog, and any other value reports a button tap to the MainActivity's
 * view model. The target is cast in each branch, so it must match the actionType it was created
 * with.
 */
package app.callbacks6;

import android.view.View;

import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.fmx.activities.main.MainViewModel;
import nl.talririx.views.ModularContentView;

import app.dialogs4.ReportOnTwoWhatsNewDialog;

public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public MultiActionClickListener2(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch(this.actionType) {
            case 0: {
                ModularContentView current = (ModularContentView)this.target;
                ModularContentView.ContentActionListener listener = current.listener;
                // With no listener set, the tap is ignored.
                if (listener != null) {
                    listener.onUpdateNow();
                }
                break;
            }
            case 1: {
                ReportOnTwoWhatsNewDialog reportOnTwoWhatsNewDialog = (ReportOnTwoWhatsNewDialog)this.target;
                reportOnTwoWhatsNewDialog.dismiss();
                break;
            }
            default: {
                MainActivity mainActivity = (MainActivity)this.target;
                int key = MainActivity.REQUEST_CODE_MAIN;
                // ButtonTapped is a singleton, so every tap sends the same action instance.
                mainActivity.getMainViewModel().onUiAction(MainViewModel.UiAction.ButtonTapped.INSTANCE);
                break;
            }
        }

    }
}
