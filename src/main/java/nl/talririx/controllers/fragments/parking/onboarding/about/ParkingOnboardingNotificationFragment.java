/*
 * Shows a static onboarding page whose layout is inflated from a fixed resource id. onViewCreated
 * has an empty body, and the page keeps no views, cache or animation. Destroying its view
 * therefore runs only the superclass teardown, and clearViewCache has nothing to clear.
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
public final class ParkingOnboardingNotificationFragment extends BaseFragment {
	
	public ParkingOnboardingNotificationFragment() {
		// Required empty public constructor
	}
	
	/******************************************************************************************************************/
	/***** Inherited from Fragment *****/
	/******************************************************************************************************************/
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the fragment manager attaches the returned view to the
		// container.
		return inflater.inflate(2131558698, container, false);
	}
	
	@Override public void onDestroyView() {
		super.onDestroyView();
	}
	
	/**
	 * The body is empty, so nothing is bound after inflation and the superclass onViewCreated is
	 * not called from here.
	 */
	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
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
