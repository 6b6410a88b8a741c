package nl.talririx.controllers.activities.main;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.account.AccountManager;
import nl.talririx.R;
import text.Analytics;

/**
 * R8-merged row listener; kind picks the body. Kind 27 (a settings fragment, its row): the privacy
 * details' right-of-access row writes the right-of-inspection e-mail to the privacy desk, with the
 * signed-in user's id, as the privacy settings' right-of-inspection row does.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public FragmentClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 27) {
            Fragment fragment = (Fragment) first;
            Context context = ((View) second).getContext();
            String title = fragment.getString(R.string.gdpr_right_of_inspection);
            StringBuilder body = new StringBuilder(title);
            body.append(fragment.getString(R.string.gdpr_description, fragment.getString(R.string.app_name)));
            AccountManager accountManager = (AccountManager) AccountManager.Companion.getInstance(context);
            if (accountManager.user != null) {
                body.append(fragment.getString(R.string.gdpr_user_id, accountManager.user.getObjectId()));
            }
            Analytics.sendEmail(context, "privacy@mail.example", title, body.toString());
        }
    }
}
