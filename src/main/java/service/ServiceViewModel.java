/*
 * ViewModel that gets a FeatureAccessChecker through its injected constructor and exposes it as
 * the public repository field.
 */
package service;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.featureflags.FeatureAccessChecker;

@StabilityInferred(parameters = 0)
public final class ServiceViewModel extends ViewModel {
    @Inject
    public ServiceViewModel(FeatureAccessChecker repository) {
        this.repository = repository;
    }

    public final FeatureAccessChecker repository;
}
