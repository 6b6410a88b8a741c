/*
 * Shows an onboarding page whose description text is formatted with a transaction cost read from a
 * preference. onViewCreated finds the description view through viewCache, doing the same
 * lookup-and-store steps that findCachedView does in other fragments of this package. It then
 * reads the int preference through PreferenceKeys and passes it divided by 100 as a float.
 * onDestroyView clears the cache so views of the destroyed hierarchy are not reused.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.PreferenceValue;
import app.notification.PreferenceKeys;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * A simple [Fragment] subclass.
 */
public final class ParkingOnboardingPricingFragment extends BaseFragment {
	
	public ParkingOnboardingPricingFragment() {
		// Required empty public constructor
	}
	
	/******************************************************************************************************************/
	/***** Inherited from Fragment *****/
	/******************************************************************************************************************/
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false, so the fragment manager adds the returned view to the container.
		return inflater.inflate(2131558700, container, false);
	}
	
	@Override public void onDestroyView() {
		super.onDestroyView();
		// Runs after the superclass teardown; the map stays allocated and is refilled on the next
		// lookup.
		clearViewCache();
	}
	
	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		// Look up the description view through the view cache
		int descriptionTvId = R.id.descriptionTv;
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		View cachedView = (View) viewCache.get(descriptionTvId);
		if (cachedView == null) {
			View rootView = getView();
			if (rootView == null) {
				// With no root view nothing is stored, and cachedView stays null.
				cachedView = null;
			} else {
				cachedView = rootView.findViewById(descriptionTvId);
				viewCache.put(descriptionTvId, cachedView);
			}
		}
		NightmodeTextView descriptionTv = (NightmodeTextView) cachedView;
		Context context = view.getContext();
		int messageResId = 2131953210;
		Object[] formatArgs = new Object[1];
		
		PreferenceValue transactionCostFeature = PreferenceKeys.INSTANCE.getParkingTransactionCost();
		Context context2 = view.getContext();
		// The stored int is divided by 100 in float arithmetic and boxed as a Float. For example,
		// 35 becomes 0.35f and 250 becomes 2.5f.
		formatArgs[0] = (((float) transactionCostFeature.getInt(context2)) / 100.0f);
		
		// getString formats the message resource with formatArgs, so the resource's single
		// placeholder receives the float cost.
		descriptionTv.setText(context.getString(messageResId, formatArgs));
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
}
