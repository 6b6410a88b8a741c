/*
 * Shows a settings screen with four buttons that each preview a warning sound on the connected BLE
 * device. onViewCreated looks up each button through a per-fragment view cache, gives it the idle
 * icon and attaches a SoundButtonClickListener tagged 0 to 3 together with the button and this
 * fragment. playSound switches a button's icon to its playing state, logs an analytics event and
 * asks the BleDeviceManager singleton to play the sound, passing a PlaySoundCallback built from
 * the same fragment and button. The view cache fills lazily from getView() and is emptied in
 * onDestroyView, so views from a destroyed hierarchy are not handed out after the view is
 * recreated.
 */
package nl.talririx.controllers.fragments.flitsmeisterone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import nl.talririx.managers.ble.BleDeviceManager;
import darkmode.DarkModeUtils;
import app.core.ui.screens.fmone.PlaySoundCallback;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.features.bledevices.models.enums.AlarmSounds;

import text.Analytics;

import unnamed.SoundButtonClickListener;

public final class TalririxOneWarningsFragment extends BaseFragment {
  // Always 0.
  public static final int NONE;

  /**
   * Maps a view id, boxed as Integer, to the View found for it; the map is created on the first
   * lookup and cleared in onDestroyView.
   */
  public HashMap _$_findViewCache;

  static {
    NONE = 0;
  }

  /**
   * The button is marked as playing before the device call; the event records the enum name of the
   * sound and "settings" as its origin. The manager is looked up through the button's context
   * rather than the fragment's.
   */
  public static final void playSound(TalririxOneWarningsFragment fragment, ImageView imageView, AlarmSounds sounds) {
    fragment.updateButtonIcon(imageView, true);
    HashMap map = new HashMap<>();
    map.put("sound", sounds.name());
    map.put("fromScreen", "settings");
    Analytics.logEvent("Talririx One", map);
    BleDeviceManager.Companion provider = BleDeviceManager.Companion;
    Context context = imageView.getContext();
    provider.getInstance(context).playSound(sounds, new PlaySoundCallback(fragment, imageView));
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(2131558641, container, false);
  }
  
  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap cache = this._$_findViewCache;
    if (cache != null)
      cache.clear(); 
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Each lookup requires the id to exist in the inflated layout, since the result is used
    // without a null check; the listener's first argument, 0 to 3, tells the four buttons apart.
    ImageView imageView = (ImageView)_$_findCachedViewById(R.id.playGalbeZoButton);
    updateButtonIcon(imageView, false);
    imageView.setOnClickListener(new SoundButtonClickListener(0, imageView, this));
    imageView = (ImageView)_$_findCachedViewById(R.id.playIncidentButton);
    updateButtonIcon(imageView, false);
    imageView.setOnClickListener(new SoundButtonClickListener(1, imageView, this));
    imageView = (ImageView)_$_findCachedViewById(R.id.playTrafficJamButton);
    updateButtonIcon(imageView, false);
    imageView.setOnClickListener(new SoundButtonClickListener(2, imageView, this));
    imageView = (ImageView)_$_findCachedViewById(R.id.playEmergencyVehiclesButton);
    updateButtonIcon(imageView, false);
    imageView.setOnClickListener(new SoundButtonClickListener(3, imageView, this));
  }
  
  @Override
  public String getScreenTitle() {
    String title = getString(R.string.warnings);
    return title;
  }
  
  /**
   * Chooses one of three drawables: the playing icon whatever the theme, otherwise a night or day
   * idle icon. For example, playing=false in night mode takes the second branch.
   */
  public final void updateButtonIcon(ImageView imageView, boolean playing) {
    Context context = imageView.getContext();
    int drawableRes;
    if (playing) {
      drawableRes = 2131231524;
    } else if (DarkModeUtils.isNightMode()) {
      drawableRes = 2131231526;
    } else {
      drawableRes = 2131230973;
    } 
    imageView.setImageDrawable(context.getDrawable(drawableRes));
  }
  
  /**
   * Returns the cached view for the id, or else searches the fragment's root view and caches what
   * it finds. Before onCreateView or after the view is destroyed, getView() is null and null is
   * returned without caching. A null findViewById result is stored, but because null reads as a
   * miss it is searched again on the next call.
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
    // Clearing after super drops the cached references to the destroyed view hierarchy.
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }
}
