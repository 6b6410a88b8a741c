/*
 * Shows the settings screen for the BLE device: connection status, device image opacity, and three
 * settings rows wired to SettingsClickListener. onResume asks a connected device to check its
 * battery voltage, paints the current connection state, then subscribes to device events and
 * battery status through action objects that hold this fragment. onPause clears those
 * subscriptions and cancels any held dialog. On the first view creation a highlight message built
 * from a HighlightMessageTopView is shown, and a preference flag records that it was shown.
 */
package nl.talririx.controllers.fragments.flitsmeisterone;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.prefs.PreferenceValue;
import nl.talririx.managers.ble.BleDeviceManager;
import app.core.ui.dialogs.DeviceDialog;
import app.core.ui.screens.device.BatteryStatusAction;
import app.core.ui.screens.device.DeviceEventAction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.features.bledevices.models.data.TalririxDevice;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;
import nl.talririx.views.HighlightMessageTopView;
import nl.talririx.views.settings.SettingsNormalLayout;

import rx.Subscription;

import unnamed.SettingsClickListener;

public final class TalririxOneSettingsFragment extends BaseFragment {
  /**
   * Stored flag with default false; onViewCreated flips it to true right after building and
   * showing the highlight.
   */
  public static final PreferenceValue HIGHLIGHT_PREF = new PreferenceValue("pref_manage_fm_ones_highlight_shown", Boolean.FALSE);
  public HashMap viewCache;
  /**
   * Any dialog held here is cancelled in onPause.
   */
  public DeviceDialog dialog;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(2131558640, container, false);
  }

  @Override
  public void onDestroyView() {
    // Views in the map belong to the destroyed hierarchy, so it is emptied before a new view can
    // be created.
    super.onDestroyView();
    HashMap cache = this.viewCache;
    if(cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    // Removes the two subscriptions added in onResume, so events stop reaching this fragment while
    // paused.
    this.subscriptions.clear();
    Dialog currentDialog = this.dialog;
    if(currentDialog != null) {
      currentDialog.cancel();
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    Context context = this.getContext();
    if(context != null) {
      BleDeviceManager.Companion provider = BleDeviceManager.Companion;
      // Only a connected device is asked to check its battery; the status update below runs either
      // way.
      TalririxDevice connectedDevice = provider.getInstance(context).getConnectedDevice();
      if(connectedDevice != null) {
        connectedDevice.checkBatteryVoltage();
      }

      // Paints the state from isDeviceConnected before subscribing, so the screen shows a status
      // even if no event arrives.
      this.updateConnectionStatus(provider.getInstance(context).isDeviceConnected());
      // Both action objects receive this fragment and the context; both subscriptions join the
      // collection cleared in onPause.
      Subscription eventSubscription = ConnectedDeviceBusKt.getBusDeviceEvents().subscribe(new DeviceEventAction<>(this, context));
      this.addSubscription(eventSubscription);
      Subscription batterySubscription = ConnectedDeviceBusKt.getBusDeviceBatteryStatus().subscribe(new BatteryStatusAction<>(this, context));
      this.addSubscription(batterySubscription);
    }

  }

  @Override
  public String getScreenTitle() {
    String title = this.getString(2131952506);
    return title;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Each row's click target is its inner mainLayout view; the index passed to
    // SettingsClickListener (0 here, 1 for goToFaq, 2 for managerTalririxONEs) is the only
    // difference between the three listeners.
    SettingsNormalLayout warningsLayout = (SettingsNormalLayout)this.findCachedView(R.id.goToWarningsSettings);
    SettingsClickListener warningsListener = new SettingsClickListener(0, this);
    int mainLayout = R.id.mainLayout;
    ((View)warningsLayout.findCachedView(mainLayout)).setOnClickListener(warningsListener);
    PreferenceValue highlightPref = HIGHLIGHT_PREF;
    // Show the highlight message once
    if(!highlightPref.isEnabled(view.getContext())) {
      // Title and body strings are set on the message view before it is handed to the highlight.
      Context messageContext = view.getContext();
      HighlightMessageTopView messageView = new HighlightMessageTopView(messageContext, null);
      String title = this.getString(2131954308);
      String message = this.getString(2131952659);
      TextView titleView = (TextView)messageView.findCachedView(R.id.messageTitle);
      titleView.setText(title);
      TextView bodyView = (NightmodeTextView)messageView.findCachedView(R.id.messageBody);
      bodyView.setText(message);
      FragmentActivity activity = this.getActivity();
      // With no activity this throws NullPointerException with the given message before the flag
      // below is set, so the highlight is tried again on the next view creation.
      Objects.requireNonNull(activity, "You can not show a highlight view on a null activity.");

      w2.a.a.a highlight = new w2.a.a.a(activity);
      w2.a.a.b.a[] targets = new w2.a.a.b.a[1];
      w2.a.a.b.a target = new w2.a.a.b.a(null);
      target.a = 2131363337;
      target.d = messageView;
      w2.a.a.c.a shape = new w2.a.a.c.b(0.0F, 0.0F, 0.0F);
      shape.c = new Paint(Paint.ANTI_ALIAS_FLAG);
      target.e = shape;
      target.g = new w2.a.a.b.b(0, 0, 0, 10);
      target.f = 2;
      targets[0] = target;
      if(!highlight.d) {
        highlight.a_4.add(Arrays.asList(targets));
      }
      int backgroundColor = messageContext.getColor(2131099897);
      if(!highlight.d) {
        highlight.b.setBackgroundColor(backgroundColor);
      }
      highlight.b();
      highlightPref.setEnabled(messageContext, true);
    }

    SettingsNormalLayout faqLayout = (SettingsNormalLayout)this.findCachedView(R.id.goToFaq);
    ((View)faqLayout.findCachedView(mainLayout)).setOnClickListener(new SettingsClickListener(1, this));
    SettingsNormalLayout devicesLayout = (SettingsNormalLayout)this.findCachedView(R.id.managerTalririxONEs);
    ((View)devicesLayout.findCachedView(mainLayout)).setOnClickListener(new SettingsClickListener(2, this));
  }

  @Override
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if(cache != null) {
      cache.clear();
    }

  }

  /**
   * Caches each hit by id under getView(); with no root view it returns null and caches nothing,
   * and a null from findViewById is stored but searched again on the next call.
   */
  public View findCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cached = (View)this.viewCache.get(Integer.valueOf(id));
    View result = cached;
    if(cached == null) {
      View root = this.getView();
      if(root != null) {
        result = root.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), result);
      } else {
        result = null;
      }
    }

    return result;
  }

  /**
   * true: connected status text and color, device image fully opaque (alpha 1.0). false: battery
   * layout made INVISIBLE, which keeps its space in the layout, the other status text and color,
   * and the image at half opacity (0.5).
   */
  public final void updateConnectionStatus(boolean connected) {
    if(connected) {
      TextView statusView = (TextView)this.findCachedView(R.id.connectionStatusTextView);
      statusView.setText(this.getString(2131952519));
      statusView.setTextColor(statusView.getContext().getColor(2131099740));
      ImageView deviceImage = (ImageView)this.findCachedView(R.id.fmOneImageView);
      deviceImage.setAlpha(1.0F);
    } else {
      ViewGroup batteryLayout = (ConstraintLayout)this.findCachedView(R.id.batteryLayout);
      batteryLayout.setVisibility(View.INVISIBLE);
      TextView statusView = (TextView)this.findCachedView(R.id.connectionStatusTextView);
      statusView.setText(this.getString(2131952523));
      statusView.setTextColor(statusView.getContext().getColor(2131099894));
      ImageView deviceImage = (ImageView)this.findCachedView(R.id.fmOneImageView);
      deviceImage.setAlpha(0.5F);
    }

  }
}
