/*
 * Draws the data warning message for a data-warning item. It formats the last report sync time as
 * hours and minutes and loads the localized title. A subtitle with that time is added only for the
 * long warning level.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.datamanager.ReportsSyncWorker;
import app.flow.combine.AppTopContentViewModel;
import app.language.LocaleStringResources;
import di.WarningLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataWarningContent implements Function2 {

    /**
     * Typed as the general item, but invoke casts it to DataWarningItem, so any other item type
     * throws ClassCastException when drawn.
     */
    public final AppTopContentViewModel.AppTopItem warningState;

    public DataWarningContent(AppTopContentViewModel.AppTopItem warningItem) {
        this.warningState = warningItem;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(190525943, intValue, -1, "nl.talririx.fmx.composables.apptop.AppTopContent.<anonymous>.<anonymous>.<anonymous> (AppTopContent.kt:282)");
            }
            // The time comes from the last sync run held in a static field, not from the current
            // clock; a run at 14:05 local time is formatted as "14:05".
            long currentTimeMillis = ReportsSyncWorker.lastRunMillis;
            String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(currentTimeMillis));
            String title = LocaleStringResources.stringResourceLocale(nl.talririx.R.string.aa_datawarning_title, composer, 6);
            // The replace group wraps the conditional string lookup so the composer's slots line
            // up whether or not the subtitle is loaded.
            composer.startReplaceGroup(-1185456855);
            // The subtitle with the time is only shown for the long warning.
            String subtitle = ((AppTopContentViewModel.AppTopItem.DataWarningItem)this.warningState).level == WarningLevel.WARNING_LONG ? LocaleStringResources.stringResourceLocaleFormat(nl.talririx.R.string.aa_datawarning_subtitle, new Object[]{time}, composer, 6) : null;
            composer.endReplaceGroup();
            // The subtitle is null whenever the level is not WARNING_LONG, so only the title is
            // given then.
            AppTopMessageKt.dataWarningMessage(title, subtitle, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
