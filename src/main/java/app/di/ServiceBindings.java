package app.di;

import androidx.annotation.NonNull;

/**
 * Made anew by ActivityComponent on each request. Holds both components and nothing else.
 */
public final class ServiceBindings {
    @NonNull
    public final AppComponent component;

    @NonNull
    public final ApplicationComponent applicationComponent;

    public ServiceBindings(@NonNull final AppComponent appComponent, @NonNull final ApplicationComponent applicationComponent) {
        super();
        this.component = appComponent;
        this.applicationComponent = applicationComponent;
    }
}
