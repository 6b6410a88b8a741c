/*
 * Shows an onboarding page whose layout is inflated from a fixed resource id, and whose license
 * plate image gets one of two day/night drawable pairs depending on screen orientation. Views are
 * found through findCachedView, which stores each lookup in viewCache. onDestroyView clears that
 * map so a later view hierarchy does not reuse views from the destroyed one. The calls run in
 * order: onCreateView, then onViewCreated reading through the cache, then onDestroyView emptying
 * it.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.util.ScreenUtils;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;

/**
 * A simple [Fragment] subclass.
 */
public final class ParkingOnboardingFreeLicensePlatesFragment extends BaseFragment {
	
	public ParkingOnboardingFreeLicensePlatesFragment() {
		// Required empty public constructor
	}
	
	/******************************************************************************************************************/
	/***** Inherited from Fragment *****/
	/******************************************************************************************************************/
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the fragment manager adds the returned view to the container
		// itself.
		return inflater.inflate(2131558694, container, false);
	}
	
	@Override public void onDestroyView() {
		super.onDestroyView();
		// Runs after the superclass teardown and drops the cached views of the old hierarchy; the
		// map object itself stays and is refilled on the next lookup.
		clearViewCache();
	}
	
	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		Context requireContext = requireContext();
		// Only a value of 1 selects the first drawable pair; any other orientation value falls
		// through to the second pair.
		if (ScreenUtils.getOrientation(requireContext) == 1) {
			NightmodeImageView nightmodeImageView = (NightmodeImageView) findCachedView(R.id.licensePlateImageView);
			nightmodeImageView.setDayDrawable(2131231681);
			nightmodeImageView.setNightDrawable(2131231682);
			// The early return keeps the second pair from overwriting the first.
			return;
		}
		NightmodeImageView nightmodeImageView2 = (NightmodeImageView) findCachedView(R.id.licensePlateImageView);
		nightmodeImageView2.setDayDrawable(2131232014);
		nightmodeImageView2.setNightDrawable(2131232015);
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
	
	public HashMap viewCache;
	
	@Override
	public void clearViewCache() {
		HashMap hashMap = viewCache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}
	
	/**
	 * Returns the view for id from viewCache, or else finds it under getView() and stores the
	 * result. It returns null without caching when the fragment has no view. A lookup that finds
	 * nothing stores null, so the next call searches the hierarchy again.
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
