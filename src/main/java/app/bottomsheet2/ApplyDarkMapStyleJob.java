package app.bottomsheet2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Starts DarkMapStyleUpdateJob rather than the plain one; the flag reaches it unchanged, and the
 * view model gives the scope and target.
 */
@ra.e(c = "nl.talririx.fmx.composables.bottomsheet.SettingsMapStyleBottomSheetKt$SettingsMapStyleBottomSheetContent$1$5$1$1", f = "SettingsMapStyleBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ApplyDarkMapStyleJob extends ra.i implements za.p_2 {
    public final SettingsMapStyleViewModel $viewModel;
    public final boolean $enabled;

    public ApplyDarkMapStyleJob(SettingsMapStyleViewModel settingsMapStyleViewModel, boolean z, pa.e<? super ApplyDarkMapStyleJob> continuation) {
        super(2, (pa.e) continuation);
        this.$viewModel = settingsMapStyleViewModel;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation creates a new instance through create; a first argument that is not a
        // td.e0_2 makes the cast throw ClassCastException.
        return ((ApplyDarkMapStyleJob) (Object) create((td.e0_2) obj, (pa.e) obj2)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final pa.e<la.c0_2> create(Object obj, pa.e<?> continuation) {
        ApplyDarkMapStyleJob applyDarkMapStyleJob = new ApplyDarkMapStyleJob(this.$viewModel, this.$enabled, (pa.e) continuation);
        return (pa.e<la.c0_2>) (pa.e) applyDarkMapStyleJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        la.p_2.b(obj);
        SettingsMapStyleViewModel settingsMapStyleViewModel = this.$viewModel;
        // Runs the actual update in the view model's own scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsMapStyleViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DarkMapStyleUpdateJob(settingsMapStyleViewModel, this.$enabled, null));
        return la.c0_2.a;
    }
}
