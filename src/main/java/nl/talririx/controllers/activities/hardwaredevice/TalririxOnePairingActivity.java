/*
 * Shows the pairing layout full screen and sets a pairing flag on BleDeviceService while the
 * screen is visible.
 */
package nl.talririx.controllers.activities.hardwaredevice;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.ble.service.BleDeviceService;

import java.util.HashMap;

import nl.talririx.controllers.activities.base.BaseActivity;

/**
 * Keeps BleDeviceService.pairingActive true only between onStart and onStop of this screen.
 */
public final class TalririxOnePairingActivity extends BaseActivity
{

    public HashMap _$_findViewCache;

    public TalririxOnePairingActivity()
    {
    }

    @Override
    public void _$_clearFindViewByIdCache()
    {
        if (_$_findViewCache != null)
        {
            _$_findViewCache.clear();
        }
    }

    /**
     * Caches each lookup by id. A null result is stored as null, so the next call for that id
     * looks it up again.
     */
    @Override
    public View _$_findCachedViewById(int id)
    {
        if (_$_findViewCache == null)
        {
            _$_findViewCache = new HashMap();
        }
        View view = (View)_$_findViewCache.get(Integer.valueOf(id));
        if (view == null)
        {
            view = findViewById(id);
            _$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The fullscreen flag is set before setContentView, so the layout appears without the
        // status bar from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(2131558463);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The flag is a single value on the service companion, so it reflects only the most recent
        // start or stop call.
        BleDeviceService.Companion.setPairingActive(true);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        BleDeviceService.Companion.setPairingActive(false);
    }
}
