/*
 * Stores the inputs of one ElbeNiaDialog call so the dialog can be composed again with them: the
 * modifier, the view model, the activity, the changed flags and the default mask.
 */
package app.elbenia;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * This runs when a recompose scope restarts. It calls ElbeNiaDialog again with the arguments
 * captured from the first call.
 */
public final class ElbeNiaDialogContent implements Function2 {
    public final Modifier.Companion modifier;
    public final ElbeNiaDialogViewModel viewModel;
    public final Activity activity;
    /**
     * Changed flags from the first call. They are adjusted before each replay and are never used
     * raw.
     */
    public final int changedFlags;
    /**
     * Default mask from the first call. It is passed on unchanged, so the same parameters fall
     * back to their defaults on every replay.
     */
    public final int defaultFlags;

    public ElbeNiaDialogContent(Modifier.Companion modifier, ElbeNiaDialogViewModel viewModel, Activity activity, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.activity = activity;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // OR-ing in bit 0 marks the restarted call as forced. updateChangedFlags then adapts the
        // stored flags to the new call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Activity activity = this.activity;
        int defaultFlags = this.defaultFlags;
        // The argument order matches the first call, with the composer placed between the activity
        // and the flag values.
        ElbeNiaDialogKt.ElbeNiaDialog(modifier, viewModel, activity, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
