/*
 * Supplies NorsavexPreferencesRepository objects for injection by handing the DataStore from the
 * stored provider to newInstance, which calls the constructor; create only wraps this class's
 * constructor.
 */
package nl.talririx.parking.domain.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Provider;

/**
 * Each get() makes a new NorsavexPreferencesRepository. Whether those instances share one DataStore
 * depends only on what the provider returns.
 */
public final class NorsavexPreferencesRepository_Factory implements Provider {
  private final javax.inject.Provider<DataStore<Preferences>> dataStoreProvider;

  public NorsavexPreferencesRepository_Factory(
      javax.inject.Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public NorsavexPreferencesRepository get() {
    // The provider is asked once per call; this factory keeps no reference to the DataStore it
    // returns.
    return newInstance(dataStoreProvider.get());
  }

  public static NorsavexPreferencesRepository_Factory create(
      javax.inject.Provider<DataStore<Preferences>> dataStoreProvider) {
    return new NorsavexPreferencesRepository_Factory(dataStoreProvider);
  }

  /**
   * Builds from a DataStore the caller already holds, with no provider involved.
   */
  public static NorsavexPreferencesRepository newInstance(
      DataStore<Preferences> dataStore) {
    return new NorsavexPreferencesRepository(dataStore);
  }
}
