package soundpacks;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialogs4.DownloadElbeNiaDialog;
import app.dialogs4.ElbeNiaBuyBackgroundDialog;

import nl.talririx.features.bledevices.views.fragments.WarningsFragment;
import nl.talririx.models.enums.SoundPacks;

/**
 * Click listeners R8 merged into one class; kind chooses the action. 23: the device warnings
 * screen's emergency-vehicle button plays that warning on the device. The sound-pack settings' rows
 * and banners (the pack and its row): 0, a pack not owned yet opens its buy dialog (the store's
 * purchase, which stays the store's to grant); 1, a bought pack not on the device yet opens its
 * download dialog.
 */
public final class ElbeNiaActionListener implements View.OnClickListener {
    public final Object target;
    public final Object row;
    public final int kind;

    public ElbeNiaActionListener(Object target, int kind) {
        this(target, null, kind);
    }

    public ElbeNiaActionListener(Object target, Object row, int kind) {
        this.target = target;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 23: {
                WarningsFragment fragment = (WarningsFragment) target;
                fragment.getViewModel().playEmergencyVehicle(fragment.requireContext());
                return;
            }
            case 0: {
                FragmentActivity activity = findActivity(view.getContext());
                if (activity != null) {
                    ElbeNiaBuyBackgroundDialog dialog = new ElbeNiaBuyBackgroundDialog();
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("ARGS_ELBENIA", (SoundPacks) target);
                    arguments.putBoolean("ARGS_PLAY_SOUND", true);
                    arguments.putBoolean("ARGS_RESET_ORIENTATION", false);
                    dialog.setArguments(arguments);
                    dialog.show(activity.getSupportFragmentManager(), "ElbeNiaBuyBackgroundDialog");
                }
                return;
            }
            case 1: {
                FragmentActivity activity = findActivity(view.getContext());
                if (activity != null) {
                    DownloadElbeNiaDialog dialog = new DownloadElbeNiaDialog();
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("ARGS_ELBENIA", (SoundPacks) target);
                    arguments.putBoolean("ARGS_RESET_ORIENTATION", false);
                    dialog.setArguments(arguments);
                    dialog.show(activity.getSupportFragmentManager(), "DownloadElbeNiaDialog");
                }
                return;
            }
        }
    }

    /** The activity a view's context belongs to (through its wrappers), or null. */
    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
