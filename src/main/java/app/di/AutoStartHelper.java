package app.di;

import android.app.Service;

import androidx.annotation.NonNull;

import app.generated.ScopeMarker;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Builds the service component of a service; the component is this object itself, holding the
 * application component and the service.
 */
public final class AutoStartHelper implements ServiceComponentBuilder, ServiceComponent, ScopeMarker {
    @NonNull
    public final AppComponent component;

    public Service service;

    public AutoStartHelper(@NonNull AppComponent component) {
        this.component = component;
    }

    @Override
    @NonNull
    public AutoStartHelper service(@NonNull Service service) {
        this.service = service;
        return this;
    }

    @Override
    @NonNull
    public AutoStartHelper build() {
        return this;
    }
}
