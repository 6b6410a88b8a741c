/*
 * Composes ElbeNiaDialog with a view model obtained through Hilt. It looks up the current
 * ViewModelStoreOwner, builds a Hilt factory for that owner, and fetches or creates an
 * ElbeNiaDialogViewModel in the owner's store. It then shows the dialog with the default modifier
 * and activity. A single stateless instance is shared by every use.
 */
package app.elbenia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ElbeNiaViewModelLambda implements Function2 {
    public static final ElbeNiaViewModelLambda INSTANCE = new ElbeNiaViewModelLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        // If the low bits equal 2 and the composer can skip, nothing is recomposed, and the view
        // model lookup below does not run either.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1883914031, changed, -1, "nl.talririx.fmx.composables.elbenia.ComposableSingletons$ElbeNiaDialogKt.lambda-2.<anonymous> (ElbeNiaDialog.kt:383)");
            }
            // The outer group and the nested group 564614654 must both be closed before
            // elbeNiaDialog is called.
            composer.startReplaceableGroup(-550968255);
            // The owner comes from the LocalViewModelStoreOwner composition local. With no owner
            // provided there is no store to hold the view model, so the code throws instead of
            // composing.
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 8);
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelProvider.Factory hiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, composer, 8);
            composer.startReplaceableGroup(564614654);
            // With a null key, viewModel returns the ElbeNiaDialogViewModel already in this
            // owner's store, or creates one through the Hilt factory. Recompositions under the
            // same owner therefore get the same instance.
            ViewModel viewModel = ViewModelKt.viewModel(ElbeNiaDialogViewModel.class, current, null, hiltViewModelFactory, composer, 4168, 0);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The default mask 5 (bits 0 and 2) makes ElbeNiaDialog use defaults for the
            // modifier and the activity, so both nulls are replaced.
            ElbeNiaDialogKt.ElbeNiaDialog(null, (ElbeNiaDialogViewModel) viewModel, null, composer, 0, 5);
            // Closes the trace section opened at the start of the else branch. Like the start, it
            // runs only while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
