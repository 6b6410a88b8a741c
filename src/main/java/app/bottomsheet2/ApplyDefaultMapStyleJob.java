package app.bottomsheet2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Hands the captured flag unchanged to DefaultMapStyleUpdateJob; the body itself has no suspension
 * point and returns unit straight after.
 */
@ra.e(c = "nl.talririx.fmx.composables.bottomsheet.SettingsMapStyleBottomSheetKt$SettingsMapStyleBottomSheetContent$1$8$1$1", f = "SettingsMapStyleBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ApplyDefaultMapStyleJob extends ra.i implements za.p_2 {
    public final SettingsMapStyleViewModel $viewModel;
    public final boolean $enabled;

    public ApplyDefaultMapStyleJob(SettingsMapStyleViewModel settingsMapStyleViewModel, boolean z, pa.e<? super ApplyDefaultMapStyleJob> continuation) {
        super(2, (pa.e) continuation);
        this.$viewModel = settingsMapStyleViewModel;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyDefaultMapStyleJob) (Object) create((td.e0_2) obj, (pa.e) obj2)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final pa.e<la.c0_2> create(Object obj, pa.e<?> continuation) {
        // Copies view model and flag into a fresh instance, so repeated starts never share a
        // continuation.
        ApplyDefaultMapStyleJob applyDefaultMapStyleJob = new ApplyDefaultMapStyleJob(this.$viewModel, this.$enabled, (pa.e) continuation);
        return (pa.e<la.c0_2>) (pa.e) applyDefaultMapStyleJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        la.p_2.b(obj);
        SettingsMapStyleViewModel settingsMapStyleViewModel = this.$viewModel;
        // Runs the actual update in the view model's own scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsMapStyleViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DefaultMapStyleUpdateJob(settingsMapStyleViewModel, this.$enabled, null));
        return la.c0_2.a;
    }
}
