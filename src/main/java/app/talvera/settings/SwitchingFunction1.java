/*
 * One Function1 class stands in for three unrelated callbacks, picked by kind. It can show or hide
 * a license plate title, load running sessions through a DAO, or store a new size into Compose
 * state.
 */
package app.talvera.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;
import androidx.sqlite.SQLiteConnection;

import app.binding.CountryFormBinding;
import app.util.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.features.talvera.main.settings.TalveRaLicensePlateSettingsFragment;
import nl.talririx.parking.data.database.session.dao.SessionDao_Impl;

public final class SwitchingFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchingFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                TalveRaLicensePlateSettingsFragment fragment = (TalveRaLicensePlateSettingsFragment) obj2;
                int it = ((Integer) obj).intValue();
                CountryFormBinding binding = (CountryFormBinding) fragment.getBinding();
                if (binding != null && (binding.titleText) != null) {
                    // The title shows only when the value is 0. For example, 0 shows it and 2
                    // hides it, and the title is left alone when there is no binding.
                    ViewUtilsKt.setVisibilityState(binding.titleText, it == 0, true);
                }
                return Unit.INSTANCE;
            case 1:
                SessionDao_Impl dao = (SessionDao_Impl) obj2;
                SQLiteConnection connection = (SQLiteConnection) obj;
                // This branch returns the DAO's result for the given connection, while the other
                // two branches return Unit.
                return SessionDao_Impl.getRunningSessions(dao, connection);
            // Any kind other than 0 or 1 comes here. The target must be a MutableState and the
            // argument an IntSize.
            default:
                MutableState sizeState = (MutableState) obj2;
                IntSize newSize = (IntSize) obj;
                // Writing the MutableState makes Compose recompose whatever reads it.
                sizeState.setValue(newSize);
                return Unit.INSTANCE;
        }
    }
}
