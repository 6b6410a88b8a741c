/*
 * Shows the account-created screen and wires its two text buttons to shared click listener
 * classes. setBinding inflates the layout and verifies that five named child views exist, keeping
 * only the root and the two clickable text views in the binding. onViewCreated then reads that
 * binding to attach the listeners, each of which receives this fragment and a fixed integer.
 */
package nl.talririx.controllers.fragments.register;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import base.BaseBindingFragment;
import bindings.RegisterAccountCreatedBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;

import listeners.ClickListener;
import listeners.ProfileSkipClickListener;

public final class RegisterAccountCreatedFragment extends BaseBindingFragment {
    @Override
    public final String getPageTitle() {
        return "";
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getBinding can return null, so each button lookup is guarded, and a missing binding
        // simply leaves that button without a listener.
        RegisterAccountCreatedBinding binding = (RegisterAccountCreatedBinding) getBinding();
        View root = binding != null ? binding.registerAccountCreatedCompleteProfile : null;
        if (root != null) {
            root.setOnClickListener(
                 new ProfileSkipClickListener(
                    RegisterAccountCreatedFragment.this,
                    22
                )
            );
        }
        // The binding is fetched again rather than reused, so the second button is wired whether
        // or not the first one was.
        RegisterAccountCreatedBinding binding2 = (RegisterAccountCreatedBinding) getBinding();
        View root2 = binding2 != null ? binding2.registerAccountCreatedProfileLater : null;
        if (root2 != null) {
            root2.setOnClickListener(
                 new ClickListener(
                    RegisterAccountCreatedFragment.this,
                    26
                )
            );
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without a parent and left unattached; the returned view is the layout root,
        // which is later cast to NightmodeScrollView.
        Object objInflate = layoutInflater.inflate(R.layout.fragment_register_account_created, (ViewGroup) null, false);
        // i is set to each ID just before it is checked, so when a lookup returns null the
        // exception below can name exactly that view.
        int i = R.id.registerAccountCreatedCompleteProfile;
        NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findChildViewById((View) objInflate, R.id.registerAccountCreatedCompleteProfile);
        if (nightmodeTextView != null) {
            i = R.id.registerAccountCreatedEmoticon;
            // The emoticon, body text and whoop text must exist but are not stored in the binding.
            if (((ImageView) ViewFinder.findChildViewById((View) objInflate, R.id.registerAccountCreatedEmoticon)) != null) {
                i = R.id.registerAccountCreatedProfileLater;
                NightmodeTextView nightmodeTextView2 = (NightmodeTextView) ViewFinder.findChildViewById((View) objInflate, R.id.registerAccountCreatedProfileLater);
                if (nightmodeTextView2 != null) {
                    i = R.id.registerAccountCreatedText;
                    if (((NightmodeTextView) ViewFinder.findChildViewById((View) objInflate, R.id.registerAccountCreatedText)) != null) {
                        i = R.id.registerAccountCreatedWhoopText;
                        if (((NightmodeTextView) ViewFinder.findChildViewById((View) objInflate, R.id.registerAccountCreatedWhoopText)) != null) {
                            return new RegisterAccountCreatedBinding((NightmodeScrollView) objInflate, nightmodeTextView, nightmodeTextView2);
                        }
                    }
                }
            }
        }
        // Example: if registerAccountCreatedText is missing, i was last set to that ID, so the
        // message ends with its resource name.
        String resourceName = ((View) objInflate).getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
