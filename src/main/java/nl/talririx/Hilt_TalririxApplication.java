package nl.talririx;

import androidx.annotation.CallSuper;

import analyticsmodule.AnalyticsModule;

import appmodule.AppModule;

import coroutinesmodule.CoroutinesModule;

import databasemodule.DatabaseModule;

import app.di.AppComponent;
import app.di.ApplicationInjector;

import generated.ComponentProvider;

import locationmodule.LocationModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import modules.ContextHolder;

import networkmodule.NetworkModule;

import preferencesmodule.PreferencesModule;

import repositorymodule.RepositoryModule;

import servicemodule.ServiceModule;

import usecasemodule.UseCaseModule;

public abstract class Hilt_TalririxApplication extends AbstractApplication implements ComponentProvider {
    /**
     * The manager builds the AppComponent once, on first use, and hands the same one on every
     * later call. Only the context holder carries state, and it holds this application, so the
     * component's context lives as long as the process.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        // Builds the singleton component from the application context and its modules
        public final AppComponent get() {
            Hilt_TalririxApplication application = Hilt_TalririxApplication.this;
            ContextHolder contextHolder = new ContextHolder();
            contextHolder.context = application;
            AppModule appModule = new AppModule();
            NetworkModule networkModule = new NetworkModule();
            DatabaseModule databaseModule = new DatabaseModule();
            PreferencesModule preferencesModule = new PreferencesModule();
            LocationModule locationModule = new LocationModule();
            AnalyticsModule analyticsModule = new AnalyticsModule();
            CoroutinesModule coroutinesModule = new CoroutinesModule();
            RepositoryModule repositoryModule = new RepositoryModule();
            ServiceModule serviceModule = new ServiceModule();
            UseCaseModule useCaseModule = new UseCaseModule();
            // Arguments are positional and must follow the order of the AppComponent constructor.
            return new AppComponent(contextHolder, appModule, networkModule, databaseModule, preferencesModule,
                    locationModule, analyticsModule, coroutinesModule, repositoryModule, serviceModule, useCaseModule);
        }
    });
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // The flag is set before any component access, so a second onCreate on the same instance
        // skips this block.
        if (!this.injected) {
            this.injected = true;
            // Fails fast when the component does not provide the entry point
            ApplicationInjector entryPoint = (ApplicationInjector) this.componentManager.generatedComponent();
            TalririxApplication application = (TalririxApplication) this;
            // getClass() throws NullPointerException on a null component, so a missing component
            // fails here before super.onCreate runs.
            entryPoint.getClass();
        }
        // Runs after the component has been obtained, so start-up code in the superclass can rely
        // on it.
        super.onCreate();
    }
}
