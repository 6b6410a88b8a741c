/*
 * Drives the final onboarding screen, where the user picks email, Facebook or Google sign-in,
 * continues without an account, or closes. Views are looked up through getCachedView, which
 * memoises findViewById results by resource id until onDestroyView clears the cache. On tablets
 * the Facebook and Google button rows and the small icon are hidden, and a full icon with side
 * drawables is shown instead. The static helpers switch a button between a spinner state and its
 * label; a false value on the Google sign-in bus returns the Google button to its label state.
 */
package nl.talririx.controllers.fragments.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.config.AppConfig;
import shared.core.app.BackgroundSupport;
import app.main.controllers.fragments.onboarding.CloseClickListener;
import app.main.controllers.fragments.onboarding.EmailClickListener;
import app.main.controllers.fragments.onboarding.FacebookClickListener;
import app.main.controllers.fragments.onboarding.GoogleClickListener;
import app.main.controllers.fragments.onboarding.NoAccountClickListener;
import rx.subscriptions.CompositeSubscription;
import shared.core.data.util.AchievementSettingsHolder;
import nl.talririx.fmcore.utils.settings.FeatureChecker;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.eventbuses.GoogleSignInBus;
import nl.talririx.views.nightmode.NightmodeProgressbar;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Screen at the end of the on-boarding
 */
public final class OnboardingEndFragment extends BaseFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The subscription goes into the base class's composite so it is released with the others.
        // It is made in onAttach, so it can fire before the view exists; getCachedView then
        // returns null and the helper changes nothing.
        CompositeSubscription subscriptions = this.subscriptions;
        Subscription subscription = GoogleSignInBus.getBusGoogleSignIn().subscribe(new Action1() {
            @Override
            public void call(Object signedIn) {
                // Only a false value is acted on; true leaves the button as it is. The cast
                // expects the bus to emit Boolean values.
                if (!(Boolean) signedIn) {
                    OnboardingEndFragment.setGoogleButtonLoading(OnboardingEndFragment.this, false);
                }
            }
        });
        subscriptions.add(subscription);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558656, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView)getCachedView(R.id.fragmentOnboardingEndEmail)).setOnClickListener(new EmailClickListener(this));
        // Tablets hide the whole Facebook row, though its button still gets a listener below.
        if (BackgroundSupport.isTablet()) {
            RelativeLayout fbButtonLayout = (RelativeLayout)getCachedView(R.id.fragmentOnboardingEndFbButtonLayout);
            fbButtonLayout.setVisibility(View.GONE);
        }

        ((NightmodeTextView)getCachedView(R.id.fragmentOnboardingEndFbButton)).setOnClickListener(new FacebookClickListener(this));
        // On tablets the Google row is hidden and its button gets no listener; on other devices
        // only the listener is set.
        if (BackgroundSupport.isTablet()) {
            RelativeLayout googleButtonLayout = (RelativeLayout)getCachedView(R.id.fragmentOnboardingEndGoogleButtonLayout);
            googleButtonLayout.setVisibility(View.GONE);

        } else {
            ((NightmodeTextView)getCachedView(R.id.fragmentOnboardingEndGoogleButton)).setOnClickListener(new GoogleClickListener(this));
        }

        ((NightmodeTextView)getCachedView(R.id.fragmentOnboardingEndNoAccountButton)).setOnClickListener(new NoAccountClickListener(this));
        ((NightmodeImageView)getCachedView(R.id.fragmentOnboardingEndIconClose)).setOnClickListener(new CloseClickListener(this));
        NightmodeImageView onboardingEndIcon = (NightmodeImageView)getCachedView(R.id.fragmentOnboardingEndIcon);
        if (BackgroundSupport.isTablet()) {
            onboardingEndIcon.setVisibility(View.GONE);
        }

        NightmodeImageView onboardingEndTitle = (NightmodeImageView)getCachedView(R.id.fragmentOnboardingEndFullIcon);
        // Tablets show the full icon and set its left and right drawables from the view's context;
        // a null context leaves both drawables null.
        if (BackgroundSupport.isTablet()) {
            onboardingEndTitle.setVisibility(View.VISIBLE);
            Context leftContext = onboardingEndTitle.getContext();
            onboardingEndTitle.setLeftDrawable(leftContext != null ? leftContext.getDrawable(2131231592) : null);
            Context rightContext = onboardingEndTitle.getContext();
            onboardingEndTitle.setRightDrawable(rightContext != null ? rightContext.getDrawable(2131231593) : null);
        }

        // Feature flags are set each time the view is created: Facebook enabled and Google
        // disabled for the view's context.
        FeatureChecker facebookFeature = AchievementSettingsHolder.facebookFeature;
        Context viewContext = view.getContext();
        facebookFeature.setEnabled(viewContext, true);
        AppConfig appConfig = AppConfig.INSTANCE;
        FeatureChecker googleFeature = AppConfig.googleFeature;
        Context googleContext = view.getContext();
        googleFeature.setEnabled(googleContext, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here stops lookups from returning views of the destroyed
        // hierarchy, so a recreated view is searched afresh.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    /**
     * Cache of views keyed by boxed resource id, created lazily by getCachedView.
     */
    public HashMap viewCache;

    /**
     * Returns the view with the given id inside this fragment's root view and caches it. Without a
     * root view it returns null and caches nothing, so a later call tries again. A null result
     * from findViewById is stored, but a null entry reads as a miss, so that id is searched again
     * on the next call.
     */
    public View getCachedView(int resId) {
        if(viewCache == null) viewCache = new HashMap();

        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = getView();
            if (view == null) {
                view = null;
            } else {
                view = view.findViewById(resId);
                viewCache.put(resId, view);
            }
        }

        return view;
    }

    /**
     * True shows the Facebook spinner, empties the label and flags the button as loading. False
     * hides the spinner, restores the label from a string resource, clears the loading flag and
     * makes the button clickable. Each view is null-checked, so calling it while there is no root
     * view has no effect.
     */
    public static final void setFbButtonLoading(OnboardingEndFragment fragment, boolean isLoading) {
        if (isLoading) {
            ProgressBar progressBar = (NightmodeProgressbar)fragment.getCachedView(R.id.fragmentOnboardingEndFbButtonProgress);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            NightmodeTextView button = (NightmodeTextView)fragment.getCachedView(R.id.fragmentOnboardingEndFbButton);
            if (button != null) {
                button.setText("");
                button.setLoading(true);
            }
        } else {
            ProgressBar progressBar = (NightmodeProgressbar)fragment.getCachedView(R.id.fragmentOnboardingEndFbButtonProgress);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            NightmodeTextView button = (NightmodeTextView)fragment.getCachedView(R.id.fragmentOnboardingEndFbButton);
            if (button != null) {
                button.setText(fragment.getString(2131952588));
                button.setLoading(false);
                button.setClickable(true);
            }
        }

    }

    /**
     * Same two-state switch for the Google button, with its own progress bar and label resource;
     * the sign-in bus subscription calls it with false.
     */
    public static final void setGoogleButtonLoading(OnboardingEndFragment fragment, boolean isLoading) {
        if (isLoading) {
            ProgressBar progressBar = (NightmodeProgressbar)fragment.getCachedView(R.id.fragmentOnboardingEndGoogleButtonProgress);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            NightmodeTextView button = (NightmodeTextView)fragment.getCachedView(R.id.fragmentOnboardingEndGoogleButton);
            if (button != null) {
                button.setText("");
                button.setLoading(true);
            }
        } else {
            ProgressBar progressBar = (NightmodeProgressbar)fragment.getCachedView(R.id.fragmentOnboardingEndGoogleButtonProgress);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            NightmodeTextView button = (NightmodeTextView)fragment.getCachedView(R.id.fragmentOnboardingEndGoogleButton);
            if (button != null) {
                button.setText(fragment.getString(2131952589));
                button.setLoading(false);
                button.setClickable(true);
            }
        }

    }

    @Override
    public String getScreenTitle() {
        return "";
    }
}
