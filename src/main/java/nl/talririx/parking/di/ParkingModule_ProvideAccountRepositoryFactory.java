/*
 * Builds an AccountRepository for Dagger from a ParkingApiService and a ParkingAccountApi. Each
 * sits behind its own Provider until get runs, and both are then passed to
 * ParkingModule.INSTANCE.provideAccountRepository.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.talririx.parking.data.api.ParkingAccountApi;
import nl.talririx.parking.data.api.ParkingApiService;
import nl.talririx.parking.domain.repository.account.AccountRepository;

public final class ParkingModule_ProvideAccountRepositoryFactory implements Factory {
  private final Provider<ParkingApiService> apiProvider;

  private final Provider<ParkingAccountApi> accountApiProvider;

  public ParkingModule_ProvideAccountRepositoryFactory(Provider<ParkingApiService> apiProvider,
      Provider<ParkingAccountApi> accountApiProvider) {
    this.apiProvider = apiProvider;
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public AccountRepository get() {
    // Both providers are queried again on every call, the API service before the account API, and
    // nothing here caches the repository.
    return provideAccountRepository(apiProvider.get(), accountApiProvider.get());
  }

  public static ParkingModule_ProvideAccountRepositoryFactory create(
      Provider<ParkingApiService> apiProvider, Provider<ParkingAccountApi> accountApiProvider) {
    return new ParkingModule_ProvideAccountRepositoryFactory(apiProvider, accountApiProvider);
  }

  public static AccountRepository provideAccountRepository(ParkingApiService api,
      ParkingAccountApi accountApi) {
    AccountRepository repository = ParkingModule.INSTANCE.provideAccountRepository(api, accountApi);
    // A null from the module stops here with a NullPointerException instead of reaching the
    // injection site.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
