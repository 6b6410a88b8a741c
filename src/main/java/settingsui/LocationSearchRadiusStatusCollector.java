package settingsui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import databinding.FragmentSettingsExtraFunctionsBinding;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsFragment;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsViewModel;

/** Collects the location-search-radius status along the extra-functions page's view. The page's layout holds no row for it (no file names one), so the status is shown nowhere yet. */
public final class LocationSearchRadiusStatusCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsExtraFunctionsFragment fragment;
    public SettingsExtraFunctionsViewModel.FeatureStatus status;

    public LocationSearchRadiusStatusCollector(SettingsExtraFunctionsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // No row of fragment_settings_extra_functions shows the location search radius.
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LocationSearchRadiusStatusCollector collector = new LocationSearchRadiusStatusCollector(fragment, completion);
        collector.status = (SettingsExtraFunctionsViewModel.FeatureStatus) value;
        return (Continuation) collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((LocationSearchRadiusStatusCollector) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
