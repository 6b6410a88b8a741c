/*
 * Serves as the combine transform behind SettingsAdsViewModel.uiState. Each time the ads flag flow
 * or the UI state flow emits, invoke receives the latest Boolean and AdvertisementUiState. It
 * copies them into a fresh instance bound to the same view model and runs invokeSuspend, which
 * builds the next AdvertisementUiState. The Boolean becomes advertisementEnabled, while the
 * description string resource comes from the repository's isFlagAD check on the application, not
 * from the incoming state.
 */
package settings.general;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "nl.talririx.fmx.composables.settings.general.SettingsAdsViewModel$uiState$1", f = "SettingsAdsViewModel.kt", l = {}, m = "invokeSuspend")
public final class AdsUiStateCollector extends SuspendLambda implements Function3<Object, Object, Object, Object>
{
    // Latest ads-enabled value; invoke sets it on the per-call copy before invokeSuspend reads it.
    public boolean enabled;
    public SettingsAdsViewModel.AdvertisementUiState state;
    public final SettingsAdsViewModel viewModel;

    public AdsUiStateCollector(SettingsAdsViewModel settingsAdsViewModel, Continuation<? super AdsUiStateCollector> continuation)
    {
        super(3, (Continuation) continuation);
        this.viewModel = settingsAdsViewModel;
    }

    @Override
    public final Object invoke(Object boolean1, Object advertisementUiState, Object continuation1)
    {
        boolean flag = ((Boolean)boolean1).booleanValue();
        SettingsAdsViewModel.AdvertisementUiState advertisementUiState1 = (SettingsAdsViewModel.AdvertisementUiState)advertisementUiState;
        Continuation continuation2 = (Continuation)continuation1;
        // A new instance per emission keeps each combine call's arguments apart from any other
        // run; the instance made in the view model's constructor only acts as a factory.
        AdsUiStateCollector cl1 = new AdsUiStateCollector(this.viewModel, continuation2);
        cl1.enabled = flag;
        cl1.state = advertisementUiState1;
        return cl1.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o)
    {
        int i;
        ResultKt.throwOnFailure(o);
        boolean flag = this.enabled;
        SettingsAdsViewModel viewModel = this.viewModel;
        // When isFlagAD is true the description says no general advertisement is received;
        // otherwise it says general advertisement is received.
        if (viewModel.adsRepository.isFlagAD(viewModel.application))
        {
            i = nl.talririx.R.string.you_do_not_receive_general_advertisement;
        }
        else
        {
            i = nl.talririx.R.string.you_receive_general_advertisement;
        }
        return new SettingsAdsViewModel.AdvertisementUiState(flag, i);
    }
}
