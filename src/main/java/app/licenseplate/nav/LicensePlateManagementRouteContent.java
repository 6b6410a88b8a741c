/*
 * Supplies the composable body for a navigation destination that lists license plates. When the
 * navigation host invokes it with an animation scope, back stack entry, composer and change flags,
 * it first reports the destination through a side effect. It then collects the view model's plate
 * list and most recent plate as lifecycle-aware state, and hands both to the shared license plate
 * list content with the stored handler, speed camera data and switch action. All five fields are
 * set once at construction, so every recomposition reads the same view model and callbacks.
 */
package app.licenseplate.nav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;

import app.apptop.AppTopStateAction;
import app.features.shared.LicensePlateManagementViewModel;
import app.talvera.ui.SwitchAction;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import nl.talririx.fmcore.data.databases.speedcam.SpeedCamData;
import nl.talririx.parking.domain.model.LicensePlate;
import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations;

import parking.licenseplate.bottomsheet.LicensePlateBottomSheetKt;

/**
 * The navigation graph invokes instances with four untyped arguments, which invoke casts to the
 * types it expects.
 */
public final class LicensePlateManagementRouteContent implements Function4 {
    public final SpeedCamData speedCamData;
    public final SelectPlateHandler licenseActions;
    public final SwitchAction config;
    public final Function1<LicensePlateManagementDestinations, Unit> onDestinationSelected;
    public final LicensePlateManagementViewModel viewModel;

    public LicensePlateManagementRouteContent(Function1<LicensePlateManagementDestinations, Unit> onDestinationSelected, LicensePlateManagementViewModel licensePlateManagementViewModel, SelectPlateHandler selectPlateHandler, SpeedCamData speedCamData, SwitchAction switchAction) {
        this.onDestinationSelected = onDestinationSelected;
        this.viewModel = licensePlateManagementViewModel;
        this.licenseActions = selectPlateHandler;
        this.speedCamData = speedCamData;
        this.config = switchAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The Compose change flags arrive boxed as the fourth argument, and here they only feed
        // the trace call.
        int changedFlags = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1979473567, changedFlags, -1, "nl.talririx.fmx.composables.parking.license_plate.management.licensePlateManagementNavGraph.<anonymous> (LicensePlateManagementNavGraph.kt:126)");
        }
        composer.startReplaceGroup(-435080704);
        // The remembered action is rebuilt only when the destination callback or the back stack
        // entry differs from the last composition; otherwise the cached instance is reused, so the
        // side effect does not get a new object on every pass.
        boolean changed = composer.changed(this.onDestinationSelected) | composer.changedInstance(navBackStackEntry);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new AppTopStateAction(5, this.onDestinationSelected, navBackStackEntry);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // SideEffect runs the remembered action after each successful composition rather than
        // during it, so the destination callback fires only once the frame's changes have been
        // applied.
        EffectsKt.SideEffect((Function0) rememberedValue, composer, 0);
        LicensePlateManagementViewModel licensePlateManagementViewModel = this.viewModel;
        // Until the plates flow emits, the list starts empty, so the list content always receives
        // a non-null list; collection pauses while the lifecycle is below STARTED, the library
        // default.
        State collectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle(licensePlateManagementViewModel.licensePlatesFlow, (Object) EmptyList.INSTANCE, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 48, 14);
        // The most recent plate starts as null, so the list content is first composed with no most
        // recent plate.
        State collectAsStateWithLifecycle2 = FlowExtKt.collectAsStateWithLifecycle(licensePlateManagementViewModel.mostRecentPlateFlow, (Object) null, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 48, 14);
        LicensePlateBottomSheetKt.LicensePlateListContent((List) collectAsStateWithLifecycle.getValue(), this.licenseActions, this.speedCamData, (LicensePlate) collectAsStateWithLifecycle2.getValue(), (kotlin.jvm.functions.Function0) this.config, composer, LicensePlate.$stable << 9);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
