package if_;

import android.content.Context;
import android.view.View;

import about.AboutHomeScreenKt;
import app.language.LanguageManager;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.general.privacy.PrivacyDetailsFragment;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * R8-merged click listener; kind picks the body. Kind 5 (the row, the privacy details page, its
 * view): the privacy-policy row opens the privacy policy in the app's language, as the page's
 * policy links do.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsNormalLayout layout;
    public final PrivacyDetailsFragment fragment;
    public final View view;

    public PrivacyClickListener(int kind, SettingsNormalLayout layout, PrivacyDetailsFragment fragment, View view) {
        this.kind = kind;
        this.layout = layout;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        if (kind == 5) {
            Context context = view.getContext();
            String url = fragment.getString(R.string.url_privacy_policy, LanguageManager.INSTANCE.getLanguage(context).languageCode());
            AboutHomeScreenKt.launchUrl(layout.getContext(), url);
        }
    }
}
