/*
 * Supplies RunningParkingSessionObservable instances for dependency injection: get() pulls a
 * SessionRepository from the stored provider and passes it to newInstance, which calls the
 * constructor, while create only wraps this class's constructor.
 */
package nl.talririx.parking.domain.bus;

import dagger.internal.Provider;

import nl.talririx.parking.domain.repository.session.SessionRepository;

public final class RunningParkingSessionObservable_Factory implements Provider {
  private final javax.inject.Provider<SessionRepository> sessionRepositoryProvider;

  public RunningParkingSessionObservable_Factory(
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public RunningParkingSessionObservable get() {
    // Nothing is cached, so every call asks the provider again and returns a new observable.
    return newInstance(sessionRepositoryProvider.get());
  }

  public static RunningParkingSessionObservable_Factory create(
      javax.inject.Provider<SessionRepository> sessionRepositoryProvider) {
    return new RunningParkingSessionObservable_Factory(sessionRepositoryProvider);
  }

  public static RunningParkingSessionObservable newInstance(SessionRepository sessionRepository) {
    return new RunningParkingSessionObservable(sessionRepository);
  }
}
