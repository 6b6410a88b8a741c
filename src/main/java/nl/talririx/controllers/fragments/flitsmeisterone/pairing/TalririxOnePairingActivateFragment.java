/*
 * Runs the pairing step in which the app scans for a new BLE device and waits for it to connect,
 * showing either an animated signal prompt or a Bluetooth-off prompt. onViewCreated picks the
 * prompt from the adapter state and records the MAC addresses of already stored devices. onResume
 * starts scanning, starts and loops the signal animation, wires the buttons and subscribes to
 * device events and adapter status on the event bus. onPause undoes this: it clears subscriptions,
 * stops scanning, stops connecting unless a device is connected and unregisters the animation
 * callback. Device events lead to an error screen named after the event or to another navigation
 * action, while the adapter turning on restores the pairing prompt and rescans.
 */
package nl.talririx.controllers.fragments.flitsmeisterone.pairing;

import app.util.NavControllerKt;
import app.util.StringUtils;
import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import nl.talririx.managers.ble.BleDeviceManager;
import app.permissions.PermissionChecker;
import app.core.DisplayUtils;
import text.Analytics;
import shared.core.app.BackgroundSupport;
import app.ble.pairing.ActivateToErrorDirections;

import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import kotlin.collections.CollectionsKt;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.utils.span.SimpleColorSpan;
import nl.talririx.managers.bluetooth.BluetoothDevicesManager;
import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import nl.talririx.models.enums.BluetoothAdapterStatus;
import nl.talririx.models.enums.ble.BleDeviceEvent;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;
import nl.talririx.views.LoaderButton;


import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import unnamed.PairingClickListener;

public final class TalririxOnePairingActivateFragment extends BaseFragment {
  // Always 0.
  public static final int NONE;

  public HashMap _$_findViewCache;
  
  /**
   * MAC addresses of devices already held by BleDeviceInformation, gathered in onViewCreated;
   * being a set, repeated addresses collapse to one entry.
   */
  public final HashSet<String> knownMacAddresses = new HashSet<String>();
  
  // Restarts the signal animation each time it ends.
  public AnimationCallback signalAnimationCallback = new AnimationCallback() {
      @Override
      public void onAnimationEnd(Drawable drawable) {
        ImageView imageView = (ImageView)TalririxOnePairingActivateFragment.this._$_findCachedViewById(R.id.signalIconImageView);
        if (imageView != null)
          imageView.post(new Runnable() {
                @Override
                public final void run() {
                  Drawable drawable;
                  ImageView imageView = (ImageView)TalririxOnePairingActivateFragment.this._$_findCachedViewById(R.id.signalIconImageView);
                  if (imageView != null) {
                    drawable = imageView.getDrawable();
                  } else {
                    drawable = null;
                  } 
                  // A missing view or any drawable other than an AnimatedVectorDrawable leaves the
                  // animation stopped.
                  if (!(drawable instanceof AnimatedVectorDrawable))
                    drawable = null; 
                  AnimatedVectorDrawable animatedDrawable = (AnimatedVectorDrawable)drawable;
                  if (animatedDrawable != null)
                    animatedDrawable.start(); 
                }
              }); 
      }
    };

  static {
    NONE = 0;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(2131558634, container, false);
  }
  
  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap cache = this._$_findViewCache;
    if (cache != null)
      cache.clear(); 
  }
  
  @Override
  public void onPause() {
    super.onPause();
    // Clears the inherited subscriptions; onResume subscribes to both bus streams again on every
    // resume.
    this.subscriptions.clear();
    Context context = getContext();
    if (context != null) {
      // Scanning always stops on pause, but connecting is cancelled only while no device is
      // connected, so an established link survives leaving this screen.
      BleDeviceManager talririxOneManager = BleDeviceManager.Companion.getInstance(context);
      talririxOneManager.stopScanning();
      // Disconnect the devices left in the connecting list.
      if (!talririxOneManager.isDeviceConnected()) {
        talririxOneManager.stopConnecting();
      } 
    } 
    // Stop restarting the signal animation.
    ImageView imageView = (ImageView)_$_findCachedViewById(R.id.signalIconImageView);
    Drawable drawable = imageView.getDrawable();
    androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.unregisterAnimationCallback(drawable, this.signalAnimationCallback);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    Context context = getContext();
    if (context != null) {
      // Starts a scan for a new device on each resume, the counterpart of stopScanning in onPause.
      BleDeviceManager.Companion.getInstance(context).scanAndConnectNewDevice();
      Drawable signalDrawable = ((ImageView)_$_findCachedViewById(R.id.signalIconImageView)).getDrawable();
      // The animation starts only for an AnimatedVectorDrawable. The end callback is then
      // registered so the animation loops until onPause unregisters it.
      if (!(signalDrawable instanceof AnimatedVectorDrawable))
        signalDrawable = null; 
      AnimatedVectorDrawable animatedDrawable = (AnimatedVectorDrawable)signalDrawable;
      if (animatedDrawable != null)
        animatedDrawable.start(); 
      signalDrawable = ((ImageView)_$_findCachedViewById(R.id.signalIconImageView)).getDrawable();
      androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.registerAnimationCallback(signalDrawable, this.signalAnimationCallback);
      TextView activateTextView = (TextView)_$_findCachedViewById(R.id.pairingActivateTextView);
      String activateText = getString(R.string.fm_one_pairing_active_text);
      // Passes two separate lists that each hold a colour span and a StyleSpan(1), which is
      // Typeface.BOLD. Separate span objects are built for each list because a single span
      // instance can be attached at only one range of a Spannable.
      activateTextView.setText(StringUtils.applySpans(activateText,
            CollectionsKt.listOf(new CharacterStyle[] { new SimpleColorSpan(context, 2131100055), new StyleSpan(1) }),
            CollectionsKt.listOf(new CharacterStyle[] { new SimpleColorSpan(context, 2131100055), new StyleSpan(1) })));
      // All three listeners are PairingClickListener and differ only by their first argument: 0
      // for the back area, 1 for the connection problem text and 2 for the Bluetooth button. The
      // button's loading state is reset on every resume.
      _$_findCachedViewById(R.id.backClickArea).setOnClickListener(new PairingClickListener(0, this));
      ((TextView)_$_findCachedViewById(R.id.connectionProblemText)).setOnClickListener(new PairingClickListener(1, this));
      ((LoaderButton)_$_findCachedViewById(R.id.fmOneBluetoothButton)).setLoading(false);
      ((LoaderButton)_$_findCachedViewById(R.id.fmOneBluetoothButton)).setOnClickListener(new PairingClickListener(2, this));
      // Reports granted location permission to analytics when fine location is held, or when
      // background location is held and BackgroundSupport reports support. The report is sent
      // again on every resume that meets this test.
      PermissionChecker permissionChecker = PermissionChecker.INSTANCE;
      if (permissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || (
        BackgroundSupport.supportsBackground() && 
        permissionChecker.hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION))) {
        FragmentActivity activity = getActivity();
        if (activity != null)
          Analytics.onLocationPermissionGranted(activity); 
      } 
    } 
    // These subscriptions are made outside the context check, so they are registered even when
    // getContext() returned null.
    Subscription subscription = ConnectedDeviceBusKt.getBusDeviceEvents()
      .subscribe(new rx.functions.Action1() {
          @Override
          public void call(Object value) {
            BleDeviceEvent event = (BleDeviceEvent)value;
            if (event != null) {
              // Ordinals 3, 4 and 7 open the connection status screen, 6 follows action 2131361986.
              int ordinal = event.ordinal();
              // Ordinals other than 3, 4, 6 and 7, for example 5, return without navigating.
              if (ordinal != 3 && ordinal != 4) {
                if (ordinal == 6) {
                  NavHostFragment.findNavController(TalririxOnePairingActivateFragment.this).navigate(2131361986);
                  return;
                } 
                if (ordinal != 7)
                  return; 
              } 
              TalririxOnePairingActivateFragment fragment = TalririxOnePairingActivateFragment.this;
              int none = TalririxOnePairingActivateFragment.NONE;
              NavController navController = NavHostFragment.findNavController(fragment);
              // The event's enum name becomes the argument of the error route, which goes through
              // navigateSafely, while ordinal 6 calls navigate directly.
              String connectionStatus = event.name();
              NavControllerKt.navigateSafely(navController, new ActivateToErrorDirections(connectionStatus));
            } 
          }
        });
    addSubscription(subscription);
    subscription = ConnectedDeviceBusKt.getBusBluetoothAdapterStatus()
      .subscribe(new rx.functions.Action1() {
          @Override
          public void call(Object value) {
            BluetoothAdapterStatus status = (BluetoothAdapterStatus)value;
            // The context is read when the status arrives, so statuses delivered after the
            // fragment has detached are ignored.
            Context context = TalririxOnePairingActivateFragment.this.getContext();
            if (context != null) {
              if (status != null) {
                // Every status other than ordinal 3 leaves the views unchanged; in this class the
                // Bluetooth-off prompt is set only from onViewCreated.
                int ordinal = status.ordinal();
                // Once the adapter is on, show the pairing views and scan again.
                if (ordinal == 3) {
                  TalririxOnePairingActivateFragment fragment = TalririxOnePairingActivateFragment.this;
                  int none = TalririxOnePairingActivateFragment.NONE;
                  fragment.setPairingViewsVisible(false);
                  BleDeviceManager.Companion.getInstance(context).scanAndConnectNewDevice();
                } 
              } 
            } 
          }
        });
    addSubscription(subscription);
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Context context = getContext();
    if (context != null) {
      boolean bluetoothOff;
      // The Bluetooth-off prompt is chosen from the adapter state once, when the view is created.
      if (!BluetoothDevicesManager.Companion.getInstance(context).isBluetoothEnabled()) {
        bluetoothOff = true;
      } else {
        bluetoothOff = false;
      } 
      setPairingViewsVisible(bluetoothOff);
      HashSet<String> macAddresses = this.knownMacAddresses;
      BleDeviceInformation.Companion companion = BleDeviceInformation.Companion;
      Iterable deviceInfos = companion.getDeviceInfosAsList(context);
      // Maps each stored device info to its MAC address into a list presized to the collection's
      // size, or 10 when the size is unknown, then merges the list into the set. Nothing is
      // collected when the context is null.
      ArrayList<String> collected = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(deviceInfos, 10));
      for (Object object : deviceInfos) {
        String macAddress = ((BleDeviceInformation)object).getMacAddress();
        collected.add(macAddress);
      } 
      macAddresses.addAll(collected);
    } 
  }
  
  // true hides the pairing views and shows the Bluetooth prompt, false does the reverse.
  public final void setPairingViewsVisible(boolean bluetoothOff) {
    if (bluetoothOff) {
      TextView textView = (TextView)_$_findCachedViewById(R.id.pairingActivateTextView);
      textView.setVisibility(View.GONE);
      ImageView imageView = (ImageView)_$_findCachedViewById(R.id.fmOneImageView);
      imageView.setVisibility(View.GONE);
      imageView = (ImageView)_$_findCachedViewById(R.id.signalIconImageView);
      imageView.setVisibility(View.GONE);
      imageView = (ImageView)_$_findCachedViewById(R.id.bluetoothImageView);
      imageView.setVisibility(View.VISIBLE);
      textView = (TextView)_$_findCachedViewById(R.id.fmOneBluetoothText);
      textView.setVisibility(View.VISIBLE);
      LoaderButton loaderButton = (LoaderButton)_$_findCachedViewById(R.id.fmOneBluetoothButton);
      loaderButton.setVisibility(View.VISIBLE);
      ((LoaderButton)_$_findCachedViewById(R.id.fmOneBluetoothButton)).setLoading(false);
    } else {
      TextView textView = (TextView)_$_findCachedViewById(R.id.pairingActivateTextView);
      textView.setVisibility(View.VISIBLE);
      ImageView imageView = (ImageView)_$_findCachedViewById(R.id.fmOneImageView);
      imageView.setVisibility(View.VISIBLE);
      imageView = (ImageView)_$_findCachedViewById(R.id.signalIconImageView);
      imageView.setVisibility(View.VISIBLE);
      imageView = (ImageView)_$_findCachedViewById(R.id.bluetoothImageView);
      imageView.setVisibility(View.GONE);
      TextView textView2 = (TextView)_$_findCachedViewById(R.id.fmOneBluetoothText);
      textView2.setVisibility(View.GONE);
      LoaderButton loaderButton = (LoaderButton)_$_findCachedViewById(R.id.fmOneBluetoothButton);
      loaderButton.setVisibility(View.GONE);
      ((LoaderButton)_$_findCachedViewById(R.id.fmOneBluetoothButton)).setLoading(false);
    } 
  }
  
  /**
   * Same lazy cache as in the other fragments: a miss searches getView(), and a null root view
   * returns null without caching.
   */
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null)
      this._$_findViewCache = new HashMap<Object, Object>(); 
    View cached = (View)this._$_findViewCache.get(Integer.valueOf(id));
    View result = cached;
    if (cached == null) {
      View rootView = getView();
      if (rootView == null)
        return null; 
      result = rootView.findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), result);
    } 
    return result;
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Emptying the cache here means the next lookup after the view is recreated searches the new
    // hierarchy.
    _$_clearFindViewByIdCache();
  }
}
