/*
 * Binds FixNavActivity to the local unlock service. On connect the activity stores the service and
 * a Bluetooth state listener is registered on it. On disconnect the field is cleared, so the
 * activity no longer holds the lost service.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dormevio.zhiyue.android.service.LekaiUnlockService;
import com.dormevio.zhiyue.android.utils.Logger;

class FixNavServiceConnection implements ServiceConnection {
    final FixNavActivity activity;

    FixNavServiceConnection(FixNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.d("FixNavActivity", "onServiceConnected ");
        // The binder must be the service's LocalBinder, which holds only for in-process binding.
        activity.unlockService = ((LekaiUnlockService.LocalBinder) service)
                .getService();
        activity.unlockService
                .setBluetoothStateListener(new BluetoothStateListener(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.d("FixNavActivity", "onBluetoothStateOff ");
        activity.unlockService = null;
    }
}
