package app.di;

import androidx.annotation.NonNull;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the retained component (ApplicationComponent) that an activity keeps across configuration
 * changes; AppComponent hands out one per request.
 */
public final class CloseIconHolder implements ActivityRetainedComponentBuilder {
    public AppComponent component;

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    @NonNull
    public CloseIconHolder savedStateHandleHolder(@NonNull SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
        return this;
    }

    @Override
    @NonNull
    public ApplicationComponent build() {
        return new ApplicationComponent(this.component);
    }
}
