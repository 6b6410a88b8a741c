/*
 * Shows a settings screen with a single switch for achievement notifications, backed by the
 * ACHIEVEMENT_NOTIFICATIONS feature flag. After the view is created, and again on every resume,
 * updateNotificationToggle copies the stored flag into the switch. It also puts a click handler on
 * the row's main layout that flips the flag, mirrors it in the switch and logs an analytics event.
 * Views are found through findViewCached, whose id cache lives until onDestroyView empties it.
 */
package nl.talririx.controllers.fragments.settings.general.achievements;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import shared.core.data.util.AchievementSettingsHolder;
import text.Analytics;
import nl.talririx.fmcore.utils.settings.FeatureChecker;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAchievementsFragment extends BaseSettingsFragment {
   /**
    * Id-to-view map, created lazily by findViewCached and emptied by clearViewCache, so views from
    * a destroyed hierarchy are not handed back.
    */
   public HashMap viewCache;

   public SettingsAchievementsFragment() {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Not attached to container here; the fragment framework adds the returned view itself.
      View view = inflater.inflate(2131558731, container, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…ements, container, false)");
      return view;
   }

   @Override
   public void onResume() {
      super.onResume();
      Context context = this.getContext();
      // getContext is null while the fragment is detached, and then the switch is left as it is.
      if (context != null) {
         Intrinsics.checkNotNullExpressionValue(context, "it");
         this.updateNotificationToggle(context);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "view.context");
      this.updateNotificationToggle(context);
      Analytics.trackScreen("settings - achievements - screen");
   }

   /**
    * Each call sets the switch from storage and installs a new click listener, which replaces the
    * previous one, so calling it from both onViewCreated and onResume does not stack handlers.
    */
   public final void updateNotificationToggle(final Context context) {
      int notificationId = R.id.achievementNotification;
      // Needs getView to be non-null: findViewCached returns null otherwise, and reading
      // switchView would then throw.
      SwitchCompat switchView = ((SettingsNormalLayout)this.findViewCached(notificationId)).switchView;
      AchievementSettingsHolder holder = AchievementSettingsHolder.INSTANCE;
      FeatureChecker notificationSetting = AchievementSettingsHolder.ACHIEVEMENT_NOTIFICATIONS;
      boolean enabled = notificationSetting.isEnabled(context);
      switchView.setChecked(enabled);
      SettingsNormalLayout layout = (SettingsNormalLayout)this.findViewCached(notificationId);
      ((View)layout.findCachedView(R.id.mainLayout)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            AchievementSettingsHolder holderInstance = AchievementSettingsHolder.INSTANCE;
            FeatureChecker setting = AchievementSettingsHolder.ACHIEVEMENT_NOTIFICATIONS;
            // XOR with true negates the stored value; a stored true gives newValue false.
            boolean newValue = setting.isEnabled(context) ^ true;
            // The flag is persisted before the switch is redrawn, so the switch and the logged
            // value both show what was stored.
            setting.setEnabled(context, newValue);
            ((SettingsNormalLayout)SettingsAchievementsFragment.this.findViewCached(R.id.achievementNotification)).switchView.setChecked(newValue);
            Analytics.trackEvent("settings - achievements - notification - toggle", new StringParam("value", String.valueOf(newValue)));
         }
      });
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   // Looks up a view by id once and caches it until the view is destroyed.
   public View findViewCached(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      // A null from findViewById is stored too, but get returns null for it, so such an id is
      // looked up again on the next call.
      if (view == null) {
         View root = this.getView();
         // No view exists before onCreateView or after onDestroyView, so nothing is cached then.
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
