/*
 * Restart callback that re-runs SettingsContact with the modifier, contacts view model,
 * confirmation dialog view model and a Function1, so the contacts settings block can recompose on
 * its own.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.contacts2.ContactsViewModel;
import app.dialogs5.ConfirmationDialogViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemListContent implements Function2 {
    public final ContactsViewModel changedFlags;
    /**
     * dialogs holds the int changed flags from the first call.
     */
    public final int dialogs;
    public final Function1 model;
    public final Modifier.Companion modifier;
    public final ConfirmationDialogViewModel state;

    public ItemListContent(Modifier.Companion companion, ContactsViewModel contactsViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, Function1 function1, int i) {
        this.modifier = companion;
        this.changedFlags = contactsViewModel;
        this.state = confirmationDialogViewModel;
        this.model = function1;
        this.dialogs = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit set on the saved flags forces the restarted call to run instead of skipping.
        SettingsContactKt.SettingsContact(this.modifier, this.changedFlags, this.state, this.model, composer, RecomposeScopeImplKt.updateChangedFlags(this.dialogs | 1));
        return Unit.INSTANCE;
    }
}
