/*
 * Shows the privacy settings screen with two rows. One row composes an email from localized
 * strings and, when someone is signed in, a line with the user's object id. The other row
 * navigates to the personal data removal screen. Child views come from a lazily created id-to-view
 * map, which is emptied when the view is destroyed so later lookups search the new hierarchy.
 */
package nl.talririx.controllers.fragments.settings.advanced.general.privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.talririx.R;

import app.account.AccountManager;
import nl.talririx.models.data.account.UserAccountFM;
import app.util.NavControllerKt;
import text.Analytics;

import java.util.HashMap;

import merged.extensions.fragment.lifecycle.navigation.NavigationUtils;

import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.settings.SettingsNormalLayout;


public final class SettingsPrivacyFragment extends BaseSettingsFragment
{
	//region Constants
	public static final int NO_FLAGS;

	static {
		NO_FLAGS = 0;
	}
	//endregion

	//region Fields
	public HashMap<Integer, View> cache;
	//endregion

	//region Lifecycle
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
	{
		return layoutInflater.inflate(2131558755, viewGroup, false);
	}

	@Override
	public void onViewCreated(View view, Bundle bundle)
	{
		super.onViewCreated(view, bundle);

		//Right of inspection
		SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) findCachedView(R.id.rightOfInspection);

		((View) settingsNormalLayout.findCachedView(R.id.mainLayout)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View clickedView)
			{
				// The same title string is the email subject and the start of the body.
				String title = getString(2131952609);
				StringBuilder stringBuilder = new StringBuilder(title);
				stringBuilder.append(getString(2131952610, getString(R.string.app_name)));
				int flags = SettingsPrivacyFragment.NO_FLAGS;
				// With no signed-in user, or a null formatted string, the user line stays empty,
				// so the body is just the title followed by the sentence naming the app.
				String str = "";
				UserAccountFM user = ((AccountManager) AccountManager.Companion.getInstance(getContext())).user;
				if (user != null) {
					String string2 = getString(2131952615, user.getObjectId());
					if (string2 != null) {
						str = string2;
					}
				}
				stringBuilder.append(str);
				// The context comes from the view passed to onViewCreated, which this listener
				// captures.
				Context contextForView = view.getContext();
				Analytics.sendEmail(contextForView, "privacy@mail.example", title, stringBuilder.toString());
			}
		});

		//Right to be forgotten
		SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) findCachedView(R.id.rightToForgetfulness);

		((View) settingsNormalLayout2.findCachedView(R.id.mainLayout)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View clickedView)
			{
				// Goes to the removal screen by an action id alone, passing no arguments.
				NavControllerKt.navigateSafely(NavigationUtils.findNavController(SettingsPrivacyFragment.this), new androidx.navigation.ActionOnlyNavDirections(R.id.personal_action_settings_privacy_to_privacy_remove_personal_data));
			}
		});
	}
	//endregion

	//region Overrides
	@Override
	public String getScreenTitle()
	{
		String string = getString(2131953281);
		return string;
	}
	//endregion

	//region Lifecycle
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Emptying the cache drops views of the destroyed hierarchy, so a later findCachedView
		// cannot return them.
		clearViewCache();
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
	 * Returns the view with this id, searching the root view on a cache miss and storing the
	 * result. With no root view it returns null and stores nothing. A stored null counts as a
	 * miss, so it is searched for again next time.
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
	//endregion
}
