/*
 * Zero-argument action whose behaviour is chosen by kind. Kind 0 starts a route to a calendar
 * event in the background and shows a toast. Any other kind switches MainActivity between the map
 * and dashboard tabs. primary and secondary hold the objects that each branch casts them to.
 */
package app.quaranix;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.fmx.activities.main.MainViewModel;
import nl.talririx.models.data.calendar.AppCalendarEvent;

import kotlinx.coroutines.Dispatchers;

public final class ConditionalAction implements Function0 {
    /**
     * 0 needs a StartNavigationAutomaticallyUseCase and an AppCalendarEvent; other values need a
     * MainActivity and a State holding a TabTarget.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public ConditionalAction(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            StartNavigationAutomaticallyUseCase startNavigationAutomaticallyUseCase = (StartNavigationAutomaticallyUseCase) this.primary;
            AppCalendarEvent event = (AppCalendarEvent) this.secondary;
            StartRouteToCalendarItemCoroutine coroutine = new StartRouteToCalendarItemCoroutine(startNavigationAutomaticallyUseCase, event);
            // Launched on the default dispatcher without waiting, so the toast below is shown
            // without waiting for the route start to finish.
            app.coroutines.CoroutineLauncher.launch(Dispatchers.getDefault(), (scope, continuation) -> coroutine.run((kotlin.coroutines.Continuation) continuation));
            startNavigationAutomaticallyUseCase.showRouteStartedToast(event.getLocationName());
        } else {
            int stability = MainActivity.STABILITY;
            MainViewModel mainViewModel = ((MainActivity) this.primary).getViewModel();
            // Read at invoke time, so the toggle starts from the tab that is current when the
            // action runs.
            MainViewModel.TabTarget current = (MainViewModel.TabTarget) ((State) this.secondary).getValue();
            MainViewModel.TabTarget map = MainViewModel.TabTarget.MAP;
            // Toggle between the map and the dashboard
            mainViewModel.showScreen(current == map ? MainViewModel.TabTarget.DASHBOARD : map, true);
        }
        return Unit.INSTANCE;
    }
}
