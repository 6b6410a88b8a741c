package links;

import android.content.Context;
import android.view.View;

import about.OpenTermsOrPrivacyAction;

/**
 * Link click listeners R8 merged into one class; kind picks the body. Kind 8: the onboarding
 * privacy step's "privacy policy" link (its context and fragment) opens the privacy policy, as
 * the about screen's privacy row does.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public LinkClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                new OpenTermsOrPrivacyAction((Context) first, 1).invoke();
                return;
            default:
                throw new IllegalStateException("LinkClickListener kind " + kind);
        }
    }
}
