/*
 * Supplies a RunningParkingSessionObservable derived from a session repository: get() resolves a
 * DefaultSessionRepository through the injected provider and the static
 * provideRunningSessionsObservable asks ParkingModule.INSTANCE to build the observable from it.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;


import nl.talririx.parking.domain.bus.RunningParkingSessionObservable;
import nl.talririx.parking.domain.repository.session.DefaultSessionRepository;

public final class ParkingModule_ProvideRunningSessionsObservableFactory implements dagger.internal.Provider {
  /**
   * Typed to the concrete DefaultSessionRepository, which is a different key from the
   * SessionRepository returned by ParkingModule_ProvideSessionRepositoryFactory.
   */
  private final Provider<DefaultSessionRepository> sessionRepositoryProvider;

  public ParkingModule_ProvideRunningSessionsObservableFactory(
      Provider<DefaultSessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  /**
   * The repository provider is queried on every call and no observable is kept, so repeated calls
   * each go through the module method.
   */
  @Override
  public RunningParkingSessionObservable get() {
    return provideRunningSessionsObservable(sessionRepositoryProvider.get());
  }

  public static ParkingModule_ProvideRunningSessionsObservableFactory create(
      Provider<DefaultSessionRepository> sessionRepositoryProvider) {
    return new ParkingModule_ProvideRunningSessionsObservableFactory(sessionRepositoryProvider);
  }

  public static RunningParkingSessionObservable provideRunningSessionsObservable(
      DefaultSessionRepository sessionRepository) {
    RunningParkingSessionObservable observable = ParkingModule.INSTANCE.provideRunningSessionsObservable(sessionRepository);
    // A null observable from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(observable);
    return observable;
  }
}
