/*
 * Last screen of the walkthrough. When its view is created it attaches click listeners to the
 * email, Fb, no-account and close views, then enables the shared FeatureChecker with the view's
 * context. View lookups go through an id-keyed map that is filled on demand and emptied in
 * onDestroyView, so a recreated view is never served views from the old tree. The static
 * openMainScreen starts MainDrawerActivity and finishes the host activity.
 */
package nl.talririx.controllers.fragments.walkthrough;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.activities.walkthrough.WalkthroughActivity;
import nl.talririx.controllers.fragments.base.BaseFragment;
import shared.core.data.util.AchievementSettingsHolder;
import nl.talririx.fmcore.utils.settings.FeatureChecker;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class WalkthroughEndFragment extends BaseFragment {
    /**
     * Maps a boxed view id to its view. It stays null until the first lookup creates it, and
     * clearViewCache empties it.
     */
    public HashMap _$_findViewCache;

    // Leaves the walkthrough and opens the main screen.
    public static final void openMainScreen(WalkthroughEndFragment walkthroughEndFragment) {
        // getActivity() is null while the fragment is detached, and then the method does nothing
        // at all.
        FragmentActivity activity = walkthroughEndFragment.getActivity();
        if (activity != null) {
            WalkthroughActivity walkthroughActivity = activity instanceof WalkthroughActivity
                    ? (WalkthroughActivity) activity
                    : null;
            // Only a WalkthroughActivity host gets its closeAppOnDestroy flag cleared. Any other
            // host still gets the main screen started and is then finished.
            if (walkthroughActivity != null) {
                // This is set before finish(), so the flag is already false when the activity is
                // torn down.
                walkthroughActivity.closeAppOnDestroy = false;
            }
            walkthroughEndFragment.startActivity(new Intent(activity, MainDrawerActivity.class));
            // Finishing after startActivity keeps the walkthrough off the back stack behind the
            // main screen.
            activity.finish();
        }
    }

    // Looks up a view inside the fragment's view and caches the result.
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A stored null counts as a miss, so an id that once had no view is looked up again.
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // getView() is null before onCreateView returns and after the view is destroyed. Nothing
        // is cached then, so a later call retries.
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
        // Even a null result is stored, but the check above treats it as a miss.
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getScreenTitle() {
        // An empty title, so no screen title text is supplied for this step.
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(2131558809, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views after super lets the old hierarchy go and forces fresh lookups
        // when the view is recreated.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((TextView) findCachedViewById(R.id.fragmentWalkthroughEndEmail)).setOnClickListener(new WalkthroughEmailClickListener(this));
        ((NightmodeTextView) findCachedViewById(R.id.fragmentWalkthroughEndFbButton)).setOnClickListener(new WalkthroughFacebookClickListener(this));
        ((NightmodeTextView) findCachedViewById(R.id.fragmentWalkthroughEndNoAccountButton)).setOnClickListener(new WalkthroughNoAccountClickListener(this));
        ((NightmodeImageView) findCachedViewById(R.id.fragmentWalkthroughEndIconClose)).setOnClickListener(new WalkthroughCloseClickListener(this));
        // This runs on every view creation, after all four listeners are attached.
        FeatureChecker featureChecker = AchievementSettingsHolder.FEATURE_CHECKER;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        featureChecker.setEnabled(context, true);
        FragmentActivity activity = getActivity();
        if (!(activity instanceof WalkthroughActivity)) {
            activity = null;
        }
        WalkthroughActivity walkthroughActivity = (WalkthroughActivity) activity;
    }
}
