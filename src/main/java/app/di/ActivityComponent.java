package app.di;

import androidx.annotation.NonNull;

import app.checks.SizeChecks;
import app.inject.ClassKeyMap;
import app.prostatus.ProStatusProvider;
import app.viewmodel.FabModifierHolder;
import nl.talririx.controllers.activities.launcher.LauncherActivity;
import nl.talririx.features.talvera.main.TalveRaMainActivity;

/**
 * The one concrete subclass of ComponentBase shown here. It holds only the two components and
 * keeps no per-call state, so every getter below returns a newly built object on each call.
 */
public final class ActivityComponent extends ComponentBase {
    /**
     * Instance initializers run after super() and before the constructor body, so self is non-null
     * in every method below.
     */
    public final ActivityComponent self = this;

    @NonNull
    public final AppComponent component;

    @NonNull
    public final ApplicationComponent applicationComponent;

    public ActivityComponent(
            @NonNull final AppComponent appComponent,
            @NonNull final ApplicationComponent applicationComponent) {
        super();
        this.component = appComponent;
        this.applicationComponent = applicationComponent;
    }

    @Override
    @NonNull
    public final FabModifierHolder.Builder getViewModelComponentBuilder() {
        // Calls getFeatureFlags, so each builder gets its own freshly built map and its own
        // ServiceBindings. Nothing here is cached between calls.
        return new FabModifierHolder.Builder(this.getFeatureFlags(), new ServiceBindings(this.component, this.applicationComponent));
    }

    // Keys are class names of the view models, looked up by name.
    @Override
    @NonNull
    public final ClassKeyMap getFeatureFlags() {
        // 107 matches the number of entries added below. The same literal is passed on the next
        // line, so change both and the entry count together.
        SizeChecks.checkNonNegative(107, "expectedSize");
        com.google.common.collect.h.a_2 builder = new com.google.common.collect.h.a_2<>(107);
        // Every key gets this same Boolean.TRUE instance, so no entry differs by value, only by
        // key.
        Boolean enabled = Boolean.TRUE;
        builder.b("rs.r", enabled);
        builder.b("rs.v0", enabled);
        builder.b("yj.a", enabled);
        builder.b("kt.g", enabled);
        builder.b("kt.l0", enabled);
        builder.b("ut.b", enabled);
        builder.b("ju.a", enabled);
        builder.b("kt.m0", enabled);
        builder.b("pt.c", enabled);
        builder.b("mu.a", enabled);
        builder.b("pt.j", enabled);
        builder.b("ng.b", enabled);
        builder.b("kt.c1", enabled);
        builder.b("kt.k1", enabled);
        builder.b("mt.m", enabled);
        builder.b("fk.q", enabled);
        builder.b("ts.j", enabled);
        builder.b("jv.p", enabled);
        builder.b("g10.h", enabled);
        builder.b("qj.a", enabled);
        builder.b("kt.c2", enabled);
        builder.b("qj.b", enabled);
        builder.b("qj.c", enabled);
        builder.b("uu.v", enabled);
        builder.b("vu.l", enabled);
        builder.b("ku.b", enabled);
        builder.b("hu.c", enabled);
        builder.b("pt.p", enabled);
        builder.b("qj.e", enabled);
        builder.b("pt.u", enabled);
        builder.b("hu.d", enabled);
        builder.b("tj.i", enabled);
        builder.b("tj.y", enabled);
        builder.b("lu.a", enabled);
        builder.b("mu.k", enabled);
        builder.b("nl.talririx.controllers.activities.fuel.q", enabled);
        builder.b("kt.l2", enabled);
        builder.b("mu.l", enabled);
        builder.b("yj.d", enabled);
        builder.b("yj.i", enabled);
        builder.b("xt.c", enabled);
        builder.b("nl.talririx.fmx.activities.main.b0", enabled);
        builder.b("qj.f", enabled);
        builder.b("qv.o0", enabled);
        builder.b("mu.m", enabled);
        builder.b("qs.e", enabled);
        builder.b("ku.d", enabled);
        builder.b("kt.q2", enabled);
        builder.b("jl.b", enabled);
        builder.b("jl.g", enabled);
        builder.b("hu.f", enabled);
        builder.b("vt.x0", enabled);
        builder.b("vt.m1", enabled);
        builder.b("wt.a", enabled);
        builder.b("vt.i2", enabled);
        builder.b("eu.k0", enabled);
        builder.b("yj.j", enabled);
        builder.b("zl.a", enabled);
        builder.b("ws.w", enabled);
        builder.b("gu.b0", enabled);
        builder.b("ct.e", enabled);
        builder.b("mu.o", enabled);
        builder.b("hu.h", enabled);
        builder.b("cm.a", enabled);
        builder.b("mu.q", enabled);
        builder.b("hu.j", enabled);
        builder.b("iu.c", enabled);
        builder.b("mu.v", enabled);
        builder.b("rg.a", enabled);
        builder.b("iu.q", enabled);
        builder.b("mu.i1", enabled);
        builder.b("kt.p3", enabled);
        builder.b("mu.w1", enabled);
        builder.b("iu.u", enabled);
        builder.b("mu.f2", enabled);
        builder.b("mu.l2", enabled);
        builder.b("hu.s0", enabled);
        builder.b("kt.e4", enabled);
        builder.b("iu.b0", enabled);
        builder.b("mu.f3", enabled);
        builder.b("iu.f0", enabled);
        builder.b("nl.talririx.fmx.activities.main.SignalViewModel", enabled);
        builder.b("ov.l", enabled);
        builder.b("zu.i", enabled);
        builder.b("ou.q0", enabled);
        builder.b("ou.u0", enabled);
        builder.b("kt.p4", enabled);
        builder.b("ps.i", enabled);
        builder.b("pt.d0", enabled);
        builder.b("bk.e", enabled);
        builder.b("nl.talririx.features.talvera.activation.k", enabled);
        builder.b("fm.k", enabled);
        builder.b("g10.z", enabled);
        builder.b("gm.n", enabled);
        builder.b("nl.talririx.features.talvera.main.b", enabled);
        builder.b("lm.x", enabled);
        builder.b("hm.p", enabled);
        builder.b("hm.r", enabled);
        builder.b("hm.e0", enabled);
        builder.b("im.o", enabled);
        builder.b("hm.t0", enabled);
        builder.b("hu.z0", enabled);
        builder.b("pt.n0", enabled);
        builder.b("pt.s0", enabled);
        builder.b("kt.s5", enabled);
        builder.b("qu.i0", enabled);
        builder.b("qj.g", enabled);
        // The map is rebuilt on every call, so callers that hold on to it see no later changes.
        com.google.common.collect.m_2 map = builder.a(true);
        return new ClassKeyMap<>(map);
    }

    @Override
    public final void injectTalveRaActivity(@NonNull TalveRaMainActivity instance) {
        // The view model factory comes from getSource. ActivityInjector injects the same getSource
        // result as a preferences repository.
        instance.viewModelFactory = this.component.getSource();
    }

    @Override
    public final void injectLauncher(@NonNull LauncherActivity instance) {
        instance.eventBus = this.component.getDataSource3();
        // A new ProStatusProvider is made per injection. It is not shared with the one
        // TalveRaSettingsFragment receives.
        instance.proStatusProvider = new ProStatusProvider();
    }

    @Override
    @NonNull
    public final ServiceBindings getActivityArgs() {
        return new ServiceBindings(this.component, this.applicationComponent);
    }

    @Override
    @NonNull
    public final FragmentFactory getActivityComponent() {
        // Passes self, the activity component itself, so the factory builds against this same
        // instance rather than a new one.
        return new FragmentFactory(this.component, this.applicationComponent, this.self);
    }

    public static final class Defaults {
        public static final int DEFAULT_INDEX = 0;
    }
}
