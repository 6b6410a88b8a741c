/*
 * Binds the fragment_settings_sound_pack layout, whose root is a ScrollView holding fourteen
 * required children. The children form three groups: four banners, two mirrored sets of settings
 * rows (one for navigation instructions, one for spoken warnings), and a spacer plus the TTS row.
 * In each mirrored set, a normal row, a multi-check row and two LinearLayouts are bound as
 * downloadable and purchasable. inflate creates the tree and hands it to bind. bind checks the
 * children in a fixed order and throws for the first absent ID. Only a complete tree yields a
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.ElbeNiaBackgroundBannerView;
import nl.talririx.views.ElbeNiaBannerView;
import nl.talririx.views.settings.SettingsMultiCheckLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_sound_pack layout.
 */
public final class SoundPackFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, the type bind casts the root to.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed ElbeNiaBackgroundBannerView, unlike the other three banners, so the braboElbeniaBanner
   * view in the layout must be of that class for the binding to hold it.
   */
  @NonNull
  public final ElbeNiaBackgroundBannerView braboBanner;

  @NonNull
  public final ElbeNiaBannerView enzoKnolBanner;

  @NonNull
  public final ElbeNiaBannerView jeBroerBanner;

  @NonNull
  public final ElbeNiaBannerView olavMolBanner;

  /**
   * Bound from settingsElbeNiaNavigationInstructions. This row and the next three fields match the
   * four spoken-warnings fields one for one, with the same types in the same order.
   */
  @NonNull
  public final SettingsNormalLayout navInstructions;

  @NonNull
  public final SettingsMultiCheckLayout navInstructionsCheck;

  /**
   * Bound from the ...DownloadableLayout ID; the purchasable field below comes from the matching
   * ...PurchasableLayout ID. Both are plain LinearLayouts, so their contents are not typed by this
   * binding.
   */
  @NonNull
  public final LinearLayout navInstructionsDownloadable;

  @NonNull
  public final LinearLayout navInstructionsPurchasable;

  /**
   * A plain View bound from settingsElbeNiaSpaceItem. No more specific type is required.
   */
  @NonNull
  public final View spaceItem;

  @NonNull
  public final SettingsNormalLayout spokenWarnings;

  @NonNull
  public final SettingsMultiCheckLayout spokenWarningsCheck;

  @NonNull
  public final LinearLayout spokenWarningsDownloadable;

  @NonNull
  public final LinearLayout spokenWarningsPurchasable;

  @NonNull
  public final SettingsNormalLayout ttsSettings;

  /**
   * Parameters follow the field order, rootView first and ttsSettings last. bind passes them in
   * that same order.
   */
  public SoundPackFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ElbeNiaBackgroundBannerView braboBanner, @NonNull ElbeNiaBannerView enzoKnolBanner,
      @NonNull ElbeNiaBannerView jeBroerBanner, @NonNull ElbeNiaBannerView olavMolBanner,
      @NonNull SettingsNormalLayout navInstructions,
      @NonNull SettingsMultiCheckLayout navInstructionsCheck,
      @NonNull LinearLayout navInstructionsDownloadable,
      @NonNull LinearLayout navInstructionsPurchasable, @NonNull View spaceItem,
      @NonNull SettingsNormalLayout spokenWarnings,
      @NonNull SettingsMultiCheckLayout spokenWarningsCheck,
      @NonNull LinearLayout spokenWarningsDownloadable,
      @NonNull LinearLayout spokenWarningsPurchasable, @NonNull SettingsNormalLayout ttsSettings) {
    this.rootView = rootView;
    this.braboBanner = braboBanner;
    this.enzoKnolBanner = enzoKnolBanner;
    this.jeBroerBanner = jeBroerBanner;
    this.olavMolBanner = olavMolBanner;
    this.navInstructions = navInstructions;
    this.navInstructionsCheck = navInstructionsCheck;
    this.navInstructionsDownloadable = navInstructionsDownloadable;
    this.navInstructionsPurchasable = navInstructionsPurchasable;
    this.spaceItem = spaceItem;
    this.spokenWarnings = spokenWarnings;
    this.spokenWarningsCheck = spokenWarningsCheck;
    this.spokenWarningsDownloadable = spokenWarningsDownloadable;
    this.spokenWarningsPurchasable = spokenWarningsPurchasable;
    this.ttsSettings = ttsSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundPackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the ScrollView root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundPackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only. Attachment happens below on request, so bind
    // always receives the ScrollView root. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_settings_sound_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundPackFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. Each step overwrites it before searching, so after a
    // break it names exactly the child that failed.
    int id;
    missingId: {
      // The four banner lookups run first, then the navigation-instruction rows, the spacer, the
      // spoken-warning rows and finally ttsSettings. When several views are absent, the earliest
      // in this order is the one reported.
      id = R.id.braboElbeniaBanner;
      ElbeNiaBackgroundBannerView braboBanner = ViewBindings.findChildViewById(rootView, id);
      if (braboBanner == null) {
        break missingId;
      }

      id = R.id.enzoKnolElbeniaBanner;
      ElbeNiaBannerView enzoKnolBanner = ViewBindings.findChildViewById(rootView, id);
      if (enzoKnolBanner == null) {
        break missingId;
      }

      id = R.id.jeBroerElbeniaBanner;
      ElbeNiaBannerView jeBroerBanner = ViewBindings.findChildViewById(rootView, id);
      if (jeBroerBanner == null) {
        break missingId;
      }

      id = R.id.olavMolElbeniaBanner;
      ElbeNiaBannerView olavMolBanner = ViewBindings.findChildViewById(rootView, id);
      if (olavMolBanner == null) {
        break missingId;
      }

      id = R.id.settingsElbeNiaNavigationInstructions;
      SettingsNormalLayout navInstructions = ViewBindings.findChildViewById(rootView, id);
      if (navInstructions == null) {
        break missingId;
      }

      id = R.id.settingsElbeNiaNavigationInstructionsCheckLayout;
      SettingsMultiCheckLayout navInstructionsCheck = ViewBindings.findChildViewById(rootView, id);
      if (navInstructionsCheck == null) {
        break missingId;
      }

      id = R.id.settingsElbeNiaNavigationInstructionsDownloadableLayout;
      LinearLayout navInstructionsDownloadable = ViewBindings.findChildViewById(rootView, id);
      if (navInstructionsDownloadable == null) {
        break missingId;
      }

      id = R.id.settingsElbeNiaNavigationInstructionsPurchasableLayout;
      LinearLayout navInstructionsPurchasable = ViewBindings.findChildViewById(rootView, id);
      if (navInstructionsPurchasable == null) {
        break missingId;
      }

      // Example: if only the spacer is absent, the eight earlier lookups succeed, id holds
      // R.id.settingsElbeNiaSpaceItem when the break fires, and the message ends in
      // id/settingsElbeNiaSpaceItem.
      id = R.id.settingsElbeNiaSpaceItem;
      View spaceItem = ViewBindings.findChildViewById(rootView, id);
      if (spaceItem == null) {
        break missingId;
      }

      id = R.id.settingsElbeNiaSpokenWarnings;
      SettingsNormalLayout spokenWarnings = ViewBindings.findChildViewById(rootView, id);
      if (spokenWarnings == null) {
        break missingId;
      }

      id = R.id.settingsElbeNiaSpokenWarningsCheckLayout;
      SettingsMultiCheckLayout spokenWarningsCheck = ViewBindings.findChildViewById(rootView, id);
      if (spokenWarningsCheck == null) {
        break missingId;
      }

      id = R.id.settingsElbeNiaSpokenWarningsDownloadableLayout;
      LinearLayout spokenWarningsDownloadable = ViewBindings.findChildViewById(rootView, id);
      if (spokenWarningsDownloadable == null) {
        break missingId;
      }

      id = R.id.settingsElbeNiaSpokenWarningsPurchasableLayout;
      LinearLayout spokenWarningsPurchasable = ViewBindings.findChildViewById(rootView, id);
      if (spokenWarningsPurchasable == null) {
        break missingId;
      }

      // The last check. Once it passes, all fourteen children are non-null.
      id = R.id.ttsSettings;
      SettingsNormalLayout ttsSettings = ViewBindings.findChildViewById(rootView, id);
      if (ttsSettings == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every child was found. A root of another
      // type throws ClassCastException rather than the missing-view error.
      return new SoundPackFragmentBinding((ScrollView) rootView, braboBanner, enzoKnolBanner,
          jeBroerBanner, olavMolBanner, navInstructions, navInstructionsCheck,
          navInstructionsDownloadable, navInstructionsPurchasable, spaceItem, spokenWarnings,
          spokenWarningsCheck, spokenWarningsDownloadable, spokenWarningsPurchasable, ttsSettings);
    }
    // Resolves the recorded ID to its package:id/entry name. That name is the layout ID, which can
    // differ from the field name, as with olavMolElbeniaBanner for olavMolBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
