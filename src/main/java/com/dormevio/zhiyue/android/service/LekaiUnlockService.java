/*
 * A bound service that watches Bluetooth on/off changes and passes them to one listener. Its
 * receiver is registered in onCreate and unregistered in onDestroy, so it lives exactly as long as
 * the service. Clients bind, get the instance through LocalBinder, then call
 * setBluetoothStateListener.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

/**
 * The door-unlock service: runs while the main screen is bound and tells it when Bluetooth, which
 * unlocking needs, is switched on or off.
 */
public class LekaiUnlockService extends Service {
    final LocalBinder binder = new LocalBinder();
    final BluetoothStateReceiver receiver = new BluetoothStateReceiver(this);
    /**
     * While this is null, state broadcasts are dropped; setting a new listener replaces the old
     * one.
     */
    BluetoothStateCallback bluetoothStateListener;

    public interface BluetoothStateCallback {
        void onBluetoothStateOn();

        void onBluetoothStateOff();
    }

    public class LocalBinder extends Binder {
        public LekaiUnlockService getService() {
            // Hands back the service object itself, so this binder works only for clients in the
            // same process.
            return LekaiUnlockService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void setBluetoothStateListener(BluetoothStateCallback listener) {
        this.bluetoothStateListener = listener;
    }
}
