package app.di;

import androidx.annotation.NonNull;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ApplicationComponent extends ApplicationComponentBase {

    public final ApplicationComponent self = this;

    @NonNull
    public final AppComponent component;

    @NonNull
    public final Provider<ActivityRetainedLifecycle> cachedProvider;

    @Override
    @NonNull
    public final DependencyPair activityComponentBuilder() {
        // A new pair is made on each call, holding this component and its AppComponent.
        return new DependencyPair(this.component, this.self);
    }

    public ApplicationComponent(@NonNull final AppComponent appComponent) {
        super();
        this.component = appComponent;
        // SingletonProvider returns a new RetainedLifecycleImpl on every get; DoubleCheck keeps the
        // first one, so each retained component has one lifecycle.
        this.cachedProvider = DoubleCheck.provider(new SingletonProvider<>());
    }

    /**
     * The cast in get is unchecked and only holds when T is ActivityRetainedLifecycle or a supertype, as
     * with cachedProvider.
     */
    public static final class SingletonProvider<T> implements Provider<T> {
        @Override
        @NonNull
        public final T get() {
            return (T) (new RetainedLifecycleImpl());
        }
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.cachedProvider.get();
    }
}
