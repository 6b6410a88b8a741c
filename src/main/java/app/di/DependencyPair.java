package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Pairs one AppComponent with one ApplicationComponent; both final, set once. Builds the activity
 * component of the activity it is given.
 */
public final class DependencyPair implements ActivityComponentBuilder {
    public final AppComponent component;

    public final ApplicationComponent provider;

    public DependencyPair(AppComponent appComponent,
                           ApplicationComponent provider) {
        this.component = appComponent;
        this.provider = provider;
    }

    public Activity activity;

    @Override
    public DependencyPair activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponent(this.component, this.provider);
    }
}
