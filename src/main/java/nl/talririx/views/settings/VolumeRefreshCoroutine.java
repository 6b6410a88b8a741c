package nl.talririx.views.settings;

import apputil.IntentHandler;

import jd.d0_2;

import mc.j_2;

import qc.d;

import sc.e_2;
import sc.h_2;

import yc.p_2;

/**
 * Coroutine body launched on every refresh-timer tick; each run recomputes the header's volume
 * text once.
 */
@e_2(c = "nl.talririx.views.settings.SettingsVolumeHeaderView$onAttachedToWindow$1$1$run$1", f = "SettingsVolumeHeaderView.kt", l = {}, m = "invokeSuspend")
public final class VolumeRefreshCoroutine extends h_2 implements p_2 {
    public final SettingsVolumeHeaderView headerView;

    public VolumeRefreshCoroutine(SettingsVolumeHeaderView settingsVolumeHeaderView, d<? super VolumeRefreshCoroutine> completion) {
        super(2, (d) completion);
        this.headerView = settingsVolumeHeaderView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if resumed with a failure result, before any view is touched.
        IntentHandler.throwOnFailure(result);
        this.headerView.updateVolumeState();
        return j_2.a;
    }

    @Override
    public final d<j_2> create(Object value, d<?> completion) {
        // Each create yields a fresh instance bound to the same header view.
        return (d<j_2>) (d) new VolumeRefreshCoroutine(this.headerView, (d) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a new instance for this scope and runs its body at once with the unit value.
        return ((VolumeRefreshCoroutine) (Object) create((d0_2) scope, (d) completion)).invokeSuspend(j_2.a);
    }
}
