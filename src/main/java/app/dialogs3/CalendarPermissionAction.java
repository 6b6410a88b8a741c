/*
 * Turns a click into one of two actions chosen by kind. Kind 0 runs primary if it is not null,
 * then runs secondary. Any other kind reads primary as the calendar view model and secondary as
 * the Activity. It then resets the UI state, marks it denied, or asks the system for
 * READ_CALENDAR.
 */
package app.dialogs3;

import android.app.Activity;

import app.bottomsheet2.SelectionHandler;
import app.permissions.PermissionChecker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import settings.general.CalendarViewModel;

/**
 * Click actions: kind 0 runs an optional callback followed by a second one; any other kind
 * checks the calendar permission and updates the state or requests the permission.
 */
public final class CalendarPermissionAction implements Function0 {
    /**
     * Picks the branch in invoke: 0 for the callback pair, any other value for the permission
     * flow. It also decides how primary and secondary are cast, so a mismatched pair throws a
     * ClassCastException.
     */
    public final int kind;

    public CalendarPermissionAction(final int kind, final Object primary, final Object secondary) {
        this.kind      = kind;
        this.primary   = primary;
        this.secondary = secondary;
    }

    public final Object primary;
    public final Object secondary;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function0 firstCallback = (Function0) primary;
                // primary may be null and is then skipped. secondary is cast and called with no
                // check, so it must be set for kind 0.
                if (firstCallback != null) {
                    firstCallback.invoke();
                }
                ((Function0) secondary).invoke();
                return Unit.INSTANCE;
            }
            default: {
                CalendarViewModel   viewModel            = (CalendarViewModel) primary;
                // The check uses the application held by the view model, not the Activity. Granted
                // permission takes the first branch.
                boolean             androidPermissionLoc = viewModel.hasCalendarPermission(viewModel.application);
                MutableStateFlow             androidStateFlow     = viewModel.uiState;
                if (androidPermissionLoc) {
                    CalendarViewModel.CalendarUIState currentState = (CalendarViewModel.CalendarUIState) androidStateFlow.getValue();
                    CalendarViewModel.CalendarState.Unknown instance        = CalendarViewModel.CalendarState.Unknown.instance;
                    // getClass() on the current value throws if the state flow holds null, and
                    // this happens before the value is replaced.
                    currentState.getClass();
                    androidStateFlow.setValue(CalendarViewModel.CalendarUIState.of(instance));
                    return Unit.INSTANCE;
                } else {
                    Activity         activity      = (Activity) secondary;
                    PermissionChecker javaPermissionLoc = viewModel.permissionChecker;
                    javaPermissionLoc.getClass();
                    // If the system says a rationale should be shown, the state becomes Denied and
                    // no request is made. Otherwise the permission checker sends the request, with
                    // a SelectionHandler built from the view model and 1 as its callback.
                    if (activity.shouldShowRequestPermissionRationale("android.permission.READ_CALENDAR")) {
                        CalendarViewModel.CalendarUIState currentState = (CalendarViewModel.CalendarUIState) androidStateFlow.getValue();
                        CalendarViewModel.CalendarState.Denied         denied   = CalendarViewModel.CalendarState.Denied.instance;
                        currentState.getClass();
                        androidStateFlow.setValue(CalendarViewModel.CalendarUIState.of(denied));
                    } else {
                        javaPermissionLoc.requestPermissions(activity, new String[]{"android.permission.READ_CALENDAR"}, new SelectionHandler(viewModel, 1));
                    }
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
