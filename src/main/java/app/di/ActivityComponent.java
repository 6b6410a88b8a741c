package app.di;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;
import app.prostatus.ProStatusProvider;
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
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Calls getViewModelKeys, so each factory gets its own freshly built map and its own
        // ServiceBindings. Nothing here is cached between calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.getViewModelKeys(), new ServiceBindings(this.component, this.applicationComponent));
    }

    // Keys are class names of the view models, looked up by name.
    @Override
    @NonNull
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // 107 matches the number of entries added below, so change it and the entry count
        // together.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(107);
        // Every key gets this same Boolean.TRUE instance, so no entry differs by value, only by
        // key.
        Boolean enabled = Boolean.TRUE;
        builder.put("rs.r", enabled);
        builder.put("rs.v0", enabled);
        builder.put("yj.a", enabled);
        builder.put("kt.g", enabled);
        builder.put("kt.l0", enabled);
        builder.put("ut.b", enabled);
        builder.put("ju.a", enabled);
        builder.put("kt.m0", enabled);
        builder.put("pt.c", enabled);
        builder.put("mu.a", enabled);
        builder.put("pt.j", enabled);
        builder.put("ng.b", enabled);
        builder.put("kt.c1", enabled);
        builder.put("kt.k1", enabled);
        builder.put("mt.m", enabled);
        builder.put("fk.q", enabled);
        builder.put("ts.j", enabled);
        builder.put("jv.p", enabled);
        builder.put("g10.h", enabled);
        builder.put("qj.a", enabled);
        builder.put("kt.c2", enabled);
        builder.put("qj.b", enabled);
        builder.put("qj.c", enabled);
        builder.put("uu.v", enabled);
        builder.put("vu.l", enabled);
        builder.put("ku.b", enabled);
        builder.put("hu.c", enabled);
        builder.put("pt.p", enabled);
        builder.put("qj.e", enabled);
        builder.put("pt.u", enabled);
        builder.put("hu.d", enabled);
        builder.put("tj.i", enabled);
        builder.put("tj.y", enabled);
        builder.put("lu.a", enabled);
        builder.put("mu.k", enabled);
        builder.put("nl.talririx.controllers.activities.fuel.q", enabled);
        builder.put("kt.l2", enabled);
        builder.put("mu.l", enabled);
        builder.put("yj.d", enabled);
        builder.put("yj.i", enabled);
        builder.put("xt.c", enabled);
        builder.put("nl.talririx.fmx.activities.main.b0", enabled);
        builder.put("qj.f", enabled);
        builder.put("qv.o0", enabled);
        builder.put("mu.m", enabled);
        builder.put("qs.e", enabled);
        builder.put("ku.d", enabled);
        builder.put("kt.q2", enabled);
        builder.put("jl.b", enabled);
        builder.put("jl.g", enabled);
        builder.put("hu.f", enabled);
        builder.put("vt.x0", enabled);
        builder.put("vt.m1", enabled);
        builder.put("wt.a", enabled);
        builder.put("vt.i2", enabled);
        builder.put("eu.k0", enabled);
        builder.put("yj.j", enabled);
        builder.put("zl.a", enabled);
        builder.put("ws.w", enabled);
        builder.put("gu.b0", enabled);
        builder.put("ct.e", enabled);
        builder.put("mu.o", enabled);
        builder.put("hu.h", enabled);
        builder.put("cm.a", enabled);
        builder.put("mu.q", enabled);
        builder.put("hu.j", enabled);
        builder.put("iu.c", enabled);
        builder.put("mu.v", enabled);
        builder.put("rg.a", enabled);
        builder.put("iu.q", enabled);
        builder.put("mu.i1", enabled);
        builder.put("kt.p3", enabled);
        builder.put("mu.w1", enabled);
        builder.put("iu.u", enabled);
        builder.put("mu.f2", enabled);
        builder.put("mu.l2", enabled);
        builder.put("hu.s0", enabled);
        builder.put("kt.e4", enabled);
        builder.put("iu.b0", enabled);
        builder.put("mu.f3", enabled);
        builder.put("iu.f0", enabled);
        builder.put("nl.talririx.fmx.activities.main.SignalViewModel", enabled);
        builder.put("ov.l", enabled);
        builder.put("zu.i", enabled);
        builder.put("ou.q0", enabled);
        builder.put("ou.u0", enabled);
        builder.put("kt.p4", enabled);
        builder.put("ps.i", enabled);
        builder.put("pt.d0", enabled);
        builder.put("bk.e", enabled);
        builder.put("nl.talririx.features.talvera.activation.k", enabled);
        builder.put("fm.k", enabled);
        builder.put("g10.z", enabled);
        builder.put("gm.n", enabled);
        builder.put("nl.talririx.features.talvera.main.b", enabled);
        builder.put("lm.x", enabled);
        builder.put("hm.p", enabled);
        builder.put("hm.r", enabled);
        builder.put("hm.e0", enabled);
        builder.put("im.o", enabled);
        builder.put("hm.t0", enabled);
        builder.put("hu.z0", enabled);
        builder.put("pt.n0", enabled);
        builder.put("pt.s0", enabled);
        builder.put("kt.s5", enabled);
        builder.put("qu.i0", enabled);
        builder.put("qj.g", enabled);
        // The map is rebuilt on every call, so callers that hold on to it see no later changes.
        ImmutableMap<String, Boolean> map = builder.buildOrThrow();
        return LazyClassKeyMap.of(map);
    }

    @Override
    public final void inject(@NonNull TalveRaMainActivity instance) {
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
    public final ServiceBindings getViewModelComponentBuilder() {
        return new ServiceBindings(this.component, this.applicationComponent);
    }

    @Override
    @NonNull
    public final FragmentFactory fragmentComponentBuilder() {
        // Passes self, the activity component itself, so the factory builds against this same
        // instance rather than a new one.
        return new FragmentFactory(this.component, this.applicationComponent, this.self);
    }

    public static final class Defaults {
        public static final int DEFAULT_INDEX = 0;
    }
}
