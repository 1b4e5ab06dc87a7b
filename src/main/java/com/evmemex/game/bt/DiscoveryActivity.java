/*
 * Lets the user pick a nearby Bluetooth device and returns it as the activity result. On create it
 * registers receivers for device-found and discovery-finished broadcasts, shows a cancellable
 * progress dialog and starts a SearchDialogThread that runs StartDiscoveryRunnable in the
 * background, then dismisses the dialog on the UI thread. Found devices accumulate in
 * foundDevices, each arrival rebuilding the list, and discoveryDone is the shared flag the
 * finished receiver and the dialog's dismiss listener set to end the background wait.
 */
package com.evmemex.game.bt;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evmemex.game.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryActivity extends ListActivity {
    private Handler handler = new Handler();
    private Runnable discoveryTask = new StartDiscoveryRunnable(this);
    private BroadcastReceiver discoveryFinishedReceiver = new DiscoveryFinishedReceiver(this);
    
    /**
     * Set on the UI thread by the receivers and the dismiss listener and polled by the search
     * thread, so volatile makes the change visible there.
     */
    volatile boolean discoveryDone;
    
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Its index order matches the rows built by updateDeviceList, which onListItemClick relies on
     * to map a tapped position back to a device.
     */
    List foundDevices = new ArrayList();
    BroadcastReceiver deviceFoundReceiver = new DeviceFoundReceiver(this);

    protected final void updateDeviceList() {
        // Rebuilt in full on each call; row i is foundDevices.get(i) shown as address, a newline,
        // then name, so list positions stay aligned with foundDevices.
        List deviceAddress = new ArrayList(); 

        for (int i = 0, size = foundDevices.size(); i < size; ++i) {
            BluetoothDevice device = (BluetoothDevice)foundDevices.get(i);
            deviceAddress.add(device.getAddress() + "\n" + device.getName());
        }

        ArrayAdapter adapter = new ArrayAdapter(DiscoveryActivity.this,
            android.R.layout.simple_list_item_1, deviceAddress);
        // Goes through the Handler so the adapter is set on the UI thread whichever thread calls
        // this.
        handler.post(new AdapterUpdater(DiscoveryActivity.this, adapter));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, 
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.layout_discovery);

        IntentFilter filter;
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before discovery starts so no broadcast is missed; DiscoveryFinishedReceiver
        // later unregisters both receivers.
        registerReceiver(discoveryFinishedReceiver, filter);
        filter =  new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(deviceFoundReceiver, filter);

        Handler handler = this.handler;
        Runnable task = this.discoveryTask;
        DialogInterface.OnDismissListener listener = new DiscoveryDismissListener(this);
        try {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setIndeterminate(false);
        dialog.setMessage("正在搜索...");
        dialog.setCancelable(true);
        dialog.setOnDismissListener(listener);
        dialog.show();
        // The thread stays in the discovery task until discoveryDone is set, then posts the
        // dismissal, so the dialog stays up for the whole search.
        new SearchDialogThread(task, handler, dialog).start();
        } catch (Exception e){
        	
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent();
        // Returned under EXTRA_DEVICE, the key ClientSocketActivity reads back.
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE,
                (Parcelable)foundDevices.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
