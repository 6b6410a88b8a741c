package app.bottomsheet2;

import listeners.OnStringFlagListener;

public final class DismissCallback implements OnStringFlagListener {
  public final CountryPickerViewModel owner;

  public DismissCallback(CountryPickerViewModel owner) {
    this.owner = owner;
  }

  /**
   * Key and value are ignored. Any change (the picked country saved) is handed to the picker's
   * onCountrySelected and closes the picker.
   */
  @Override
  public void onValueChanged(String key, boolean value) {
    owner.getUiState().getValue().getOnCountrySelected().invoke();
    owner.close();
  }
}
