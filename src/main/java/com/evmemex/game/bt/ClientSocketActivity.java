/*
 * Client side of the Bluetooth pairing: on create it opens DiscoveryActivity for a result, takes
 * the picked device and connects to it on a ClientConnectThread. A successful connect marks this
 * side as client (2), builds a BTRunIO over the socket and posts StartEmuRunnable back to the UI
 * thread through this activity's Handler. A cancelled pick or a failed connect finishes the
 * activity.
 */
package com.evmemex.game.bt;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.evmemex.game.R;

import java.io.IOException;
import java.util.UUID;

public class ClientSocketActivity extends Activity {
    private static final String logTag =  ClientSocketActivity.class.getSimpleName();
    /**
     * Built during activity construction on the UI thread, so runnables posted from the connect
     * thread run on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Blocking connect; called from ClientConnectThread, not the UI thread. A failed connect
     * closes its socket and this waiting screen.
     */
    protected final void connectDevice(BluetoothDevice device) {
        BluetoothSocket socket = null;
        try {
            // The UUID must equal the one ServerSocketActivity listens on, or the service record
            // lookup finds nothing.
            socket = device.createRfcommSocketToServiceRecord(
                UUID.fromString("a60f35f0-b93a-11de-8a39-08002009c666"));
            socket.connect();
            if (socket != null) {
                BTRunIO.gClientOrServer = 2;
                // The new instance registers the socket in BTRunIO's static state and hands its
                // buffers to native code; the object itself is not kept here.
                new BTRunIO(socket);
                handler.post(new StartEmuRunnable(ClientSocketActivity.this));
            }
        } catch (IOException e) {
            Log.e(logTag, "", e);
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException closeError) {
                Log.e(logTag, "", closeError);
            }
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, 
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.layout_client_socket);
        Intent intent = new Intent(this, DiscoveryActivity.class);
        Toast.makeText(this, "选择一个设备", Toast.LENGTH_SHORT).show();
        // Request code 1 is the one onActivityResult accepts.
        startActivityForResult(intent, 1);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Back or any non-OK result from the picker leaves no device to connect to, so this screen
        // closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            BluetoothDevice device = (BluetoothDevice) result.getParcelableExtra(
                    BluetoothDevice.EXTRA_DEVICE);
            ClientConnectThread connect = new ClientConnectThread(ClientSocketActivity.this, device);
            connect.start();
        } else {
            finish();
        }
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	com.a.a.a.a(this);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	com.a.a.a.b(this);
    }
}
