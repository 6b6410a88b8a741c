/*
 * A zero-argument function that builds a new CountryPickerAdapter. CountryPickerBottomSheet passes
 * the shared INSTANCE to LazyKt.lazy, so the adapter is created on the first getAdapter call and
 * reused afterwards.
 */
package nl.talririx.controllers.bottomsheets.country;

import app.shared.ui.adapters.country.CountryPickerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// creates the adapter for the lazily initialised country list
public final class CountryAdapterFactory extends Lambda<CountryPickerAdapter> implements Function0<CountryPickerAdapter> {
  public static final CountryAdapterFactory INSTANCE = new CountryAdapterFactory();

  public CountryAdapterFactory() {
    // Arity 0 tells the Kotlin Lambda base class that this is a Function0.
    super(0);
  }

  @Override
  public final CountryPickerAdapter invoke() {
    return new CountryPickerAdapter();
  }
}
