/*
 * View model that receives a preferences repository through constructor injection and holds it in
 * a final field; it defines no other members.
 */
package app.ble.pairing;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.preferences.PreferencesRepository;

@StabilityInferred(parameters = 0)
public final class SessionViewModel extends ViewModel
{
  public final PreferencesRepository repository;

  @Inject
  public SessionViewModel(final PreferencesRepository repository)
  {
    super();
    this.repository = repository;
  }
}
