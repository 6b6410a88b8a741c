/*
 * Composable body that draws the report button on the main activity's content view. It observes
 * the view model's showReportButton LiveData, reads the hosting Android View and the localized
 * report label. It remembers two callbacks: one built from the activity alone and one built from
 * the view and the activity. All of these go to ReportButton, so the button recomposes whenever
 * the LiveData value changes.
 */
package app.main.ui;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.location.ActionRunner;
import app.gps.warnings.ReportButtonKt;
import app.language.LocaleStringResources;
import kotlin.Unit;
import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentReportButtonContent implements Function2 {
    public final MainActivity activity;

    public ContentReportButtonContent(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1952728976, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpContentComposeView.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1971)");
            }
            // Until the LiveData holds a value, the state reads false, so ReportButton receives
            // false on the first composition.
            State<Boolean> showReportButton$delegate = LiveDataAdapterKt.observeAsState(this.activity.getMainViewModel().showReportButton, false, composer, 48);
            // The View is read from the composition local, so the second callback is bound to the
            // View that actually hosts this composition.
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
            String stringResourceLocale = LocaleStringResources.stringResourceLocale(nl.talririx.R.string.action_report, composer, 6);
            composer.startReplaceGroup(-1202134606);
            boolean changedInstance = composer.changedInstance(this.activity);
            Object value = composer.rememberedValue();
            if (changedInstance || value == Composer.Companion.getEmpty()) {
                MainActivity mainActivity = this.activity;
                value = new ActionRunner(mainActivity, 3);
                composer.updateRememberedValue(value);
            }
            Function0 function0 = (Function0) value;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1202131720);
            // The non-short-circuit | makes both changedInstance calls run on every composition,
            // which keeps the composer's checks in the same order each time. The callback is
            // rebuilt when either the view or the activity changes.
            boolean changedInstance2 = composer.changedInstance(view) | composer.changedInstance(this.activity);
            Object value2 = composer.rememberedValue();
            if (changedInstance2 || value2 == Composer.Companion.getEmpty()) {
                MainActivity mainActivity2 = this.activity;
                value2 = new app.action.ActionRunner(1, view, mainActivity2);
                composer.updateRememberedValue(value2);
            }
            composer.endReplaceGroup();
            ReportButtonKt.ReportButton(null, stringResourceLocale, function0, (Function0) value2, (Boolean) showReportButton$delegate.getValue(), composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
