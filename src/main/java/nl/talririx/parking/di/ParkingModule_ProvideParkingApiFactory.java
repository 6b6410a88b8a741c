/*
 * Supplies the ParkingApiService for Dagger by passing the Context from its provider to
 * ParkingModule.INSTANCE.provideParkingApi.
 */
package nl.talririx.parking.di;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.talririx.parking.data.api.ParkingApiService;

public final class ParkingModule_ProvideParkingApiFactory implements Factory {
  private final Provider<Context> contextProvider;

  public ParkingModule_ProvideParkingApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkingApiService get() {
    // Each call resolves the Context anew and asks the module again; nothing is cached here.
    return provideParkingApi(contextProvider.get());
  }

  public static ParkingModule_ProvideParkingApiFactory create(Provider<Context> contextProvider) {
    return new ParkingModule_ProvideParkingApiFactory(contextProvider);
  }

  public static ParkingApiService provideParkingApi(Context context) {
    ParkingApiService service = ParkingModule.INSTANCE.provideParkingApi(context);
    // A null service from the module fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
