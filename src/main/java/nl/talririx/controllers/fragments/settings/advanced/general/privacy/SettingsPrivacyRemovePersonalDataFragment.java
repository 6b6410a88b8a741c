/*
 * Lets the user choose which kinds of personal data to remove and then start the removal. The view
 * model is resolved lazily through a producer chain that ends at this fragment's own
 * ViewModelStore. In onViewCreated the account option is always wired, while the pro, TalveRa and
 * sound pack options are shown and wired only when their condition holds. Each wired option binds
 * its checkbox to the view model's checkBoxes live data and gives its container a
 * CheckContainerClickListener with its own index. The selection state is observed for the view's
 * lifetime, and the remove button gets a RemoveDataClickListener.
 */
package nl.talririx.controllers.fragments.settings.advanced.general.privacy;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.gson.Gson;

import app.core.common.extensions.views.helpers.BaseReportDataBus;
import app.talvera.TalveRaHelper;
import app.prefs.PreferenceValue;
import app.contracts.AppConfig;
import app.core.ui.screens.settings.advanced.general.privacy.RemoveDataClickListener;
import nl.talririx.controllers.fragments.privacy.SettingsPrivacyRemovePersonalDataViewModel;
import app.shared.ui.dialogs.whatsnew.ListTypeToken;
import app.core.ui.screens.settings.advanced.general.privacy.ViewStateObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import merged.extensions.fragment.lifecycle.navigation.NavigationUtils;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.models.enums.SoundPacks;

import androidx.lifecycle.MutableLiveData;

import unnamed.CheckContainerClickListener;

public final class SettingsPrivacyRemovePersonalDataFragment extends BaseFragment
{
	//region Constants
	public static final int NO_FLAGS;

	static {
		NO_FLAGS = 0;
	}
	//endregion

	//region Fields
	public HashMap<Integer, View> cache;
	/**
	 * Holds the view model, which is resolved when getValue is first called, not in the
	 * constructor.
	 */
	public final Lazy viewModel$delegate;
	//endregion

	public SettingsPrivacyRemovePersonalDataFragment()
	{
		// The owner producer returns this fragment, and the store producer asks that owner for its
		// ViewModelStore, so the view model is kept in this fragment's store.
		FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
		viewModel$delegate = NavigationUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsPrivacyRemovePersonalDataViewModel.class), new ViewModelStoreProducer(ownerProducer), null);
	}

	//region Lifecycle
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
	{
		return layoutInflater.inflate(2131558756, viewGroup, false);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		HashMap<Integer, View> hashMap = cache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle bundle)
	{
		super.onViewCreated(view, bundle);
		LiveData liveData = getViewModel().checkBoxesSelected;
		// Observing with the view lifecycle owner ties updates to the view, which can be destroyed
		// and recreated while the fragment and its view model remain.
		LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
		liveData.observe(viewLifecycleOwner, new ViewStateObserver<>(this));
		ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.accountCheckContainer);
		// The indices given to CheckContainerClickListener are 3 for account, 0 for pro, 1 for
		// TalveRa and 2 for sound packs, and only the account container is wired without a
		// condition.
		constraintLayout.setOnClickListener(new CheckContainerClickListener(3, this));
		MutableLiveData accountData = getViewModel().checkBoxes;
		MaterialCheckBox materialCheckBox = (MaterialCheckBox) findCachedView(R.id.accountCheckBox);
		BaseReportDataBus.bindCheckBox(accountData, materialCheckBox);
		Context requireContext = requireContext();
		// When the user is not pro for this context, the pro row keeps its layout visibility and
		// gets no listener or binding.
		if (getViewModel().proStatus.isPro(requireContext)) {
			ConstraintLayout constraintLayout2 = (ConstraintLayout) findCachedView(R.id.proCheckContainer);
			constraintLayout2.setVisibility(View.VISIBLE);
			constraintLayout2.setOnClickListener(new CheckContainerClickListener(0, this));
			MutableLiveData proData = getViewModel().checkBoxes;
			MaterialCheckBox materialCheckBox2 = (MaterialCheckBox) findCachedView(R.id.proCheckbox);
			BaseReportDataBus.bindCheckBox(proData, materialCheckBox2);
		}
		Context requireContext2 = requireContext();
		// The row is shown when TalveRa is either enabled or merely available.
		if (TalveRaHelper.isTalveRaEnabled(requireContext2) || TalveRaHelper.isTalveRaAvailable(requireContext())) {
			ConstraintLayout constraintLayout3 = (ConstraintLayout) findCachedView(R.id.talveRaCheckCheckContainer);
			constraintLayout3.setVisibility(View.VISIBLE);
			constraintLayout3.setOnClickListener(new CheckContainerClickListener(1, this));
			MutableLiveData tripData = getViewModel().checkBoxes;
			MaterialCheckBox materialCheckBox3 = (MaterialCheckBox) findCachedView(R.id.talveRaCheckbox);
			BaseReportDataBus.bindCheckBox(tripData, materialCheckBox3);
		}
		// Read the stored sound packs; an unreadable value counts as none
		PreferenceValue featureChecker = AppConfig.SOUND_PACKS;
		Context requireContext4 = requireContext();
		// If the key is absent, the default value serialized to JSON is parsed instead, so the
		// default follows the same path as stored data.
		String string = PreferenceManager.getDefaultSharedPreferences(requireContext4).getString(featureChecker.getKey(), new Gson().toJson(featureChecker.defaultValue));
		ArrayList arrayList;
		try {
			// Gson returns null for empty or null JSON, and that case is also turned into an empty
			// list.
			arrayList = (ArrayList) new Gson().fromJson(string, new ListTypeToken().getType());
			if (arrayList == null) {
				arrayList = new ArrayList<>();
			}
		} catch (Exception e) {
			arrayList = new ArrayList<>();
		}
		// Only offer removal when a sound pack other than the default one is present
		boolean hasSoundPacks = false;
		if (!arrayList.isEmpty()) {
			Iterator it = arrayList.iterator();
			while (it.hasNext()) {
				// Example: a stored list holding only DEFAULT leaves hasSoundPacks false and the
				// row hidden, while DEFAULT plus one other pack stops at the second element and
				// shows the row.
				if (((SoundPacks) it.next()) != SoundPacks.DEFAULT) {
					hasSoundPacks = true;
					break;
				}
			}
		}
		if (hasSoundPacks) {
			ConstraintLayout constraintLayout4 = (ConstraintLayout) findCachedView(R.id.soundpacksCheckContainer);
			constraintLayout4.setVisibility(View.VISIBLE);
			constraintLayout4.setOnClickListener(new CheckContainerClickListener(2, this));
			MutableLiveData soundData = getViewModel().checkBoxes;
			MaterialCheckBox materialCheckBox4 = (MaterialCheckBox) findCachedView(R.id.soundpacksCheckbox);
			BaseReportDataBus.bindCheckBox(soundData, materialCheckBox4);
		}
		((MultiButton) findCachedView(R.id.removePersonalDataButton)).setOnClickListener(new RemoveDataClickListener(this));
	}
	//endregion

	//region Overrides
	@Override
	public String getScreenTitle()
	{
		String string = getString(2131951675);
		return string;
	}

	@Override
	public void clearViewCache()
	{
		HashMap<Integer, View> hashMap = cache;
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	/**
	 * Returns a cached view, or on a miss searches the root view and stores the result. It returns
	 * null without storing anything when no view exists yet.
	 */
	public View findCachedView(int id)
	{
		if (cache == null) {
			cache = new HashMap<>();
		}
		View view = cache.get(id);
		if (view == null) {
			View view2 = getView();
			if (view2 == null) {
				return null;
			}
			view = view2.findViewById(id);
			cache.put(id, view);
		}
		return view;
	}

	/**
	 * The first call resolves the view model from this fragment's store through the lazy delegate,
	 * and later calls read the same delegate.
	 */
	public final SettingsPrivacyRemovePersonalDataViewModel getViewModel()
	{
		return (SettingsPrivacyRemovePersonalDataViewModel) viewModel$delegate.getValue();
	}
	//endregion
}
