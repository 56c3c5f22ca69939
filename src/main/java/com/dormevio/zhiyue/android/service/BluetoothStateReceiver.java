/*
 * Forwards Bluetooth on and off broadcasts to the listener that LekaiUnlockService holds; the
 * service registers and unregisters this receiver.
 */
package com.dormevio.zhiyue.android.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BluetoothStateReceiver extends BroadcastReceiver {
    final LekaiUnlockService service;

    BluetoothStateReceiver(LekaiUnlockService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is read again on each broadcast, so one set or cleared later takes effect
        // at the next change.
        LekaiUnlockService.BluetoothStateCallback listener = service.bluetoothStateListener;
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (listener == null) {
            return;
        }
        // Turning-on and turning-off states, and a missing extra (read as ERROR), reach neither
        // callback.
        if (state == BluetoothAdapter.STATE_ON) {
            listener.onBluetoothStateOn();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            listener.onBluetoothStateOff();
        }
    }
}
