package clicklisteners;

import android.content.Context;
import android.view.View;

import app.dialogs6.ConfirmationDialog;

import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.controllers.fragments.about.AboutInstagramClickListener;
import nl.talririx.features.bledevices.views.fragments.EditDeviceFragment;

/**
 * Click listeners R8 merged into one class; kind chooses the action. 2: the edit-device screen's
 * unpair button asks to confirm, then unpairs the device; 12: the about screen's test-manager row
 * (the same as the built about screen's listener for it).
 */
public final class ContextClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;
    public final Object target;

    public ContextClickListener(int kind, Context context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                EditDeviceFragment fragment = (EditDeviceFragment) target;
                new ConfirmationDialog(context, context.getString(R.string.fm_one_unpair_title), context.getString(R.string.fm_one_unpair_message),
                        false, context.getString(R.string.fm_one_unpair_confirm), context.getString(R.string.action_cancel), null,
                        dialog -> {
                            fragment.getViewModel().unpair();
                            dialog.dismiss();
                            return Unit.INSTANCE;
                        },
                        dialog -> {
                            dialog.dismiss();
                            return Unit.INSTANCE;
                        }, null).show();
                return;
            }
            case 12:
                new AboutInstagramClickListener(1, context, target).onClick(view);
                return;
        }
    }
}
