/*
 * Binds the fragment_about layout, with a NightmodeScrollView root, to a holder with seventeen
 * child views, most of them SettingsNormalLayout rows. Both inflate overloads end in bind, which
 * resolves every child by id in a fixed order and stops at the first one absent. A layout that
 * drops or retypes any one of these seventeen views makes the whole binding fail, rather than
 * yielding a partly filled holder. The fields are public and final, so callers read the views
 * straight from them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsAboutFMFooterLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_about layout.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final NightmodeScrollView rootView;

  /**
   * Filled from R.id.GDPRSwitch; the field name lowercases the first letter of that id.
   */
  @NonNull
  public final SettingsNormalLayout gDPRSwitch;

  @NonNull
  public final SettingsAboutFMFooterLayout aboutFMFooter;

  @NonNull
  public final SettingsNormalLayout aboutTerms;

  @NonNull
  public final SettingsNormalLayout androidAutoToggles;

  @NonNull
  public final SettingsNormalLayout citsBaseUrl;

  @NonNull
  public final SettingsNormalLayout copyCrashId;

  /**
   * crashId is the only child typed NightmodeTextView.
   */
  @NonNull
  public final NightmodeTextView crashId;

  @NonNull
  public final SettingsNormalLayout emptyGPSCache;

  @NonNull
  public final SettingsNormalLayout facebook;

  @NonNull
  public final SettingsNormalLayout instagram;

  @NonNull
  public final SettingsNormalLayout logSend;

  @NonNull
  public final SettingsNormalLayout navOpenSource;

  @NonNull
  public final SettingsNormalLayout openSource;

  @NonNull
  public final SettingsNormalLayout privacyPolicy;

  @NonNull
  public final SettingsNormalLayout testManager;

  /**
   * Bound as a plain LinearLayout, so any LinearLayout subclass with this id satisfies the lookup.
   */
  @NonNull
  public final LinearLayout topSecret;

  @NonNull
  public final SettingsNormalLayout twitter;

  /**
   * Takes the root first, then the seventeen children in the order bind looks them up. Many
   * parameters share the SettingsNormalLayout type, so swapping two of them still compiles but
   * stores the wrong rows in the fields.
   */
  public FragmentAboutBinding(@NonNull NightmodeScrollView rootView,
      @NonNull SettingsNormalLayout gDPRSwitch, @NonNull SettingsAboutFMFooterLayout aboutFMFooter,
      @NonNull SettingsNormalLayout aboutTerms, @NonNull SettingsNormalLayout androidAutoToggles,
      @NonNull SettingsNormalLayout citsBaseUrl, @NonNull SettingsNormalLayout copyCrashId,
      @NonNull NightmodeTextView crashId, @NonNull SettingsNormalLayout emptyGPSCache,
      @NonNull SettingsNormalLayout facebook, @NonNull SettingsNormalLayout instagram,
      @NonNull SettingsNormalLayout logSend, @NonNull SettingsNormalLayout navOpenSource,
      @NonNull SettingsNormalLayout openSource, @NonNull SettingsNormalLayout privacyPolicy,
      @NonNull SettingsNormalLayout testManager, @NonNull LinearLayout topSecret,
      @NonNull SettingsNormalLayout twitter) {
    this.rootView = rootView;
    this.gDPRSwitch = gDPRSwitch;
    this.aboutFMFooter = aboutFMFooter;
    this.aboutTerms = aboutTerms;
    this.androidAutoToggles = androidAutoToggles;
    this.citsBaseUrl = citsBaseUrl;
    this.copyCrashId = copyCrashId;
    this.crashId = crashId;
    this.emptyGPSCache = emptyGPSCache;
    this.facebook = facebook;
    this.instagram = instagram;
    this.logSend = logSend;
    this.navOpenSource = navOpenSource;
    this.openSource = openSource;
    this.privacyPolicy = privacyPolicy;
    this.testManager = testManager;
    this.topSecret = topSecret;
    this.twitter = twitter;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. Attaching through the flag below happens after inflation and
    // before bind, so the returned binding's root may already sit inside the parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; with seventeen lookups, this is what shows which view was
    // missing.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. The first view not found ends the
      // search, so the views after it are not checked at all.
      id = R.id.GDPRSwitch;
      SettingsNormalLayout gDPRSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gDPRSwitch == null) {
        break missingId;
      }

      id = R.id.aboutFMFooter;
      SettingsAboutFMFooterLayout aboutFMFooter = ViewBindings.findChildViewById(rootView, id);
      if (aboutFMFooter == null) {
        break missingId;
      }

      id = R.id.aboutTerms;
      SettingsNormalLayout aboutTerms = ViewBindings.findChildViewById(rootView, id);
      if (aboutTerms == null) {
        break missingId;
      }

      id = R.id.androidAutoToggles;
      SettingsNormalLayout androidAutoToggles = ViewBindings.findChildViewById(rootView, id);
      if (androidAutoToggles == null) {
        break missingId;
      }

      id = R.id.citsBaseUrl;
      SettingsNormalLayout citsBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (citsBaseUrl == null) {
        break missingId;
      }

      id = R.id.copyCrashId;
      SettingsNormalLayout copyCrashId = ViewBindings.findChildViewById(rootView, id);
      if (copyCrashId == null) {
        break missingId;
      }

      id = R.id.crashId;
      NightmodeTextView crashId = ViewBindings.findChildViewById(rootView, id);
      if (crashId == null) {
        break missingId;
      }

      id = R.id.emptyGPSCache;
      SettingsNormalLayout emptyGPSCache = ViewBindings.findChildViewById(rootView, id);
      if (emptyGPSCache == null) {
        break missingId;
      }

      id = R.id.facebook;
      SettingsNormalLayout facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.instagram;
      SettingsNormalLayout instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.logSend;
      SettingsNormalLayout logSend = ViewBindings.findChildViewById(rootView, id);
      if (logSend == null) {
        break missingId;
      }

      id = R.id.navOpenSource;
      SettingsNormalLayout navOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (navOpenSource == null) {
        break missingId;
      }

      id = R.id.openSource;
      SettingsNormalLayout openSource = ViewBindings.findChildViewById(rootView, id);
      if (openSource == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      SettingsNormalLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.testManager;
      SettingsNormalLayout testManager = ViewBindings.findChildViewById(rootView, id);
      if (testManager == null) {
        break missingId;
      }

      id = R.id.topSecret;
      LinearLayout topSecret = ViewBindings.findChildViewById(rootView, id);
      if (topSecret == null) {
        break missingId;
      }

      id = R.id.twitter;
      SettingsNormalLayout twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the cast then requires a
      // NightmodeScrollView root.
      return new FragmentAboutBinding((NightmodeScrollView) rootView, gDPRSwitch, aboutFMFooter,
          aboutTerms, androidAutoToggles, citsBaseUrl, copyCrashId, crashId, emptyGPSCache,
          facebook, instagram, logSend, navOpenSource, openSource, privacyPolicy, testManager,
          topSecret, twitter);
    }
    // Example: a layout missing both crashId and twitter reports only crashId, because crashId is
    // searched first and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
