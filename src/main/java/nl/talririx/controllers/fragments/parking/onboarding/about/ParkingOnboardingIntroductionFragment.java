/*
 * Shows the onboarding introduction page. When the view is created it hides any soft keyboard
 * recorded in SoftInputHelper, then picks an image and a description text by screen orientation.
 * Once the confetti container is laid out, it starts a confetti emitter. Views come from
 * findCachedView, which stores each lookup in viewCache. The emitter's ConfettiManager is held in
 * confettiManager from the layout callback until onDestroyView terminates it, and the view cache
 * is cleared then too, so both last only as long as one view hierarchy.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.jinatonic.confetti.ConfettiManager;

import app.util.SharingStartedStrategyKt;
import app.util.RunWhenLaidOutKt;
import app.notification.SoftInputHelper;
import app.common.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * A simple [Fragment] subclass.
 */
public final class ParkingOnboardingIntroductionFragment extends BaseFragment {
	
	public ParkingOnboardingIntroductionFragment() {
		// Required empty public constructor
	}
	
	/******************************************************************************************************************/
	/***** Inherited from Fragment *****/
	/******************************************************************************************************************/
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the fragment manager adds the returned view to the container.
		return inflater.inflate(2131558693, container, false);
	}
	
	@Override public void onDestroyView() {
		super.onDestroyView();
		// The confetti emits for as long as it runs: it ends with the page's view.
		if (confettiManager != null) {
			confettiManager.terminate();
			// Nulling the field makes a later onDestroyView skip this block and drops the
			// reference to the manager tied to the old layout.
			confettiManager = null;
		}
		// Runs after the confetti is stopped; the next view hierarchy refills the cache on demand.
		clearViewCache();
	}
	
	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		// Hide the keyboard of the last focused view and forget that view
		WeakReference<View> focusedViewRef = SoftInputHelper.lastFocusedView;
		// Each step checks for null. A missing recorded view, a cleared weak reference, a missing
		// context, or a service that is not an InputMethodManager each skip the hide call without
		// error.
		if (focusedViewRef != null) {
			View focusedView = focusedViewRef.get();
			if (focusedView != null) {
				Context focusedContext = focusedView.getContext();
				Object systemService;
				if (focusedContext != null) {
					systemService = focusedContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				} else {
					systemService = null;
				}
				InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager) ? null
						: systemService);
				if (manager != null) {
					manager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		// The field is cleared even when nothing was hidden, so the shared static no longer points
		// at a view from an earlier screen.
		SoftInputHelper.lastFocusedView = null;
		Context requireContext = requireContext();
		// A value of 1 selects the first image pair and a plain description string. Any other
		// value selects the second image, used for both day and night, and a message formatted
		// with the app name.
		if (ScreenUtils.getOrientation(requireContext) == 1) {
			NightmodeImageView nightmodeImageView = (NightmodeImageView) findCachedView(R.id.introductionImageView);
			nightmodeImageView.setDayDrawable(2131231698);
			nightmodeImageView.setNightDrawable(2131231699);
			((NightmodeTextView) findCachedView(R.id.descriptionTv)).setText(view.getContext().getString(2131954311));
		} else {
			NightmodeImageView nightmodeImageView2 = (NightmodeImageView) findCachedView(R.id.introductionImageView);
			nightmodeImageView2.setDayDrawable(2131231509);
			// The same drawable is set for day and night, so night mode leaves this image
			// unchanged.
			nightmodeImageView2.setNightDrawable(2131231509);
			NightmodeTextView nightmodeTextView = (NightmodeTextView) findCachedView(R.id.descriptionTv);
			Context context = view.getContext();
			int messageResId = 2131953231;
			Object[] formatArgs = new Object[1];
			// The app name fills the single format argument of the message resource.
			String string = getString(R.string.app_name);
			formatArgs[0] = string;
			nightmodeTextView.setText(context.getString(messageResId, formatArgs));
		}
		ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.confettiLayout);
		// The action looks the layout up again through the cache when it runs, rather than
		// capturing this local reference.
		RunWhenLaidOutKt.runWhenLaidOut(constraintLayout, new ConfettiAnimationAction());
	}
	
	/******************************************************************************************************************/
	/***** Inherited from BaseFragment *****/
	/******************************************************************************************************************/
	
	@Override
	public String getScreenTitle() {
		return "";
	}
	
	/******************************************************************************************************************/
	/***** Inherited from BaseFragment *****/
	/******************************************************************************************************************/
	
	private final class ConfettiAnimationAction extends Lambda<Unit> implements Function0<Unit> {
		
		ConfettiAnimationAction() {
			// Arity 0 matches Function0, whose invoke takes no arguments.
			super(0);
		}
		
		@Override public final Unit invoke() {
			ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.confettiLayout);
			// Writing the outer field is what lets onDestroyView terminate this emitter later.
			confettiManager = SharingStartedStrategyKt.createConfettiEmitter(constraintLayout).animate();
			return Unit.INSTANCE;
		}
	}
	
	public HashMap viewCache;

	/** The confetti started once the page was laid out; ended in onDestroyView. */
	private ConfettiManager confettiManager;
	
	@Override
	public void clearViewCache() {
		HashMap hashMap = viewCache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}
	
	/**
	 * Returns the view for id from viewCache, or else finds it under getView() and stores it. It
	 * returns null without caching when there is no view. A lookup that finds nothing stores null,
	 * so the next call searches again.
	 */
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		HashMap hashMap = viewCache;
		View findViewById = (View) hashMap.get(id);
		if (findViewById == null) {
			View view = getView();
			if (view == null) {
				return null;
			}
			findViewById = view.findViewById(id);
			hashMap.put(id, findViewById);
		}
		return findViewById;
	}
}
