/*
 * Shows a static onboarding page that only inflates a layout from a fixed resource id. It keeps no
 * view cache, so its clearViewCache has nothing to release and destroying its view runs only the
 * superclass teardown.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.talririx.controllers.fragments.base.BaseFragment;

/**
 * A simple [Fragment] subclass.
 */
public final class ParkingOnboardingGeneralFragment extends BaseFragment {
	
	public ParkingOnboardingGeneralFragment() {
		// Required empty public constructor
	}
	
	/******************************************************************************************************************/
	/***** Inherited from Fragment *****/
	/******************************************************************************************************************/
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the fragment manager attaches the returned view to the
		// container.
		return inflater.inflate(2131558692, container, false);
	}
	
	@Override public void onDestroyView() {
		// Only the superclass teardown runs, because this page holds no views, cache or animation
		// of its own.
		super.onDestroyView();
	}
	
	/******************************************************************************************************************/
	/***** Inherited from BaseFragment *****/
	/******************************************************************************************************************/
	
	@Override
	public String getScreenTitle() {
		// Returns an empty string rather than null, so callers get no title text.
		return "";
	}
	
	/******************************************************************************************************************/
	/***** Inherited from BaseFragment *****/
	/******************************************************************************************************************/
	
	@Override
	public void clearViewCache() {
	}
}
