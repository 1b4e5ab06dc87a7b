/*
 * Wraps one link to the peer device, over Bluetooth, TCP or UDP, and hands two fixed 24-byte
 * buffers to native code through BTInitJni, so the native side and inputDone/outputDone work on
 * the same arrays. The socket references are static, so creating a new instance forgets the
 * previous link, and closeSocket closes whichever link is open and clears its reference, which
 * ends the inputDone loop. gClientOrServer records the role (1 server, 2 client) and is set by the
 * connecting activities just before construction.
 */
package com.evmemex.game.bt;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.Socket;

public class BTRunIO
{
    public static int gClientOrServer = 0;  // 1：Server 2：Client
	/**
	 * Static so that the static closeSocket can reach the link; after any constructor at most one
	 * of the three is non-null.
	 */
	private static BluetoothSocket gBtSocket = null;
	private static Socket gTCPSocket = null;
	private static DatagramSocket gUDPSocket = null;
	private InputStream mmInStream;
	private OutputStream mmOutStream;
	/**
	 * Shared with native code by BTInitJni; 24 bytes are allocated but inputDone fills only the
	 * first packetSize (12).
	 */
	private byte[] readBuffer = new byte[24];
	private byte[] writeBuffer = new byte[24];
	private int packetSize = 12;
	private String ipString = null;
	private long last_activity = 0;
	
	private native void BTInitJni(byte[] recvbuf, byte[] sendbuf);
	public  native static void BTSetFlagJni(int ClientOrServer);
	
	/**
	 * Drops the references without closing them; each constructor calls this first so only the new
	 * link is tracked.
	 */
	private static void resetSockets() {
		gBtSocket = null;
		gTCPSocket = null;
		gUDPSocket = null;
	}
	
	/**
	 * A close that throws is logged and leaves that reference set, and the remaining sockets are
	 * still closed.
	 */
	public static void closeSocket() {
		if (gBtSocket != null) {
			try {
				gBtSocket.close();
				gBtSocket = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if (gTCPSocket != null) {
			try {
				gTCPSocket.close();
				gTCPSocket = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if (gUDPSocket != null) {
			gUDPSocket.close();
			gUDPSocket = null;
		}
	}
	
	BTRunIO(BluetoothSocket socket) {
		resetSockets();
		gBtSocket = socket;
		
		try {
			mmInStream = gBtSocket.getInputStream();
			mmOutStream = gBtSocket.getOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Runs even if getting a stream threw; the exception is only printed and the stream fields
		// stay unset.
		BTInitJni(readBuffer, writeBuffer);
	}
	
	public BTRunIO(Socket socket) {
		System.out.println("BTRunIO gClientOrServer=" + gClientOrServer);
		resetSockets();
		gTCPSocket = socket;
		
		try {
			// Disables Nagle and turns on keep-alive so each small packet goes out at once; the
			// performance preferences rank latency highest (connection time 1, latency 6,
			// bandwidth 2).
			gTCPSocket.setTcpNoDelay(true);
			gTCPSocket.setKeepAlive(true);
	        gTCPSocket.setPerformancePreferences(1, 6, 2);
	        gTCPSocket.setTrafficClass(0x04|0x01);
			mmInStream = gTCPSocket.getInputStream();
			mmOutStream = gTCPSocket.getOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}

		BTInitJni(readBuffer, writeBuffer);
	}
	
	public BTRunIO(DatagramSocket socket, String ip) {
		System.out.println("BTRunIO gClientOrServer=" + gClientOrServer);
		resetSockets();
		gUDPSocket = socket;
		ipString = ip;
		
		// No streams are opened for UDP; the datagram socket and ip string are only stored.
		BTInitJni(readBuffer, writeBuffer);
	}
	
	/**
	 * Blocks until exactly 12 bytes are gathered, or returns 0 once every socket reference is
	 * cleared, the stream has ended or a read fails.
	 */
	public int inputDone() {	
		int readBufferSize = 0;
		while (gBtSocket != null || gTCPSocket != null || gUDPSocket != null) {
			try {
				// Asks only for the bytes still missing from the 12-byte packet, so a short read
				// continues at offset readBufferSize on the next pass. Example: reads of 5 then 7
				// bytes land at offsets 0 and 5, and the second pass returns 12.
				int read = mmInStream.read(readBuffer, readBufferSize, packetSize - readBufferSize);
				if (read < 0) {
					return 0;
				}
				readBufferSize += read;
			} catch (IOException e) {
				e.printStackTrace();
				return 0;
			}
			
			if (readBufferSize == 12) {
				return readBufferSize;
			}
		}
		
		return 0;
	}
	
	/**
	 * Writes the first size bytes of the buffer shared with native code; a write failure is only
	 * printed, so the caller is not told.
	 */
	public void outputDone(int size) {
		try {
			mmOutStream.write(writeBuffer, 0, size);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
