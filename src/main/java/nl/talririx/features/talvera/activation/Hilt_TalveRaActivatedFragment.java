package nl.talririx.features.talvera.activation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseViewBindingFragment;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_TalveRaActivatedFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements j8.b {
    public g8.h contextWrapper;
    public boolean contextReady;
    public volatile g8.e componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is created once and reused. contextReady is taken from the context seen on that
     * first call only.
     */
    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new g8.h(super.getContext(), this);
            this.contextReady = c8.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object h() {
        // Double-checked locking on a volatile field. At most one componentManager is created,
        // even under concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g8.e(this);
                }
            }
        }
        return this.componentManager.h();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return f8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only while detached and contextReady is false. Once contextReady is true,
        // the wrapper is returned even after detach.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        g8.h contextWrapper = this.contextWrapper;
        // Holds on first attach, when there is no wrapper yet, or on reattach to the same
        // activity. The wrapper keeps its first context, so a different activity fails this check.
        Preconditions.checkState(contextWrapper == null || g8.e.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // Both onAttach overloads can run for one attach. The flag keeps injection to a single
        // run.
        if (this.injected) {
            return;
        }
        this.injected = true;
        TalveRaActivatedFragmentComponent component = (TalveRaActivatedFragmentComponent) h();
        TalveRaActivatedFragment fragment = (TalveRaActivatedFragment) this;
        component.getClass();
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        TalveRaActivatedFragmentComponent component = (TalveRaActivatedFragmentComponent) h();
        TalveRaActivatedFragment fragment = (TalveRaActivatedFragment) this;
        component.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapper makes inflated views receive the wrapped context rather than the
        // plain one.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new g8.h(layoutInflaterOnGetLayoutInflater, this));
    }
}
