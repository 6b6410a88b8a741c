/*
 * Hilt injection base for the pro-activated screen, generic over its view binding type. The
 * constructor registers SocratesProActivatedInjectionListener to run when a context becomes
 * available. generatedComponent lazily creates and caches one ActivityComponentManager. The
 * subclass reads its @Inject field proStatusProvider in onCreate and throws if that field is still
 * null, so injection has to finish before then.
 */
package nl.talririx.controllers.activities.socrates;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

import socratesinjection.SocratesProActivatedInjectionListener;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SocratesProActivatedFullscreenActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SocratesProActivatedFullscreenActivity() {
        addOnContextAvailableListener(new SocratesProActivatedInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field makes racing first callers share one
        // manager instead of each building their own.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels for this activity come from Hilt's activity factory, which wraps the default
        // factory from the superclass.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
