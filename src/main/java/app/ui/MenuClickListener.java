/*
 * Click listener that chooses its action by kind. Kind 0 invokes target as a one-argument function
 * on argument, cast to ActionDialog. Any other kind passes argument, as a MenuItem, to the target
 * activity's onOptionsItemSelected, so a view click runs the same path as a menu selection.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.functions.Function1;

import nl.talririx.controllers.activities.citsParking.CitsParkingActivity;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Decides which casts onClick applies. Targets or arguments of the wrong type throw
     * ClassCastException only when clicked.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public MenuClickListener(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0:
                //noinspection unchecked
                ((Function1) target).invoke((ActionDialog) argument);
                break;
            default:
                ((CitsParkingActivity) target).onOptionsItemSelected((MenuItem) argument);
                break;
        }
    }
}
