/*
 * Hosts a screen flow in one fragment container: the intro fragment is added on first creation,
 * and later screens are pushed onto the fragment back stack. The toolbar icon follows the back
 * stack depth. updateBackIcon runs once in onCreate and again on every back stack change, so it
 * shows a close icon at depth zero and a back arrow above that. onBackPressed finishes the
 * activity at depth zero and otherwise pops one entry, logging a different analytics event for
 * each case. createBinding inflates the layout and stops with the resource name of the first
 * required view that is missing.
 */
package nl.talririx.controllers.activities.roadassist;

import clickhandlers.ScreenClickListener;
import util.DimensionUtils;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import jj.ActivityAnwbBinding;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.controllers.fragments.anwb.AnwbIntroFragment;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;

import text.Analytics;

import io.reactivex.disposables.Disposable;

import insets.ApplyWindowInsetsKt;
import androidx.core.view.WindowInsetsCompat;

import androidx.viewbinding.ViewBinding;


import kotlin.jvm.internal.Intrinsics;

public final class AnwbActivity extends BaseViewBindingActivity {
    public final AnwbIntroFragment introFragment;

    public AnwbActivity() {
        this.introFragment = new AnwbIntroFragment();
    }

    @Override
    public final void onBackPressed() {
        // The IllegalStateException is caught and logged so that a back press while the activity
        // is already finishing does not crash.
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
                Analytics.track("ANWB - click - leave intro screen");
            } else {
                // At a nonzero depth the default back handling pops the top fragment, and the
                // listener added in onCreate then resets the icon.
                super.onBackPressed();
                Analytics.track("ANWB - click - leave are you safe screen");
            }
        } catch (IllegalStateException e) {
            DimensionUtils.logError("Activity already finishing");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((ActivityAnwbBinding) getBinding()).activityToolbarAnwbIcon.setOnClickListener(new ScreenClickListener(this, 10));
        // This first call sets the icon for the current depth, which can be nonzero when the back
        // stack was restored.
        updateBackIcon();
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateBackIcon);
        NightmodeConstraintLayout root = ((ActivityAnwbBinding) getBinding()).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        ApplyWindowInsetsKt.applyWindowInsets(root, WindowInsetsCompat.Type.statusBars());
        setTransparentStatusBar();
        // The subscription is passed to addSubscription so the base activity holds it alongside
        // its other subscriptions.
        app.eventbus.EventBusSubscription subscription = NightmodeBus.getBusNightmodeActive().subscribe(new NightModeStatusBarAction(this, 8));
        Intrinsics.checkNotNullExpressionValue(subscription, "busNightmodeActive.subsc\u2026rs = !nightMode\n        }");
        addSubscription(subscription);
        // The intro fragment is added only on first creation, because after recreation the
        // FragmentManager restores its fragments itself and adding it again would stack a
        // duplicate.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.fragmentContainer, this.introFragment);
            transaction.commit();
        }
    }

    // Shows a close icon on the intro screen and a back arrow once a fragment is on the back stack.
    public final void updateBackIcon() {
        NightmodeImageView nightmodeImageView = ((ActivityAnwbBinding) getBinding()).activityToolbarAnwbIcon;
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            nightmodeImageView.setDayDrawable(R.drawable.ic_close_black_spacer);
            nightmodeImageView.setNightDrawable(R.drawable.ic_close_white_spacer);
            return;
        }
        nightmodeImageView.setDayDrawable(R.drawable.ic_arrow_back_black_spacer);
        nightmodeImageView.setNightDrawable(R.drawable.ic_arrow_back_white_spacer);
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_anwb, null, false);
        // i holds the ID of the view being checked, so the exception names the first missing one.
        // For example, if the icon is found but the container is not, i is fragmentContainer.
        int i = R.id.activityToolbarAnwbIcon;
        NightmodeImageView nightmodeImageView = (NightmodeImageView) ViewFinder.findChild(inflate, R.id.activityToolbarAnwbIcon);
        if (nightmodeImageView != null) {
            i = R.id.fragmentContainer;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChild(inflate, R.id.fragmentContainer);
            if (frameLayout != null) {
                NightmodeConstraintLayout nightmodeConstraintLayout = (NightmodeConstraintLayout) inflate;
                // The inflated root is passed twice, once as the binding root and once as its own
                // view field.
                return new ActivityAnwbBinding(nightmodeConstraintLayout, nightmodeImageView, frameLayout, nightmodeConstraintLayout);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
