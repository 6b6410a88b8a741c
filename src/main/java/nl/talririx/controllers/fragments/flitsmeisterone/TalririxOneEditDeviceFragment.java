/*
 * Lets the user rename or unpair one paired BLE device passed in through EditDeviceArgs navigation
 * arguments. onViewCreated fills the name field with the device's nickname, or a fallback string
 * when it is blank, and wires the unpair button to a confirmation dialog. onPause writes the typed
 * name into the args' deviceInfo, persists it when non-empty, then hides the keyboard. The unpair
 * callback removes the device's stored info, updates preference, account flag and device event
 * bus, and clears saveOnPause before popping the back stack so onPause skips its save.
 */
package nl.talririx.controllers.fragments.flitsmeisterone;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.navigation.NavArgsLazy;

import nl.talririx.models.data.account.UserAccountFM;
import app.eventbus.EventBus;
import nl.talririx.parking.domain.util.Logger;
import app.prefs.PreferenceValue;
import app.preferences2.AppPreferences;
import nl.talririx.managers.ble.BleDeviceManager;
import app.account.AccountManager;
import app.dialogs6.ConfirmationDialog;
import app.core.ui.screens.device.EditDeviceArgs;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import nl.talririx.features.bledevices.models.data.TalririxDevice;
import nl.talririx.models.enums.ble.BleDeviceEvent;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;
import nl.talririx.views.nightmode.NightmodeEditText;

import androidx.navigation.fragment.NavHostFragment;

public final class TalririxOneEditDeviceFragment extends BaseFragment {
  public static final int NO_ID = 0;
  /**
   * Starts empty and is replaced in onViewCreated with the device's nickname or the fallback
   * string; onPause falls back to it when the field is empty.
   */
  public String defaultNickname = "";
  /**
   * NavArgsLazy reads the Bundle only on first getValue(), so arguments are looked up after the
   * constructor has returned, not during it.
   */
  public final NavArgsLazy argsLazy;
  /**
   * Raw map from boxed view id to View, created lazily by findCachedView and emptied when the view
   * is destroyed.
   */
  public HashMap viewCache;

  public TalririxOneEditDeviceFragment() {
    final TalririxOneEditDeviceFragment fragment = this;
    this.argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(EditDeviceArgs.class), new Function0<Bundle>() {
      @Override
      public Bundle invoke() {
        // Missing arguments are a hard error: the first getArgs call throws IllegalStateException
        // with a message such as "Fragment <fragment.toString()> has null arguments".
        Bundle arguments = fragment.getArguments();
        if(arguments == null) {
          StringBuilder message = new StringBuilder();
          message.append("Fragment ");
          message.append(fragment);
          message.append(" has null arguments");
          throw new IllegalStateException(message.toString());
        } else {
          return arguments;
        }
      }
    });
  }

  /**
   * Goes through the lazy holder, so it throws IllegalStateException when the fragment has no
   * arguments Bundle.
   */
  public final EditDeviceArgs getArgs() {
    return (EditDeviceArgs)this.argsLazy.getValue();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(2131558632, container, false);
  }

  @Override
  public void onDestroyView() {
    // Cached views belong to the destroyed hierarchy, so the map is emptied to keep findCachedView
    // from returning them after the view is recreated.
    super.onDestroyView();
    HashMap cache = this.viewCache;
    if(cache != null) {
      cache.clear();
    }

  }

  /**
   * Cleared by the unpair callback so the pause that follows leaving this screen does not write
   * the removed device's info back.
   */
  public boolean saveOnPause = true;

  @Override
  public void onPause() {
    super.onPause();
    if (this.saveOnPause) {
      // Saving needs a Context; once the fragment is detached nothing is saved, but the keyboard
      // step below still runs.
      Context context = getContext();
      if (context != null) {
        String name;
        boolean isEmpty;
        AppCompatEditText nameText = (NightmodeEditText)this.findCachedView(R.id.deviceNameText);
        // String.valueOf on a null Editable yields the text "null", so only a present but empty
        // field counts as empty here.
        name = String.valueOf(nameText.getText());
        if (name.length() == 0) {
          isEmpty = true;
        } else {
          isEmpty = false;
        }

        // Empty field: only the in-memory deviceInfo gets defaultNickname and nothing is
        // persisted. Non-empty, e.g. "Car": the nickname is set and the whole deviceInfo is
        // persisted with the context.
        if (isEmpty) {
          this.getArgs().deviceInfo.setNickname(this.defaultNickname);
        } else {
          this.getArgs().deviceInfo.setNickname(name);
          BleDeviceInformation.Companion.persistDeviceInfo(context, this.getArgs().deviceInfo);
        }
      }
    }

    // Hide the soft keyboard
    View nameView = (NightmodeEditText)findCachedView(R.id.deviceNameText);
    // This block runs whether or not the save above ran, including after an unpair.
    if (nameView != null) {
      nameView.clearFocus();
      Context viewContext = nameView.getContext();
      Object systemService;
      if (viewContext != null) {
        systemService = viewContext.getSystemService(Context.INPUT_METHOD_SERVICE);
      } else {
        systemService = null;
      }

      InputMethodManager manager = null;
      // The hide step is skipped unless the system service really is an InputMethodManager.
      if (systemService instanceof InputMethodManager) {
        manager = (InputMethodManager)systemService;
      }

      if (manager != null) {
        manager.hideSoftInputFromWindow(nameView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }

  }

  @Override
  public String getScreenTitle() {
    // Same string resource as the fallback nickname used in onViewCreated.
    String title = this.getString(2131952506);
    return title;
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    String currentNickname = this.getArgs().deviceInfo.getNickname();
    boolean isBlankName;
    // Null and whitespace-only nicknames both count as blank: e.g. "  " gives isBlankName true, so
    // the fallback string is used.
    if(currentNickname != null && !StringsKt.isBlank(currentNickname)) {
      isBlankName = false;
    } else {
      isBlankName = true;
    }

    String nickname;
    if(isBlankName) {
      nickname = this.getString(2131952506);
    } else {
      nickname = this.getArgs().deviceInfo.getNickname();
    }

    this.defaultNickname = String.valueOf(nickname);
    ((NightmodeTextView)this.findCachedView(R.id.unPairButton)).setOnClickListener(new View.OnClickListener() {
      // The click only shows the confirmation dialog; the unpair work runs in the Function1
      // callback handed to ConfirmationDialog.
      @Override
      public final void onClick(View clickedView) {
        (new ConfirmationDialog(view.getContext(), TalririxOneEditDeviceFragment.this.getString(2131954115), TalririxOneEditDeviceFragment.this.getString(2131954114), false, TalririxOneEditDeviceFragment.this.getString(2131954111), TalririxOneEditDeviceFragment.this.getString(2131951668), null, new Function1<ConfirmationDialog, Unit>() {
          @Override
          public Unit invoke(ConfirmationDialog dialog) {
            BleDeviceManager deviceManager = BleDeviceManager.Companion.getInstance(view.getContext());
            // Without a MAC address nothing is disconnected, removed or rescanned, only logged;
            // the flag, navigation and dismiss below still run.
            String macAddress = TalririxOneEditDeviceFragment.this.getArgs().deviceInfo.getMacAddress();
            if(macAddress != null) {
              TalririxDevice connectedDevice = deviceManager.getConnectedDevice();
              String connectedMacAddress;
              if(connectedDevice != null) {
                connectedMacAddress = connectedDevice.macAddress();
              } else {
                connectedMacAddress = null;
              }

              // Objects.equals treats a missing connected device (null) as unequal to a real
              // address, so only a connected device with this same MAC is disconnected.
              if(Objects.equals(connectedMacAddress, macAddress)) {
                deviceManager.disconnectCurrentDevice();
              }

              BleDeviceInformation.Companion companion = BleDeviceInformation.Companion;
              // The info is removed before the list is read, so the count below no longer includes
              // this device.
              companion.removeDeviceInfo(deviceManager.getContext(), macAddress);
              // No paired devices left
              if(companion.getDeviceInfosAsList(deviceManager.getContext()).isEmpty()) {
                // With zero devices left the feature preference is switched off if on, listeners
                // get UNPAIRED_ALL_DEVICES, and the account's linked flag is cleared when a user
                // is loaded.
                PreferenceValue preference = AppPreferences.fmOnePreference;
                if(preference.isEnabled(deviceManager.getContext())) {
                  preference.setEnabled(deviceManager.getContext(), false);
                }
                EventBus busDeviceEvents = ConnectedDeviceBusKt.getBusDeviceEvents();
                busDeviceEvents.onNext(BleDeviceEvent.UNPAIRED_ALL_DEVICES);
                UserAccountFM record = AccountManager.Companion.getInstance(deviceManager.getContext()).user;
                if(record != null) {
                  record.setTalririxONELinked(false);
                }
              } else {
                // Other paired devices remain, so listeners get DISCONNECTED instead.
                EventBus busDeviceEvents = ConnectedDeviceBusKt.getBusDeviceEvents();
                busDeviceEvents.onNext(BleDeviceEvent.DISCONNECTED);
              }

              // Scanning restarts in both branches whenever a MAC address was present.
              deviceManager.startScanning();
            } else {
              Logger.INSTANCE.debug("Cannot unpair device without macAddress");
            }

            // Set before popBackStack so the flag is already false by the time this fragment is
            // paused.
            TalririxOneEditDeviceFragment.this.saveOnPause = false;
            NavHostFragment.findNavController(TalririxOneEditDeviceFragment.this).popBackStack();
            dialog.dismiss();
            return Unit.INSTANCE;
          }
        }, null, null)).show();
      }
    });
    ((NightmodeEditText)this.findCachedView(R.id.deviceNameText)).setText(this.defaultNickname);
    EditText selectionText = (NightmodeEditText)this.findCachedView(R.id.deviceNameText);
    AppCompatEditText nameText = (NightmodeEditText)this.findCachedView(R.id.deviceNameText);
    Editable editable = nameText.getText();
    int selection;
    // Puts the cursor after the last character: a nickname "Car" has length 3, so selection is 3;
    // a null Editable gives 0.
    if(editable != null) {
      selection = editable.length();
    } else {
      selection = 0;
    }

    selectionText.setSelection(selection);
    final NightmodeEditText nameField = (NightmodeEditText)this.findCachedView(R.id.deviceNameText);
    // The same action id the listener below checks for.
    nameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
    nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled;
        // Only the Done action is consumed by returning true; other actions return false and keep
        // their default handling.
        if(actionId == EditorInfo.IME_ACTION_DONE) {
          // Both the captured field and the event's TextView lose focus before the keyboard is
          // hidden with the TextView's window token.
          nameField.clearFocus();
          textView.clearFocus();
          Context textContext = textView.getContext();
          Object systemService;
          if(textContext != null) {
            systemService = textContext.getSystemService(Context.INPUT_METHOD_SERVICE);
          } else {
            systemService = null;
          }

          InputMethodManager manager = null;
          if(systemService instanceof InputMethodManager) {
            manager = (InputMethodManager)systemService;
          }

          if(manager != null) {
            manager.hideSoftInputFromWindow(textView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          }

          handled = true;
        } else {
          handled = false;
        }

        return handled;
      }
    });
  }

  @Override
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if(cache != null) {
      cache.clear();
    }

  }

  /**
   * Returns null without caching when there is no root view yet. A null from findViewById is
   * stored but reads as a miss, so the tree is searched again on the next call.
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
}
