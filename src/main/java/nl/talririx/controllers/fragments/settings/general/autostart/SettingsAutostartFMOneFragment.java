/*
 * Shows the settings for starting automatically with an FM One device, or a promotional row
 * instead when no device information is stored. onViewCreated first runs hideAutoStartIfEnabled,
 * which may force the background-start flag on. It then either shows the ad row with an
 * FMOneAdClickListener or shows the settings: the FM_ONE_AUTOSTART switch, the behaviour sections
 * that appear only while that flag is on, and the background and foreground radios. The switch row
 * and radios are handed to FMOneToggleListener and AutoStartRadioListener together with this
 * fragment and the context. Views come from findViewCached, whose cache onDestroyView clears.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;

import shared.app.common.AppConfig;
import shared.app.common.BackgroundSupport;
import shared.app.controllers.fragments.settings.general.autostart.FMOneAdClickListener;
import shared.app.controllers.fragments.settings.general.autostart.FMOneToggleListener;
import shared.app.data.util.prefs.FeatureChecker;

import java.util.HashMap;

import nl.talririx.R$id;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.data.ble.BleDeviceInformation;
import nl.talririx.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AutoStartRadioListener;

public final class SettingsAutostartFMOneFragment extends BaseSettingsFragment {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Id-to-view map filled lazily by findViewCached and emptied by clearViewCache when the view is
    * destroyed.
    */
   public HashMap viewCache;

   /**
    * Turns background start on and hides the foreground option when background start is supported
    * and FM_ONE_AUTOSTART is on.
    * Nothing here shows the option again.
    */
   public final void hideAutoStartIfEnabled(Context context) {
      // Without background-start support the foreground option stays visible and no flag is
      // touched.
      if (BackgroundSupport.isAvailable()) {
         AppConfig config = AppConfig.INSTANCE;
         FeatureChecker fmOneAutoStart = AppConfig.FM_ONE_AUTOSTART;
         if (fmOneAutoStart.isEnabled(context)) {
            // The background flag is only written when it is off; when already on, nothing is
            // stored.
            if (!AppConfig.backgroundFeature.isEnabled(context)) {
               AppConfig.backgroundFeature.setEnabled(context, true);
            }

            RelativeLayout foregroundView = (RelativeLayout)this.findViewCached(R$id.autoStartInForeGroundView);
            Intrinsics.checkNotNullExpressionValue(foregroundView, "autoStartInForeGroundView");
            // 8 is View.GONE, so the row also gives up its space in the layout. Because
            // onViewCreated calls this before reading backgroundFeature, the background radio then
            // comes up checked.
            foregroundView.setVisibility(8);
         }
      }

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
      // A null from findViewById is cached too, but get returns null for it, so that id is looked
      // up again next time.
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            // No view exists before onCreateView or after onDestroyView, so nothing is cached
            // then.
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public String getScreenTitle() {
      // Looked up from string resources on each call.
      String title = this.getString(2131951862);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.autostart_with_fm_one)");
      return title;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Returned without attaching to container; the fragment framework adds it.
      return inflater.inflate(2131558745, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "view.context");
      // Must run before the radios are set further down, since it can switch backgroundFeature on
      // and that value decides which radio starts checked.
      this.hideAutoStartIfEnabled(context);
      context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "view.context");
      int adId = R$id.talririxOneAd;
      int containerId = R$id.autoStartAndCloseContainer;
      // An empty list of stored device infos means no device is known, so the settings are hidden
      // and the ad row is shown in their place.
      if (BleDeviceInformation.Companion.getDeviceInfosAsList(context).isEmpty()) {
         LinearLayout container = (LinearLayout)this.findViewCached(containerId);
         Intrinsics.checkNotNullExpressionValue(container, "autoStartAndCloseContainer");
         container.setVisibility(8);
         RelativeLayout ad = (RelativeLayout)this.findViewCached(adId);
         // 0 is View.VISIBLE; 8, used for the container above, is View.GONE.
         ad.setVisibility(0);
         ad.setOnClickListener(new FMOneAdClickListener(context));
      } else {
         LinearLayout container = (LinearLayout)this.findViewCached(containerId);
         Intrinsics.checkNotNullExpressionValue(container, "autoStartAndCloseContainer");
         container.setVisibility(0);
         RelativeLayout ad = (RelativeLayout)this.findViewCached(adId);
         Intrinsics.checkNotNullExpressionValue(ad, "talririxOneAd");
         ad.setVisibility(8);
         // The click handler goes on the row's main layout, not on the switch; FMOneToggleListener
         // gets the row, this fragment and the context.
         SettingsNormalLayout toggleLayout = (SettingsNormalLayout)this.findViewCached(R$id.toggleFMOneAutoStart);
         SwitchCompat switchView = toggleLayout.switchView;
         AppConfig config = AppConfig.INSTANCE;
         FeatureChecker fmOneAutoStart = AppConfig.FM_ONE_AUTOSTART;
         // The switch shows the stored flag before any listener is attached to the row.
         switchView.setChecked(fmOneAutoStart.isEnabled(context));
         FMOneToggleListener toggleListener = new FMOneToggleListener(toggleLayout, this, context);
         ((NightmodeRelativeLayout)toggleLayout.findCachedView(R$id.mainLayout)).setOnClickListener(toggleListener);
         // Both branches set all three behaviour views, so they are shown together exactly when
         // FM_ONE_AUTOSTART is on at view creation.
         if (fmOneAutoStart.isEnabled(context)) {
            LinearLayout behaviourContainer = (NightmodeLinearLayout)this.findViewCached(R$id.autoStartBehaviourContainer);
            Intrinsics.checkNotNullExpressionValue(behaviourContainer, "autoStartBehaviourContainer");
            behaviourContainer.setVisibility(0);
            LinearLayout parentContainer = (LinearLayout)this.findViewCached(R$id.autoStartBehaviourParentContainer);
            Intrinsics.checkNotNullExpressionValue(parentContainer, "autoStartBehaviourParentContainer");
            parentContainer.setVisibility(0);
            TextView newDescription = (NightmodeTextView)this.findViewCached(R$id.newTxtDescription);
            Intrinsics.checkNotNullExpressionValue(newDescription, "newTxtDescription");
            newDescription.setVisibility(0);
         } else {
            LinearLayout behaviourContainer = (NightmodeLinearLayout)this.findViewCached(R$id.autoStartBehaviourContainer);
            Intrinsics.checkNotNullExpressionValue(behaviourContainer, "autoStartBehaviourContainer");
            behaviourContainer.setVisibility(8);
            LinearLayout parentContainer = (LinearLayout)this.findViewCached(R$id.autoStartBehaviourParentContainer);
            Intrinsics.checkNotNullExpressionValue(parentContainer, "autoStartBehaviourParentContainer");
            parentContainer.setVisibility(8);
            TextView newDescription = (NightmodeTextView)this.findViewCached(R$id.newTxtDescription);
            Intrinsics.checkNotNullExpressionValue(newDescription, "newTxtDescription");
            newDescription.setVisibility(8);
         }

         // The radios are set as opposites: a true flag checks background and unchecks foreground,
         // and false does the reverse.
         boolean inBackground = AppConfig.backgroundFeature.isEnabled(context);
         int backgroundId = R$id.autoStartInBackground;
         RadioButton backgroundRadio = (AppCompatRadioButton)this.findViewCached(backgroundId);
         Intrinsics.checkNotNullExpressionValue(backgroundRadio, "autoStartInBackground");
         backgroundRadio.setChecked(inBackground);
         int foregroundId = R$id.autoStartInForeground;
         RadioButton foregroundRadio = (AppCompatRadioButton)this.findViewCached(foregroundId);
         Intrinsics.checkNotNullExpressionValue(foregroundRadio, "autoStartInForeground");
         // Both states are set before the listeners are attached on the next lines, so these
         // initial setChecked calls do not reach AutoStartRadioListener; index 0 is given to the
         // background radio and 1 to the foreground one.
         foregroundRadio.setChecked(!inBackground);
         ((AppCompatRadioButton)this.findViewCached(backgroundId)).setOnCheckedChangeListener(new AutoStartRadioListener(0, this, context));
         ((AppCompatRadioButton)this.findViewCached(foregroundId)).setOnCheckedChangeListener(new AutoStartRadioListener(1, this, context));
      }

   }
}
