/*
 * Shows the onboarding screen where the user types a license plate and picks its country, and
 * enables the add button only while the plate is valid for that country. onViewCreated sets up the
 * screen: it gives the add button its click listener, gives the plate field a text watcher and an
 * editor action listener, and fills the country picker and gives it a selection callback. The text
 * watcher and the country callback both run PlateTextChangeHandler, which reads the shared
 * selectedCountry field. Views are looked up through findCachedViewById, and that cache is emptied
 * in onDestroyView.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.licenceplate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.SelectCountryWithEditTextView;
import nl.talririx.views.nightmode.NightmodeTextInputEditText;

import nl.talririx.parking.domain.util.LicensePlateUtil;
import app.notification.SoftInputHelper;
import nl.talririx.fmcore.data.enums.UserCountries;
import text.Analytics;
import watchers.FormattingTextWatcher;
import shared.core.ui.fragments.parking.onboarding.register.licenceplate.AddLicensePlateClickListener;

public final class ParkingOnboardingEnterLicensePlateFragment extends BaseFragment {

  // Countries that can be picked for the license plate.
  public static final List<Integer> countryOptions = CollectionsKt.listOf(new Integer[]{0, 1});

  /**
   * The country used for validation. It starts at 0 unless onViewCreated finds the recent or
   * default country in countryOptions, and the picker callback overwrites it.
   */
  public int selectedCountry;

  /**
   * Maps view ids to views from the current hierarchy. It is created on first lookup and cleared
   * when the view is destroyed, so views from an old hierarchy are not returned.
   */
  public HashMap viewCache;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(2131558688, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // The keyboard is shown again on every resume. The not-null check throws if the field cannot
    // be found.
    NightmodeTextInputEditText editText = (NightmodeTextInputEditText) this.findCachedViewById(R.id.editText);
    Intrinsics.checkNotNullExpressionValue(editText, "editText");
    SoftInputHelper.INSTANCE.showKeyboard(editText);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    FragmentActivity activity = this.getActivity();
    // Only a BaseActivity host shows the status bar; any other host skips this step.
    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
    if (baseActivity != null) {
      baseActivity.showStatusBar();
    }

    ((MultiButton) this.findCachedViewById(R.id.addLicensePlateBtn)).setOnClickListener(new AddLicensePlateClickListener(this, view));
    SelectCountryWithEditTextView container = (SelectCountryWithEditTextView) this.findCachedViewById(R.id.licensePlateContainer);

    EditText editText = container.getEditText();

    // The enabled state of the add button is recomputed when the text or the country changes.
    editText.addTextChangedListener(new FormattingTextWatcher(new PlateTextChangeHandler(), false));
    editText.setOnEditorActionListener(new ParkingOnboardingEnterLicensePlateFragment$EditorActionListener(editText));
    // Sets the label of the keyboard's action button. Pressing it runs the editor action listener,
    // which clicks the add button.
    editText.setImeActionLabel(getString(2131951673), 66);
    // The country is chosen in this order: the recently used plate country if it is offered, then
    // the user's default country if it is offered. If neither is offered, selectedCountry keeps
    // its current value. Example: if the recent country is 5 and the default is 1, 5 is not in
    // countryOptions, so 1 is used.
    if (countryOptions.contains(LicensePlateUtil.INSTANCE.getRecentLicensePlateCountry(view.getContext()))) {
      this.selectedCountry = LicensePlateUtil.INSTANCE.getRecentLicensePlateCountry(view.getContext());
    } else if (countryOptions.contains(UserCountries.defaultCountry())) {
      this.selectedCountry = UserCountries.defaultCountry();
    }

    SelectCountryWithEditTextView countryView = (SelectCountryWithEditTextView) this.findCachedViewById(R.id.licensePlateContainer);
    countryView.setCountries(countryOptions);
    countryView.activity = this.getActivity();
    countryView.setSelectedCountry(this.selectedCountry);

    class CountrySelectionHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
      CountrySelectionHandler() {
        super(1);
      }

      @Override
      public Unit invoke(Integer location) {
        // Stores the choice and rechecks the current plate against the new country.
        selectedCountry = location.intValue();
        // The field is updated on the line above before this handler runs, because the handler
        // validates against selectedCountry as it is at call time.
        new PlateTextChangeHandler().invoke(editText.getText().toString());
        return Unit.INSTANCE;
      }
    }

    countryView.setOnCountrySelected((Function1) (new CountrySelectionHandler()));
    countryView.refresh();
    // Records an analytics event each time the view is created.
    Analytics.trackEvent("parkeren registreren", new StringParam("stap", "6.1 kenteken openen"));
  }

  @Override
  public String getScreenTitle() {
    String title = this.getString(R.string.parking_enable_action);
    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.parking_enable_action)");
    return title;
  }

  @Override
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  /**
   * Returns the cached view, or finds it under getView() and caches it. Before the view exists it
   * returns null without caching anything. A lookup that finds nothing stores null, so the next
   * call looks it up again.
   */
  public View findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  // Enables the add button only while the entered plate is valid for the selected country.
  final class PlateTextChangeHandler extends Lambda<Unit> implements Function1<String, Unit> {
    PlateTextChangeHandler() {
      super(1);
    }

    @Override
    public Unit invoke(String plate) {
      Intrinsics.checkNotNullParameter(plate, "it");
      MultiButton button = (MultiButton) ParkingOnboardingEnterLicensePlateFragment.this.findCachedViewById(R.id.addLicensePlateBtn);
      Intrinsics.checkNotNullExpressionValue(button, "addLicensePlateBtn");
      // The button is enabled only when isValidLicensePlate accepts the typed text for the current
      // country. Any invalid result disables it.
      button.setEnabled(LicensePlateUtil.INSTANCE.isValidLicensePlate(plate, ParkingOnboardingEnterLicensePlateFragment.this.selectedCountry));
      return Unit.INSTANCE;
    }
  }
}
