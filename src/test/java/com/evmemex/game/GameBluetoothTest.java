package com.evmemex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.evmemex.game.bt.BTRunIO;
import com.evmemex.game.bt.ClientSocketActivity;
import com.evmemex.game.bt.DiscoveryActivity;
import com.evmemex.game.bt.ServerSocketActivity;
import com.evmemex.game.emulator.EmuActivity;
import com.evmemex.game.menu.MenuActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothServerSocket;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** Two players over Bluetooth: a host, a client that finds it, and the game's packets. */
@RunWith(RobolectricTestRunner.class)
public class GameBluetoothTest {

	private OutputStream peer;

	@Before
	public void newProcess() {
		Game.newProcess();
	}

	@After
	public void close() throws IOException {
		// the other phone leaves: the game plays on alone
		if (peer != null) {
			peer.close();
		}
		Game.closeAll();
	}

	/** The next 12-byte packet the game sent (waits at most 5 s). */
	private static byte[] packet(InputStream air) throws IOException, InterruptedException {
		byte[] packet = new byte[12];
		long end = System.currentTimeMillis() + 5000;
		while (air.available() < packet.length) {
			assertTrue("no packet", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
		assertEquals(12, air.read(packet));
		return packet;
	}

	/**
	 * This phone hosts; a second phone (here the same app) joins through discovery and picks it.
	 * Robolectric links no sockets and runs one game engine, which serves the side connected last:
	 * the test is the air between the phones and the other phone's engine at the host's socket.
	 */
	@Test
	public void hostAndClientPairThroughDiscoveryAndPlay() throws Exception {
		MenuActivity menu = Game.menuAsGuest();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice hostPhone = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(hostPhone).setName("host phone");
		BluetoothDevice clientPhone = adapter.getRemoteDevice("66:77:88:99:AA:BB");

		Game.click(menu, "蓝牙对战（主机）");
		ServerSocketActivity host = Game.follow(ServerSocketActivity.class);
		assertTrue(adapter.isEnabled());
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, Game.next().getAction());
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Game.idleUntil(5000, () -> ReflectionHelpers.getField(host, "serverSocket") != null);
		BluetoothServerSocket listening = ReflectionHelpers.getField(host, "serverSocket");

		Game.click(menu, "蓝牙对战（加入）");
		ClientSocketActivity client = Game.follow(ClientSocketActivity.class);
		Intent search = Game.next();
		DiscoveryActivity discovery = Game.follow(DiscoveryActivity.class);
		// the system's Bluetooth finds the host, then ends the search
		Game.idleUntil(5000, adapter::isDiscovering);
		discovery.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, hostPhone));
		discovery.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		ListView list = discovery.getListView();
		Game.idleUntil(5000, () -> list.getCount() == 1);
		assertEquals("00:11:22:33:44:55\nhost phone", list.getItemAtPosition(0));

		list.performItemClick(null, 0, 0);
		assertTrue(discovery.isFinishing());
		shadowOf(client).receiveResult(search, shadowOf(discovery).getResultCode(), shadowOf(discovery).getResultIntent());
		Game.idleUntil(5000, () -> Game.next() != null);
		Game.started(EmuActivity.class);

		// the client's connection reaches the host, which starts its game
		BluetoothSocket link = ((ShadowBluetoothServerSocket) Shadow.extract(listening)).deviceConnected(clientPhone);
		Game.idleUntil(5000, () -> Game.next() != null);
		EmuActivity game = Game.follow(EmuActivity.class);
		assertEquals(1, BTRunIO.gClientOrServer);

		// the host's key A goes to the client; the client's packets come back to the host's game
		InputStream air = shadowOf(link).getOutputStreamSink();
		peer = shadowOf(link).getInputStreamFeeder();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		int score = GameGlobals.emuThread.emuGetTotalSocre();
		int sentA = 0;
		for (int i = 0; i < 30; i++) {
			if (packet(air)[0] == 64) {
				sentA++;
			}
			peer.write(new byte[12]);
			peer.flush();
		}
		assertTrue(sentA > 0);
		assertTrue(GameGlobals.emuThread.emuGetTotalSocre() > score);

		// the other phone's link breaks after its last packet: the game plays on alone
		Thread last = new Thread(() -> {
			try {
				peer.write(new byte[12]);
				peer.flush();
			} catch (IOException e) {
				throw new AssertionError(e);
			}
		});
		last.start();
		last.join();
		packet(air);
		int alone = GameGlobals.emuThread.emuGetTotalSocre();
		Game.idleUntil(5000, () -> GameGlobals.emuThread.emuGetTotalSocre() > alone + 2);

		// a two-player game offers no VIP options
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.INVISIBLE, Game.popup().getContentView().findViewById(R.id.go_vip_button).getVisibility());
	}

	/** The picked host does not answer: the join screen stops waiting and no game starts. */
	@Test
	public void joiningAHostThatDoesNotAnswerClosesTheWaitingScreen() throws Exception {
		MenuActivity menu = Game.menuAsGuest();
		BluetoothDevice hostPhone = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		BluetoothSocket socket = hostPhone.createRfcommSocketToServiceRecord(UUID.fromString("a60f35f0-b93a-11de-8a39-08002009c666"));
		// Robolectric's socket refuses to connect only once it is closed
		shadowOf(socket).setConnectException(new IOException("host out of range"));
		socket.close();

		Game.click(menu, "蓝牙对战（加入）");
		ClientSocketActivity client = Game.follow(ClientSocketActivity.class);
		Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(client).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra(BluetoothDevice.EXTRA_DEVICE, hostPhone));
		Game.idleUntil(5000, client::isFinishing);
		assertEquals(null, Game.next());
	}
}
