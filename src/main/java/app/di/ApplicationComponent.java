package app.di;

import androidx.annotation.NonNull;

import app.inject.CachedProviders;
import app.inject.Provider2;
import app.lifecycle.ViewModelHolder;
import app.viewmodel.ViewModelHolderImpl;

public final class ApplicationComponent extends ApplicationComponentBase {

    public final ApplicationComponent self = this;

    @NonNull
    public final AppComponent component;

    @NonNull
    public final Provider2<ViewModelHolder> cachedProvider;

    @Override
    @NonNull
    public final DependencyPair getActivityProvider() {
        // A new pair is made on each call, holding this component and its AppComponent.
        return new DependencyPair(this.component, this.self);
    }

    public ApplicationComponent(@NonNull final AppComponent appComponent) {
        super();
        this.component = appComponent;
        // SingletonProvider returns a new ViewModelHolderImpl on every get. Whether values repeat
        // depends only on what CachedProviders.wrap does.
        this.cachedProvider = CachedProviders.wrap(new SingletonProvider<>());
    }

    /**
     * The cast in get is unchecked and only holds when T is ViewModelHolder or a supertype, as
     * with cachedProvider.
     */
    public static final class SingletonProvider<T> implements Provider2<T> {
        @Override
        @NonNull
        public final T get() {
            return (T) (new ViewModelHolderImpl());
        }
    }

    @Override
    public final ViewModelHolder getCachedValue() {
        return this.cachedProvider.get();
    }
}
