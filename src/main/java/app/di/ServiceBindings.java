/*
 * Collects the two inputs Hilt passes for a view model, then creates its ViewModelComponent from
 * the component pair and the stored lifecycle. The setters return this, so calls chain, and a
 * setter called twice keeps the last value.
 */
package app.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Made anew by ActivityComponent on each request. Holds both components, and builds the view-model
 * component of one view model.
 */
public final class ServiceBindings implements ViewModelComponentBuilder {
    @NonNull
    public final AppComponent component;

    @NonNull
    public final ApplicationComponent applicationComponent;

    public ServiceBindings(@NonNull final AppComponent appComponent, @NonNull final ApplicationComponent applicationComponent) {
        super();
        this.component = appComponent;
        this.applicationComponent = applicationComponent;
    }

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    @Override
    @NonNull
    public ServiceBindings savedStateHandle(@NonNull SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    @NonNull
    public ServiceBindings viewModelLifecycle(@NonNull ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    @Override
    @NonNull
    public ViewModelComponent build() {
        // The lifecycle is read at build time, so it must be set before build; if it was never
        // set, null is passed on. Each build call returns a new ViewModelComponent.
        return new ViewModelComponent(this.component, this.applicationComponent, this.viewModelLifecycle);
    }
}
