/*
 * Zero-argument action whose behaviour is chosen by kind, with receiver and argument cast
 * differently in each branch. Kind 0 runs the argument callback only while the rate model is
 * unrated. Kind 1 opens AboutActivity and logs the "about" menu tap. Any other kind drops the last
 * warning from the HUD view model while its status view is visible.
 */
package app.report.sheet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import nl.talririx.databinding.ActivityHudBinding;
import app.drive.report.DriveReportViewModel;
import app.menu.MenuViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import nl.talririx.features.hud.views.activities.HUDActivity;
import nl.talririx.fmx.activities.main.SignalViewModel;
import nl.talririx.fmx.activities.menu.about.AboutActivity;
import kotlin.jvm.functions.Function0;

public final class MenuActionRunnable implements Function0 {

    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * The constructor parameter names do not match the fields: context becomes receiver and helper
     * becomes argument.
     */
    public MenuActionRunnable(int kindIndex, Object context, Object helper) {
        this.kind = kindIndex;
        this.receiver = context;
        this.argument = helper;
    }


    @Override
    public Object invoke() {
        // Only 0 and 1 are matched explicitly; every other kind value takes the HUD branch, so
        // receiver and argument must then be an ActivityHudBinding and a HUDActivity.
        switch (kind) {
            case 0: {
                Function0 function0 = (Function0)this.argument;
                if (!((SignalViewModel.RateModel)this.receiver).isRated) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Context context = (Context)this.receiver;
                // The activity starts before the tap is logged, so if startActivity throws,
                // nothing is logged.
                context.startActivity(new Intent(context, AboutActivity.class));
                ((MenuViewModel)this.argument).logHamburgerItemTapped("about");
                return Unit.INSTANCE;
            }
            default: {
                ActivityHudBinding binding = (ActivityHudBinding)this.receiver;
                HUDActivity hudActivity = (HUDActivity)this.argument;
                // Warnings are touched only while the status view is shown.
                if (binding.statusView.getVisibility() == View.VISIBLE) {
                    DriveReportViewModel viewModel = hudActivity.getViewModel();
                    // Kotlin's removeLast throws NoSuchElementException on an empty list, so this
                    // branch needs at least one warning present.
                    ArrayList warnings = viewModel.getWarnings();
                    // The same list object is handed back to setWarnings after CollectionsKt.removeLast runs on it.
                    CollectionsKt.removeLast(warnings);
                    viewModel.setWarnings(warnings);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
