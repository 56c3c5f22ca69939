/*
 * Bluetooth state callback for the unlock service: it logs both state changes under the
 * FixNavActivity tag and, when Bluetooth turns off, also warns the user with a short toast.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.widget.Toast;

import com.dormevio.zhiyue.android.service.LekaiUnlockService;
import com.dormevio.zhiyue.android.utils.Logger;

class BluetoothStateListener implements LekaiUnlockService.BluetoothStateCallback {
    final FixNavServiceConnection connection;

    BluetoothStateListener(FixNavServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onBluetoothStateOn() {
        Logger.d("FixNavActivity", "onBluetoothStateOn ");
    }

    @Override
    public void onBluetoothStateOff() {
        Logger.d("FixNavActivity", "onBluetoothStateOff ");
        // The toast takes the connection's activity as its context, so it appears over that
        // activity.
        Toast.makeText(connection.activity, "蓝牙未开启，SDK将无法正常工作", Toast.LENGTH_SHORT).show();
    }
}
