/*
 * Runs the "app renewed" onboarding screen. On each resume it disables the continue button and
 * starts the animated logo. The drawable gets a callback that is handed this fragment, which lets
 * the callback reach setContinueButtonEnabled. An underlined "read more" label opens the blog
 * through BlogLinkClickListener, and the continue button moves on through the navigation
 * controller.
 */
package nl.talririx.controllers.fragments.onboarding;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.NavControllerKt;
import internal.app.ui.fragments.onboarding.LogoAnimationCallback;
import internal.app.ui.fragments.onboarding.VectorAnimationCallback;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingRenewedFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    /**
     * Lazily filled map from view id to view, emptied in onDestroyView.
     */
    public HashMap viewCache;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_onboarding_renewed, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is disabled on every resume, including a return from the blog, before the
        // animation is started again.
        setContinueButtonEnabled(false);
        NightmodeImageView renewedAppLogo = (NightmodeImageView) findCachedViewById(R.id.renewedAppLogo);
        Intrinsics.checkNotNullExpressionValue(renewedAppLogo, "renewedAppLogo");
        Drawable drawable = renewedAppLogo.getDrawable();
        // The compat class is checked first, and the platform AnimatedVectorDrawable is checked
        // next. A drawable that is neither is not animated, and the button stays disabled.
        if (drawable instanceof androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat) {
            androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat animatedDrawable = (androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat) drawable;
            // Old callbacks are removed before one is registered, so repeated resumes do not stack
            // several callbacks on the same drawable.
            animatedDrawable.clearAnimationCallbacks();
            animatedDrawable.registerAnimationCallback(new LogoAnimationCallback(this));
            animatedDrawable.start();
        } else if (drawable instanceof AnimatedVectorDrawable) {
            AnimatedVectorDrawable animatedDrawable2 = (AnimatedVectorDrawable) drawable;
            animatedDrawable2.clearAnimationCallbacks();
            animatedDrawable2.registerAnimationCallback(new VectorAnimationCallback(this));
            animatedDrawable2.start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SpannableString readMoreSpannable = new SpannableString(getString(R.string.read_more));
        // The underline covers the whole text, from index 0 up to its length.
        readMoreSpannable.setSpan(new UnderlineSpan(), 0, readMoreSpannable.length(), 0);
        NightmodeTextView renewedAppReadMore = (NightmodeTextView) findCachedViewById(R.id.renewedAppReadMore);
        renewedAppReadMore.setText(readMoreSpannable);
        // The listener gets the text view for its context and this fragment for resolving the URL
        // string.
        renewedAppReadMore.setOnClickListener(new BlogLinkClickListener(renewedAppReadMore, this, readMoreSpannable));
        ((NightmodeTextView) findCachedViewById(R.id.renewedAppContinueButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // navigateSafely is given a fixed action id, wrapped as directions that carry no
                // arguments.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(OnboardingRenewedFragment.this), new ActionOnlyNavDirections(2131362016));
            }
        });
    }

    public final void setContinueButtonEnabled(boolean enabled) {
        // The isAdded check turns calls made while the fragment is not attached into no-ops, and
        // the null check covers a missing view.
        if (isAdded()) {
            NightmodeTextView continueButton = (NightmodeTextView) findCachedViewById(R.id.renewedAppContinueButton);
            if (continueButton != null) {
                // Clickability always follows the enabled flag: true for enabled, false otherwise.
                boolean clickable = true;
                continueButton.setEnabled(enabled);
                if (!enabled) {
                    clickable = false;
                }
                continueButton.setClickable(clickable);
                (continueButton).setDayTextColor(enabled ? android.R.color.white : R.color.button_text);
                (continueButton).setNightTextColor(enabled ? android.R.color.white : R.color.button_text);
            }
        }
    }

    // Looks up a view by id once and caches it until the view is destroyed.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A miss, including a stored null, falls through to a fresh findViewById.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View currentView = getView();
            if (currentView == null) {
                // Without a view there is nothing to look up, so null is returned and nothing is
                // cached.
                return null;
            }
            view = currentView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
