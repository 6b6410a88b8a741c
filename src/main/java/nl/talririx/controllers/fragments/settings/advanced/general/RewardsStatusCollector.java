/*
 * Applies each FeatureStatus value passed to invoke to the rewards row of the fragment's binding,
 * working as a two-argument suspend block: create builds a fresh collector holding the value, and
 * invokeSuspend reads it and sets the row's collapsed state from its locked flag. When the
 * fragment has no binding, nothing is changed.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import databinding.FragmentSettingsExtraFunctionsBinding;

/** Shows the rewards status on the extra-functions page's rewards row: the row is locked while the status is. */
public final class RewardsStatusCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsExtraFunctionsFragment fragment;
    /**
     * Only create sets this, before invokeSuspend runs. It stays null on an instance built by the
     * constructor alone.
     */
    public SettingsExtraFunctionsViewModel.FeatureStatus status;

    public RewardsStatusCollector(SettingsExtraFunctionsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        FragmentSettingsExtraFunctionsBinding binding = (FragmentSettingsExtraFunctionsBinding) fragment.getBinding();
        if (binding != null) {
            binding.socratesAmsterdamRewards.setCollapsed(status.locked);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RewardsStatusCollector collector = new RewardsStatusCollector(fragment, completion);
        collector.status = (SettingsExtraFunctionsViewModel.FeatureStatus) value;
        return (Continuation) collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((RewardsStatusCollector) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
