package app.bottomsheet2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Passes $enabled unchanged into a new MapStyleUpdateJob on every run; the view model supplies
 * both the scope and the job's target.
 */
@ra.e(c = "nl.talririx.fmx.composables.bottomsheet.SettingsMapStyleBottomSheetKt$SettingsMapStyleBottomSheetContent$1$4$1$1", f = "SettingsMapStyleBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ApplyMapStyleJob extends ra.i implements za.p_2 {
    public final SettingsMapStyleViewModel $viewModel;
    public final boolean $enabled;

    public ApplyMapStyleJob(SettingsMapStyleViewModel settingsMapStyleViewModel, boolean z, pa.e<? super ApplyMapStyleJob> continuation) {
        super(2, (pa.e) continuation);
        this.$viewModel = settingsMapStyleViewModel;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Always goes through create, so the body runs on a fresh copy; arguments of the wrong
        // type fail the casts with ClassCastException.
        return ((ApplyMapStyleJob) (Object) create((td.e0_2) obj, (pa.e) obj2)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final pa.e<la.c0_2> create(Object obj, pa.e<?> continuation) {
        ApplyMapStyleJob applyMapStyleJob = new ApplyMapStyleJob(this.$viewModel, this.$enabled, (pa.e) continuation);
        return (pa.e<la.c0_2>) (pa.e) applyMapStyleJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        la.p_2.b(obj);
        SettingsMapStyleViewModel settingsMapStyleViewModel = this.$viewModel;
        // Runs the actual update in the view model's own scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsMapStyleViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapStyleUpdateJob(settingsMapStyleViewModel, this.$enabled, null));
        return la.c0_2.a;
    }
}
