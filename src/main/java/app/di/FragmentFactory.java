/*
 * Holds the application, retained-activity and activity components it is given at construction,
 * and records the fragment passed to fragment(). build() creates an ActivityInjector from the
 * application and activity components.
 */
package app.di;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component (ActivityInjector) of a fragment within the given activity
 * component.
 */
public final class FragmentFactory implements FragmentComponentBuilder {
    @NonNull
    public final AppComponent component;

    @NonNull
    public final ApplicationComponent applicationComponent;

    @NonNull
    public final ActivityComponent activityComponent;

    public Fragment fragment;

    public FragmentFactory(@NonNull AppComponent component, @NonNull ApplicationComponent applicationComponent,
            @NonNull ActivityComponent activityComponent) {
        this.component = component;
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Stores the fragment and returns this builder, so the call chains straight into build().
     */
    @Override
    @NonNull
    public FragmentFactory fragment(@NonNull Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    @NonNull
    public ActivityInjector build() {
        // Each call makes a new ActivityInjector; nothing is cached between builds.
        return new ActivityInjector(this.component, this.activityComponent);
    }
}
