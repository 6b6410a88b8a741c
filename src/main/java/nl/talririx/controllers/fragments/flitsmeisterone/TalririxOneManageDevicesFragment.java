/*
 * Shows the paired BLE devices as a list and opens the pairing activity to add one. The adapter is
 * configured once in the constructor; each onResume rebuilds the list, schedules another load 250
 * ms later and subscribes to device events, which schedule further delayed reloads. onPause drops
 * the subscriptions and every callback queued on the handler, so none of these reloads run while
 * paused. When the paired list comes back empty the hosting activity is finished and the pairing
 * activity started; tapping a device row navigates to its detail screen.
 */
package nl.talririx.controllers.fragments.flitsmeisterone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.NavControllerKt;
import nl.talririx.managers.ble.BleDeviceManager;
import app.shared.list.listeners.click.ListItemClickListener;
import adapter.ListItem;
import app.shared.ui.adapters.country.CountryPickerAdapter;
import app.core.ui.screens.device.DeviceDetailDirections;
import app.core.ui.screens.device.ReloadDevicesTask;

import java.util.ArrayList;
import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.activities.hardwaredevice.TalririxOnePairingActivity;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import nl.talririx.models.enums.ble.BleDeviceEvent;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;
import nl.talririx.models.listitems.flitsmeisterone.TalririxOneDeviceListItem;

import rx.Subscription;
import rx.functions.Action1;

public final class TalririxOneManageDevicesFragment extends BaseFragment {
  public static final int NO_ID = 0;
  /**
   * Carries every delayed load and reload; onPause removes everything queued on it.
   */
  public final Handler handler = new Handler();
  public HashMap viewCache;
  public final CountryPickerAdapter adapter = new CountryPickerAdapter();

  /**
   * Rebuilds the items from the BleDeviceManager's current paired devices on every call, replacing
   * the adapter's previous items: two paired devices give two TalririxOneDeviceListItem rows.
   */
  public final void loadDevices(Context context) {
    ArrayList items = new ArrayList<>();

    for(BleDeviceInformation information : BleDeviceManager.Companion.getInstance(context).getPairedDevices()) {
      items.add(new TalririxOneDeviceListItem(information));
    }

    CountryPickerAdapter listAdapter = this.adapter;
    listAdapter.setItems(items);
    listAdapter.setShowItems(true);
    listAdapter.setIcons(context.getDrawable(2131231690), context.getDrawable(2131231691));
    // An empty list leaves nothing to manage: the activity is finished and the pairing activity
    // started from it; with no activity attached nothing happens.
    if(items.isEmpty()) {
      Activity activity = this.getActivity();
      if(activity != null) {
        activity.finish();
        activity.startActivity((new Intent(activity, TalririxOnePairingActivity.class)));
      }
    }

  }

  /**
   * Loads items first, then finds the RecyclerView through the same viewCache map that
   * onDestroyView and clearViewCache empty; a null lookup is cached but retried on the next call.
   */
  public final void setupList() {
    Context context = this.getContext();
    if(context != null) {
      this.loadDevices(context);
      int listId = R.id.talririxOneDevicesList;
      if(this.viewCache == null) {
        this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(listId);
      if(cached == null) {
        View root = this.getView();
        if(root == null) {
          cached = null;
        } else {
          cached = root.findViewById(listId);
          this.viewCache.put(listId, cached);
        }
      }

      RecyclerView list = (RecyclerView)cached;
      if(list != null) {
        // A new layout manager is set on every resume while the adapter instance stays the same,
        // so only its items change.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(list.getContext());
        layoutManager.setItemPrefetchEnabled(false);
        list.setLayoutManager(layoutManager);
        list.setAdapter(this.adapter);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list.setHasFixedSize(true);
      }
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(2131558633, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    HashMap cache = this.viewCache;
    if(cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    // Subscriptions are added again in onResume, so they exist only while the fragment is resumed.
    this.subscriptions.clear();
    this.handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onResume() {
    super.onResume();
    this.setupList();
    // Repeats the load 250 ms after setupList, skipped if the fragment has no context by then.
    this.handler.postDelayed(new Runnable() {
      @Override
      public final void run() {
        Context context = TalririxOneManageDevicesFragment.this.getContext();
        if(context != null) {
          TalririxOneManageDevicesFragment.this.loadDevices(context);
        }

      }
    }, 250L);
    Subscription subscription = ConnectedDeviceBusKt.getBusDeviceEvents().subscribe(new Action1() {
      @Override
      public void call(Object event) {
        // Every event except CONNECTED_WOOF schedules a ReloadDevicesTask 250 ms later; several
        // events in a row queue several tasks.
        if(((BleDeviceEvent)event) != BleDeviceEvent.CONNECTED_WOOF) {
          TalririxOneManageDevicesFragment.this.handler.postDelayed(new ReloadDevicesTask(TalririxOneManageDevicesFragment.this), 250L);
        }

      }
    });
    this.addSubscription(subscription);
  }

  @Override
  public String getScreenTitle() {
    String title = this.getString(2131952526);
    return title;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((TextView)view.findViewById(R.id.addTalririxONETextView)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clickedView) {
        Intent intent = new Intent(TalririxOneManageDevicesFragment.this.getActivity(), TalririxOnePairingActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses the pairing activity when it is already at the top of
        // the task instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        TalririxOneManageDevicesFragment.this.startActivity(intent);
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

  public TalririxOneManageDevicesFragment() {
    // Set up once per fragment instance, so the adapter outlives view recreation. Only
    // TalririxOneDeviceListItem clicks navigate.
    this.adapter.enabled = true;
    this.adapter.setShowItems(true);
    this.adapter.clickListener = new ListItemClickListener<ListItem>() {
      @Override
      public void onListItemClicked(ListItem listItem) {
        TalririxOneManageDevicesFragment fragment = TalririxOneManageDevicesFragment.this;
        if(listItem instanceof TalririxOneDeviceListItem) {
          NavController controller = NavHostFragment.findNavController(fragment);
          BleDeviceInformation device = ((TalririxOneDeviceListItem)listItem).getDevice();
          // Passes the clicked row's BleDeviceInformation to the detail screen through
          // navigateSafely.
          NavControllerKt.navigateSafely(controller, new DeviceDetailDirections(device));
        }

      }
    };
  }
}
