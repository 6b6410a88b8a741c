package nl.talririx.controllers.fragments.settings.advanced.general;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;


/**
 * Combines the rewards switch (first) and its override (second) into a FeatureStatus. The feature is locked until its override is set; enabled is the
 * stored switch.
 */
public final class RewardsStatusMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean enabled;
    public boolean override;

    public RewardsStatusMapper(Continuation completion) {
        super(3, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return new SettingsExtraFunctionsViewModel.FeatureStatus(!override, enabled);
    }

    @Override
    public final Object invoke(Object enabled, Object override, Object continuation) {
        RewardsStatusMapper mapper = new RewardsStatusMapper((Continuation) continuation);
        mapper.enabled = (Boolean) enabled;
        mapper.override = (Boolean) override;
        return mapper.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
