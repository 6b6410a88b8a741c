/*
 * Deferred action whose classId selects one of four effects on the two captured objects when
 * invoked. 0 passes the report to a Function1; 1 toggles the rating sheet's expanded flag and sets
 * a MutableState to true; 2 runs a Function0 and then shows a long banner with the
 * auto_start_disabled message and the change_in_settings action label; any other id calls
 * showCalloutIfNeeded for the device settings. Both fields are typed Object, so creators must pair
 * each id with matching types or the casts throw.
 */
package app.reports.ui;

import android.app.Application;

import androidx.compose.runtime.MutableState;

import app.bottomsheet2.AutoStartPermissionState;
import app.ble.warnings.DeviceSettingsViewModel;
import app.report.sheet.ReportBottomSheetViewModel;
import app.ui.components.Banner;
import app.util.ContextExtensionsKt;
import features.bledevices.composables.DeviceSettingsContentKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class DeferredActionRunner implements Function0 {
    public final int classId;
    public final Object target;
    public final Object $ret;

    public DeferredActionRunner(int classId, Object target, Object ret) {
        this.classId = classId;
        this.target = target;
        this.$ret = ret;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((Function1) this.target).invoke((BaseReport) this.$ret);
                return Unit.INSTANCE;
            case 1:
                MutableStateFlow sheetState = ((ReportBottomSheetViewModel) this.target).sheetState;
                // toggles the expanded flag of the current rating sheet
                ReportBottomSheetViewModel.ReportRating rating = (ReportBottomSheetViewModel.ReportRating) sheetState.getValue();
                // copy keeps the same report, flips expanded (false becomes true, true becomes
                // false) and passes false as the third argument whatever its old value was.
                sheetState.setValue(rating.copy(rating.report, !rating.expanded, false));
                ((MutableState) this.$ret).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                ((Function0) this.target).invoke();
                AutoStartPermissionState autoStartPermissionState = (AutoStartPermissionState) this.$ret;
                Application application = autoStartPermissionState.application;
                String message = ContextExtensionsKt.getStringRes(nl.talririx.R.string.auto_start_disabled, application);
                String actionLabel = ContextExtensionsKt.getStringRes(nl.talririx.R.string.change_in_settings, application);
                Banner.Duration duration = Banner.Duration.LONG;
                Banner.Message bannerMessage = new Banner.Message(message, duration, actionLabel, 0.0F, 48);
                autoStartPermissionState.bannerState.show(bannerMessage);
                return Unit.INSTANCE;
            default:
                // True is passed on every call from here, and the Lazy is handed over as the Lazy
                // object, not its value.
                DeviceSettingsContentKt.showCalloutIfNeeded((DeviceSettingsViewModel) this.target, (kotlin.Lazy) this.$ret, true);
                return Unit.INSTANCE;
        }
    }
}
