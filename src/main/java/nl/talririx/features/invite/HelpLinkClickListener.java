/*
 * Opens a fixed help page by sending an ACTION_VIEW intent through the clicked view's context. A
 * single shared instance serves every click.
 */
package nl.talririx.features.invite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class HelpLinkClickListener implements View.OnClickListener {
    public static final HelpLinkClickListener INSTANCE = new HelpLinkClickListener();

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.navapp.example/#/nl/faq-question/890e667b-077a-0f38-d66e-6d460bc3b07a")));
    }
}
