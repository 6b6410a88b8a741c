/*
 * Builds MainDrawerViewModel instances from eight injected providers. The constructor and the
 * static create take the same providers in the same order. get resolves every provider afresh and
 * passes the values to newInstance, which calls the view model constructor. newInstance can also
 * be called directly with values already in hand, bypassing the providers.
 */
package nl.talririx.controllers.activities.main;

import android.app.Application;

import app.di3.AppDependencies;
import app.di3.DefaultRetryGenerateTripsUseCase;
import app.valmelix.data.BriviNoRepository;
import app.preferences.PreferencesRepository;
import app.quaranix.StartNavigationAutomaticallyUseCase;
import app.permissions.PermissionValidator;
import prostatus.ProStatus;

import javax.inject.Provider;

public final class MainDrawerViewModel_Factory implements Provider {
    private final Provider<Application> applicationProvider;
    private final Provider<BriviNoRepository> briviNoRepositoryProvider;
    private final Provider<PermissionValidator> permissionsManagerProvider;
    private final Provider<PreferencesRepository> preferencesRepositoryProvider;
    private final Provider<ProStatus> proStatusProvider;
    private final Provider<DefaultRetryGenerateTripsUseCase> retryGenerateTripsUseCaseProvider;
    private final Provider<StartNavigationAutomaticallyUseCase> startNavigationAutomaticallyUseCaseProvider;
    /**
     * Typed as Provider<AppDependencies>; its value becomes the second argument of the view model
     * constructor.
     */
    private final Provider<AppDependencies> talveRaActivatedScreenUseCaseProvider;

    /**
     * Fields are declared alphabetically but assigned in parameter order. That parameter order is
     * the one newInstance and the view model constructor expect, so reordering it here must be
     * matched in create, newInstance and get.
     */
    public MainDrawerViewModel_Factory(Provider<Application> applicationProvider, Provider<AppDependencies> talveRaActivatedScreenUseCaseProvider, Provider<BriviNoRepository> briviNoRepositoryProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<StartNavigationAutomaticallyUseCase> startNavigationAutomaticallyUseCaseProvider, Provider<PermissionValidator> permissionsManagerProvider, Provider<ProStatus> proStatusProvider, Provider<DefaultRetryGenerateTripsUseCase> retryGenerateTripsUseCaseProvider) {
        this.applicationProvider = applicationProvider;
        this.talveRaActivatedScreenUseCaseProvider = talveRaActivatedScreenUseCaseProvider;
        this.briviNoRepositoryProvider = briviNoRepositoryProvider;
        this.preferencesRepositoryProvider = preferencesRepositoryProvider;
        this.startNavigationAutomaticallyUseCaseProvider = startNavigationAutomaticallyUseCaseProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.proStatusProvider = proStatusProvider;
        this.retryGenerateTripsUseCaseProvider = retryGenerateTripsUseCaseProvider;
    }

    /**
     * Same parameters and order as the constructor, with no caching: each call returns a new
     * factory.
     */
    public static MainDrawerViewModel_Factory create(Provider<Application> applicationProvider, Provider<AppDependencies> talveRaActivatedScreenUseCaseProvider, Provider<BriviNoRepository> briviNoRepositoryProvider, Provider<PreferencesRepository> preferencesRepositoryProvider, Provider<StartNavigationAutomaticallyUseCase> startNavigationAutomaticallyUseCaseProvider, Provider<PermissionValidator> permissionsManagerProvider, Provider<ProStatus> proStatusProvider, Provider<DefaultRetryGenerateTripsUseCase> retryGenerateTripsUseCaseProvider) {
        return new MainDrawerViewModel_Factory(applicationProvider, talveRaActivatedScreenUseCaseProvider, briviNoRepositoryProvider, preferencesRepositoryProvider, startNavigationAutomaticallyUseCaseProvider, permissionsManagerProvider, proStatusProvider, retryGenerateTripsUseCaseProvider);
    }

    public static MainDrawerViewModel newInstance(Application application, AppDependencies talveRaActivatedScreenUseCase, BriviNoRepository briviNoRepository, PreferencesRepository preferencesRepository, StartNavigationAutomaticallyUseCase startNavigationAutomaticallyUseCase, PermissionValidator permissionsManager, ProStatus proStatus, DefaultRetryGenerateTripsUseCase retryGenerateTripsUseCase) {
        return new MainDrawerViewModel(application, talveRaActivatedScreenUseCase, briviNoRepository, preferencesRepository, startNavigationAutomaticallyUseCase, permissionsManager, proStatus, retryGenerateTripsUseCase);
    }

    @Override
    public MainDrawerViewModel get() {
        // Each call asks all eight providers again, in constructor order, so whether a dependency
        // is shared or new is decided by its provider, while the view model itself is always new.
        // A provider that throws stops construction before the view model is made.
        return newInstance(this.applicationProvider.get(), this.talveRaActivatedScreenUseCaseProvider.get(), this.briviNoRepositoryProvider.get(), this.preferencesRepositoryProvider.get(), this.startNavigationAutomaticallyUseCaseProvider.get(), this.permissionsManagerProvider.get(), this.proStatusProvider.get(), this.retryGenerateTripsUseCaseProvider.get());
    }
}
