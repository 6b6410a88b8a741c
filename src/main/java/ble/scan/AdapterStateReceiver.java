/*
 * Turns Bluetooth adapter state broadcasts into AlertNoListener.AdapterState values and hands each
 * one to the listener given at construction, after logging it at debug level.
 */
package ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import api.Logger;

import operators.EmitterSource;

public final class AdapterStateReceiver extends BroadcastReceiver {

    public final EmitterSource.AdapterStateListener listener;

    public AdapterStateReceiver(EmitterSource.AdapterStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast without EXTRA_STATE reads as -1, which matches no case, so it is reported as
        // STATE_OFF.
        final int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        AlertNoListener.AdapterState newState;
        switch (intExtra) {
            case BluetoothAdapter.STATE_ON:
                newState = AlertNoListener.AdapterState.STATE_ON;
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                newState = AlertNoListener.AdapterState.STATE_TURNING_ON;
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                newState = AlertNoListener.AdapterState.STATE_TURNING_OFF;
                break;
            // Grouped with default so that any value other than the three listed states, including
            // -1, is reported as off rather than dropped.
            case BluetoothAdapter.STATE_OFF:
            default:
                newState = AlertNoListener.AdapterState.STATE_OFF;
        }
        Logger.debug("Adapter state changed: %s", newState);
        // Exactly one emit happens per broadcast received, even when the state repeats the
        // previous one.
        listener.emit(newState);
    }
}
