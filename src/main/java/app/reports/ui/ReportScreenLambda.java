/*
 * Holds the arguments for one of two composable calls, the report list content or the warnings
 * bridge section, and replays that call with a given Composer. The constructor used fixes which
 * call runs. Seven untyped fields carry the captured values, and their types depend on that
 * choice. Invoke casts them back and forwards them together with the flag and adjusted changed
 * flags.
 */
package app.reports.ui;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.navigation4.SettingToggleCallback;
import app.valsadex.SettingsWarningsOpenBridgeSection;
import app.dispatch2.ReportCategory;
import app.dispatch2.ReportsListViewModel;
import nl.talririx.fmx.models.data.country.Country;
import settings.warnings.WarningsSettingsViewModel;

public final class ReportScreenLambda implements Function2 {

    // 0 renders the report list content, any other value the warnings section
    public final int variant;
    public final Modifier.Companion modifier;
    /**
     * These Object fields are shared by both variants and mean different things in each. They must
     * be read with the casts in invoke that match the variant.
     */
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
    public final Object captured6;
    public final Object captured7;
    public final boolean flag;
    public final int changed;

    public ReportScreenLambda(Modifier.Companion modifier, Function2 firstContent, Function2 secondContent, Function3 thirdContent, Function1 onChange, Function0 action, SettingToggleCallback settingToggleCallback, WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState, boolean flag, int changed) {
        // Selects the warnings variant; the seven values are stored in parameter order, captured1
        // through captured7.
        this.variant = 1;
        this.modifier = modifier;
        this.captured1 = firstContent;
        this.captured2 = secondContent;
        this.captured3 = thirdContent;
        this.captured4 = onChange;
        this.captured5 = action;
        this.captured6 = settingToggleCallback;
        this.captured7 = basicWarningUIState;
        this.flag = flag;
        this.changed = changed;
    }

    public ReportScreenLambda(Modifier.Companion modifier, boolean flag, List firstList, ReportsListViewModel reportsListViewModel, ReportCategory reportCategory, Country country, List secondList, Bundle bundle, Function0 action, int changed) {
        // Selects the list-content variant, and the assignments do not follow parameter order. The
        // second list goes to captured2 and the view model to captured3, so invoke reads
        // captured1, 3, 4, 5, 2, 6, 7 to rebuild the call's argument order.
        this.variant = 0;
        this.modifier = modifier;
        this.flag = flag;
        this.captured1 = firstList;
        this.captured3 = reportsListViewModel;
        this.captured4 = reportCategory;
        this.captured5 = country;
        this.captured2 = secondList;
        this.captured6 = bundle;
        this.captured7 = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                // In both branches the captured flags get their low bit set before
                // updateChangedFlags. The Integer argument must be non-null but is otherwise
                // unused.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Bundle bundle = (Bundle) this.captured6;
                Function0 action = (Function0) this.captured7;
                // ReportListContent receives the first list from captured1, and the second list
                // from captured2 placed after the view model, category and country.
                ReportListContentKt.ReportListContent(this.modifier, this.flag, (List) this.captured1, (ReportsListViewModel) this.captured3, (ReportCategory) this.captured4, (Country) this.captured5, (List) this.captured2, bundle, action, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 action = (Function0) this.captured5;
                SettingToggleCallback settingToggleCallback = (SettingToggleCallback) this.captured6;
                WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState = (WarningsSettingsViewModel.BasicWarningUIState) this.captured7;
                boolean flag = this.flag;
                SettingsWarningsOpenBridgeSection.SettingsWarningsOpenBridge(this.modifier, (Function2) this.captured1, (Function2) this.captured2, (Function3) this.captured3, (Function1) this.captured4, action, settingToggleCallback, basicWarningUIState, flag, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
