/*
 * Drives the registration step where the user enters an e-mail address: continuing is allowed only
 * for input matching the platform e-mail pattern, and it navigates on with the trimmed address.
 * Facebook and Google sign-up buttons are shown or hidden from the screen arguments and a global
 * social-login flag. Two static helpers switch their loading state, and listener classes can call
 * them with the fragment. A Google sign-in bus subscription made on attach restores the Google
 * button after a failed sign-in, and views are looked up through an id-keyed cache that is emptied
 * when the view is destroyed.
 */
package nl.talririx.controllers.fragments.register;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import rx.Subscription;
import rx.functions.Action1;

import shared.core.app.BackgroundSupport;
import rx.subscriptions.CompositeSubscription;
import app.util.NavControllerKt;
import text.Analytics;
import app.main.ui.fragments.register.AlreadyAccountClickListener;
import app.main.ui.fragments.register.FacebookSignUpClickListener;
import app.main.ui.fragments.register.GoogleSignUpClickListener;

import java.util.HashMap;
import java.util.regex.Pattern;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.continuebutton.BaseInputContinueButtonFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.eventbuses.GoogleSignInBus;
import nl.talririx.views.nightmode.NightmodeFMTextInput;
import nl.talririx.views.nightmode.NightmodeProgressbar;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RegisterEmailFragment extends BaseInputContinueButtonFragment {
    /**
     * Maps view ids to found views; findCachedViewById creates it lazily and clearViewCache
     * empties it, so a recreated view is searched afresh.
     */
    public HashMap viewCache;
    /**
     * Reads RegisterEmailArgs from the fragment's arguments on the first getValue;
     * ArgumentsProvider throws IllegalStateException if the fragment was created without
     * arguments.
     */
    public final NavArgsLazy viewModelLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(RegisterEmailArgs.class), new ArgumentsProvider(this));

    /**
     * Swaps the Facebook button between a spinner with a blank label and its normal label. The
     * progress bar must exist, because checkNotNullExpressionValue throws if the cached lookup
     * returns null, while a missing button is simply skipped.
     */
    public static final void setFacebookButtonLoading(RegisterEmailFragment registerEmailFragment, boolean loading) {
        if (loading) {
            ProgressBar progressBar = (NightmodeProgressbar) registerEmailFragment.findCachedViewById(R.id.fragmentRegisterEmailFbButtonProgress);
            Intrinsics.checkNotNullExpressionValue(progressBar, "fragmentRegisterEmailFbButtonProgress");
            progressBar.setVisibility(View.VISIBLE);
            NightmodeTextView nightmodeTextView = (NightmodeTextView) registerEmailFragment.findCachedViewById(R.id.fragmentRegisterEmailFbButton);
            if (nightmodeTextView != null) {
                nightmodeTextView.setText("");
                nightmodeTextView.setLoading(true);
                return;
            }
            return;
        }
        ProgressBar progressBar = (NightmodeProgressbar) registerEmailFragment.findCachedViewById(R.id.fragmentRegisterEmailFbButtonProgress);
        Intrinsics.checkNotNullExpressionValue(progressBar, "fragmentRegisterEmailFbButtonProgress");
        progressBar.setVisibility(View.GONE);
        NightmodeTextView nightmodeTextView = (NightmodeTextView) registerEmailFragment.findCachedViewById(R.id.fragmentRegisterEmailFbButton);
        if (nightmodeTextView != null) {
            // Leaving loading restores the label from resources and makes the button clickable
            // again; entering loading does not change clickability.
            nightmodeTextView.setText(registerEmailFragment.getString(R.string.login_facebook_message));
            nightmodeTextView.setLoading(false);
            nightmodeTextView.setClickable(true);
        }
    }

    /**
     * Same pattern as setFacebookButtonLoading, applied to the Google button, its progress bar and
     * the Google label.
     */
    public static final void setGoogleButtonLoading(RegisterEmailFragment registerEmailFragment, boolean loading) {
        if (loading) {
            ProgressBar progressBar = (NightmodeProgressbar) registerEmailFragment.findCachedViewById(R.id.fragmentRegisterEmailGoogleButtonProgress);
            Intrinsics.checkNotNullExpressionValue(progressBar, "fragmentRegisterEmailGoogleButtonProgress");
            progressBar.setVisibility(View.VISIBLE);
            NightmodeTextView nightmodeTextView = (NightmodeTextView) registerEmailFragment.findCachedViewById(R.id.fragmentRegisterEmailGoogleButton);
            if (nightmodeTextView != null) {
                nightmodeTextView.setText("");
                nightmodeTextView.setLoading(true);
                return;
            }
            return;
        }
        ProgressBar progressBar = (NightmodeProgressbar) registerEmailFragment.findCachedViewById(R.id.fragmentRegisterEmailGoogleButtonProgress);
        Intrinsics.checkNotNullExpressionValue(progressBar, "fragmentRegisterEmailGoogleButtonProgress");
        progressBar.setVisibility(View.GONE);
        NightmodeTextView nightmodeTextView = (NightmodeTextView) registerEmailFragment.findCachedViewById(R.id.fragmentRegisterEmailGoogleButton);
        if (nightmodeTextView != null) {
            nightmodeTextView.setText(registerEmailFragment.getString(R.string.login_google_message));
            nightmodeTextView.setLoading(false);
            nightmodeTextView.setClickable(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The subscription is stored in the inherited subscriptions composite together with the
        // fragment's other subscriptions, and each attach adds one more.
        CompositeSubscription disposables = this.subscriptions;
        // Each bus value is cast to Boolean; only false changes the UI, and true is ignored here.
        Subscription subscription = GoogleSignInBus.getBusGoogleSignIn().subscribe(new Action1() {
            @Override
            public void call(Object signedIn) {
                // Restore the Google button when the sign-in did not succeed
                if (!(Boolean) signedIn) {
                    RegisterEmailFragment.setGoogleButtonLoading(RegisterEmailFragment.this, false);
                }
            }
        });
        disposables.add(subscription);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container, as the fragment framework adds the returned
        // view itself.
        return layoutInflater.inflate(R.layout.fragment_register_email, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Setup runs after super. The e-mail address input type brings up an email keyboard.
        super.onViewCreated(view, bundle);
        ((NightmodeFMTextInput) findCachedViewById(R.id.fragmentRegisterEmailInputEditText)).editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The Facebook button and its "or" separator are hidden when either the hideFacebookLogin
        // argument is set or social login is hidden globally. The button gets its click listener
        // only otherwise.
        if (((RegisterEmailArgs) this.viewModelLazy.getValue()).hideFacebookLogin || BackgroundSupport.isSocialLoginHidden()) {
            TextView orButton = (NightmodeTextView) findCachedViewById(R.id.fragmentRegisterEmailOrButton);
            Intrinsics.checkNotNullExpressionValue(orButton, "fragmentRegisterEmailOrButton");
            orButton.setVisibility(View.GONE);
            TextView facebookButton = (NightmodeTextView) findCachedViewById(R.id.fragmentRegisterEmailFbButton);
            Intrinsics.checkNotNullExpressionValue(facebookButton, "fragmentRegisterEmailFbButton");
            facebookButton.setVisibility(View.GONE);
        } else {
            ((NightmodeTextView) findCachedViewById(R.id.fragmentRegisterEmailFbButton)).setOnClickListener(new FacebookSignUpClickListener(this));
        }
        // The Google layout depends only on the global flag, so hideFacebookLogin alone leaves
        // Google sign-up visible.
        if (BackgroundSupport.isSocialLoginHidden()) {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(R.id.fragmentRegisterEmailGoogleButtonLayout);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "fragmentRegisterEmailGoogleButtonLayout");
            relativeLayout.setVisibility(View.GONE);
        } else {
            ((NightmodeTextView) findCachedViewById(R.id.fragmentRegisterEmailGoogleButton)).setOnClickListener(new GoogleSignUpClickListener(this));
        }
        // These events are logged every time the view is created, not on a tap, and use the
        // parameter value "Continue" with a capital C.
        Analytics.logEvent("register - action - continue button tapped");
        Analytics.logEventWithParams("register - action - register button tapped", new StringParam("Button", "Continue"));
        ((NightmodeTextView) findCachedViewById(R.id.fragmentRegisterEmailAlreadyAccountButton)).setOnClickListener(new AlreadyAccountClickListener(this));
        updateButtonState();
    }

    @Override
    public void onContinue() {
        Intrinsics.checkNotNullParameter(this, "$this$findNavController");
        NavController controller = NavHostFragment.findNavController(this);
        Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
        String email = StringsKt.trim(((NightmodeFMTextInput) findCachedViewById(R.id.fragmentRegisterEmailInputEditText)).getInputText()).toString();
        Intrinsics.checkNotNullParameter(email, "email");
        NavControllerKt.navigateSafely(controller, new RegisterEmailDirections(email));
    }

    @Override
    public boolean isContinueEnabled() {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        NightmodeFMTextInput textInput = getTextInput();
        return pattern.matcher(String.valueOf(textInput != null ? StringsKt.trim(textInput.getInputText()).toString() : null)).matches();
    }

    /**
     * Both base-class hooks return views through the cache, so they give null before the view
     * exists and after it is destroyed.
     */
    @Override
    public MultiButton getContinueButton() {
        return (MultiButton) findCachedViewById(R.id.fragmentRegisterEmailContinueButton);
    }

    @Override
    public NightmodeFMTextInput getTextInput() {
        return (NightmodeFMTextInput) findCachedViewById(R.id.fragmentRegisterEmailInputEditText);
    }

    /**
     * Returns the cached view for an id, or else searches the current root view and caches the
     * result. With no root view it returns null without caching; an id that is not found is stored
     * as null, so it is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The cache is emptied after super, so views of the destroyed hierarchy are never returned
        // for a later view.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getScreenTitle() {
        return "";
    }
}
