/*
 * Supplies a ParkingAccountApi for Dagger, built by ParkingModule.INSTANCE from the Context that
 * the stored provider returns.
 */
package nl.talririx.parking.di;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.talririx.parking.data.api.ParkingAccountApi;

public final class ParkingModule_ProvideParkingAccountApiFactory implements Factory {
  private final Provider<Context> contextProvider;

  public ParkingModule_ProvideParkingAccountApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkingAccountApi get() {
    // The Context is fetched on every call, and the factory keeps no API instance between calls.
    return provideParkingAccountApi(contextProvider.get());
  }

  public static ParkingModule_ProvideParkingAccountApiFactory create(
      Provider<Context> contextProvider) {
    return new ParkingModule_ProvideParkingAccountApiFactory(contextProvider);
  }

  /**
   * Can be called directly with a Context and applies the same null check.
   */
  public static ParkingAccountApi provideParkingAccountApi(Context context) {
    ParkingAccountApi api = ParkingModule.INSTANCE.provideParkingAccountApi(context);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
