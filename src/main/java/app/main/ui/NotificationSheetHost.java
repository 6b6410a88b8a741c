/*
 * Composable host that decides whether the notification-permission sheet is shown. It takes the
 * activity's BottomSheetViewModel and collects its visibilityFlow as Compose State. While that
 * value is anything other than HIDE, it wraps NotificationPermissionSheet in FMXTheme and hands it
 * the same State object.
 */
package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.bottomsheet2.BottomSheetViewModel;
import app.bottomsheet2.ProgressState;
import app.compose.wrappers2.ThemeKt;
import kotlin.Unit;
import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.jvm.functions.Function2;

public final class NotificationSheetHost implements Function2 {
    public final MainActivity activity;

    public NotificationSheetHost(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1915384753, intValue, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpNotificationPermissionBottomSheet.<anonymous>.<anonymous> (MainActivity.kt:1554)");
            }
            BottomSheetViewModel bottomSheetViewModel = (BottomSheetViewModel) this.activity.permissionsViewModel.getValue();
            // Reading this State's value below makes this body recompose when the flow emits, so
            // the sheet is added or removed with each emission.
            State collectAsState = SnapshotStateKt.collectAsState(bottomSheetViewModel.visibilityFlow, null, composer, 0, 1);
            if (collectAsState.getValue() != ProgressState.HIDE) {
                // The State object itself is passed, not its current value, so the sheet reads the
                // up-to-date PROGRESS flag when it composes.
                ThemeKt.FMXTheme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(592867568, true, new NotificationPermissionSheet(this.activity, collectAsState), composer, 54), composer, 48, 1);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
