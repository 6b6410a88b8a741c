/*
 * Supplies the ParkingDatabase that the DAO factories take as input: get() asks the Context
 * provider for a Context and passes it to the static provideParkingDatabase, which calls
 * ParkingModule.INSTANCE and fails fast on null.
 */
package nl.talririx.parking.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;


import nl.talririx.parking.data.database.ParkingDatabase;

public final class ParkingModule_ProvideParkingDatabaseFactory implements dagger.internal.Provider {
  private final Provider<Context> contextProvider;

  public ParkingModule_ProvideParkingDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkingDatabase get() {
    // No database is held in this class, so every get() goes through the module method again with
    // a freshly resolved Context.
    return provideParkingDatabase(contextProvider.get());
  }

  public static ParkingModule_ProvideParkingDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new ParkingModule_ProvideParkingDatabaseFactory(contextProvider);
  }

  public static ParkingDatabase provideParkingDatabase(Context context) {
    ParkingDatabase database = ParkingModule.INSTANCE.provideParkingDatabase(context);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
