/*
 * Click action behind the CallbackSpan in the share-trip description. It builds the privacy policy
 * URL only when tapped, so the language code reflects the setting at that moment, not when the
 * screen was created.
 */
package nl.talririx.controllers.fragments.settings.advanced.general.privacy;

import android.content.Context;
import android.view.View;

import about.AboutHomeScreenKt;

import app.language.LanguageManager;
import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click action for the link span in the share-trip description. It builds the same
 * url_privacy_policy URL as PrivacyPolicyLinkSpan and hands it to launchUrl (a custom tab).
 */
public final class PrivacyPolicyLinkSpanShareTrip extends Lambda implements Function0 {
  public final NightmodeTextView textView;
  public final PrivacyDetailsFragment fragment;
  public final View view;

  public PrivacyPolicyLinkSpanShareTrip(NightmodeTextView nightmodeTextView, PrivacyDetailsFragment privacyDetailsFragment, View view) {
    super(0);
    this.textView = nightmodeTextView;
    this.fragment = privacyDetailsFragment;
    this.view = view;
  }

  @Override
  public final Object invoke() {
    // The text view's context is what launchUrl opens the link with. The separate view is used
    // only to look up the language.
    Context context = this.textView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    Object[] formatArgs = new Object[1];
    Context viewContext = this.view.getContext();
    Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
    // The language code is the sole format argument. String.format inside getString puts it into
    // the first placeholder of url_privacy_policy.
    formatArgs[0] = LanguageManager.INSTANCE.getLanguage(viewContext).languageCode();
    // getString is called on the fragment and needs it attached to a context at tap time.
    String string = this.fragment.getString(R.string.url_privacy_policy, formatArgs);
    Intrinsics.checkNotNullExpressionValue(string, "getString(\n             \u2026                        )");
    AboutHomeScreenKt.launchUrl(context, string);
    // Returns Unit as the Function0 contract requires; the URL is not returned to the caller.
    return Unit.INSTANCE;
  }
}
