package soundpacks;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.controllers.fragments.settings.SoundPackDirections;
import app.dialogs4.DownloadElbeNiaDialog;
import bottomsheet.DefaultBottomSheetKt;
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
                FragmentActivity activity = (FragmentActivity) DefaultBottomSheetKt.findActivity(view.getContext());
                if (activity != null) {
                    ElbeNiaBuyBackgroundDialog dialog = new ElbeNiaBuyBackgroundDialog();
                    dialog.setArguments(new SoundPackDirections((SoundPacks) target, true, false).getArguments());
                    dialog.show(activity.getSupportFragmentManager(), "ElbeNiaBuyBackgroundDialog");
                }
                return;
            }
            case 1: {
                FragmentActivity activity = (FragmentActivity) DefaultBottomSheetKt.findActivity(view.getContext());
                if (activity != null) {
                    DownloadElbeNiaDialog dialog = new DownloadElbeNiaDialog();
                    dialog.setArguments(new SoundPackDirections((SoundPacks) target, false, false).getArguments());
                    dialog.show(activity.getSupportFragmentManager(), "DownloadElbeNiaDialog");
                }
                return;
            }
        }
    }
}
