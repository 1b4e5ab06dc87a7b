/*
 * Server side of the Bluetooth pairing: on create it asks the system to make the device
 * discoverable and starts AcceptThread, which turns Bluetooth on if needed, listens on an RFCOMM
 * service record and waits for one client. An accepted socket marks this side as server (1), is
 * wrapped in a BTRunIO, and an EmuLauncher is posted to the UI thread. Destroying the activity, or
 * its finalisation, runs ServerCloseThread, which interrupts that thread and closes serverSocket,
 * the field those two threads share.
 */
package com.evmemex.game.bt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.evmemex.game.R;

import java.io.IOException;
import java.util.UUID;

public class ServerSocketActivity extends Activity {
    static final String logTag = ServerSocketActivity.class.getSimpleName();

    /**
     * Created with the activity and started once in onCreate; a Thread can only be started once,
     * so this instance serves a single accept.
     */
    Thread acceptThread = new AcceptThread(this);
    private Handler handler = new Handler();
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set by the accept thread and closed and cleared by ServerCloseThread; null before listening
     * starts and after closing.
     */
    BluetoothServerSocket serverSocket;
    
    protected void finalize() throws Throwable {
        super.finalize();
        stopAccepting();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, 
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.layout_server_socket);
        
        Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE");
        // This class reads no result for request 2, so accepting starts right away whatever the
        // user answers.
        startActivityForResult(intent, 2);
        acceptThread.start();
    }

    private void stopAccepting() {
        ServerCloseThread close = new ServerCloseThread(this);
        close.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAccepting();
    }

    /**
     * Back finishes the screen, which leads to onDestroy and so closes the listening socket; other
     * keys are left unhandled.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            finish();
            return true;
        }
        return false;
    }

    protected final void acceptConnection() {
        // Waits here, off the UI thread, until Bluetooth is on; closing the screen interrupts it.
        while (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
            try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
        }
        try {
            // The UUID must match the one ClientSocketActivity connects to.
            serverSocket = bluetoothAdapter.listenUsingRfcommWithServiceRecord(
                    "btspp", UUID.fromString("a60f35f0-b93a-11de-8a39-08002009c666"));
            // Blocks until a client connects or the socket is closed; only the first connection is
            // taken, and the listening socket stays open until stopAccepting runs.
            BluetoothSocket socket = serverSocket.accept();
            if (socket != null) {
                BTRunIO.gClientOrServer = 1;
                new BTRunIO(socket);
                handler.post(new EmuLauncher(ServerSocketActivity.this));
            }
        } catch (IOException e) {
            // Also reached when ServerCloseThread closes the socket while accept is waiting.
            Log.e(logTag, "", e);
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
