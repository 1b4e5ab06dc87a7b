// Stand-in for the platform's sign-in, billing and game server, used by tests and local runs.
package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in platform server, on 127.0.0.1, data in memory. Routes:
 * <ul>
 * <li>POST /svc/&lt;G&gt;: a packet 'N','D', version, type, int16 service id, int16 head length,
 * JSON head {AppId, SessionId, DeviceId, SdkVersion, Platform}, JSON body; answered with an int32
 * result code and a JSON object, dispatched on the head's service id (G is not used). A negative
 * service id, or a request without the magic, gets a small HTML page (web pages).</li>
 * <li>GET /WapCenter/*: small HTML pages.</li>
 * <li>GET /download/&lt;name&gt;: the bytes of a small file the stand-in holds (app.apk, update.apk).</li>
 * </ul>
 */
public final class PlatformServer {

	private final HttpServer http;
	private final ExecutorService pool;
	private final Store store = new Store();
	private final Dispatcher dispatcher = new Dispatcher(store);

	private PlatformServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newFixedThreadPool(4, task -> {
			Thread thread = new Thread(task, "platformserver");
			thread.setDaemon(true);
			return thread;
		});
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		dispatcher.baseUrl = baseUrl();
	}

	/** Starts a server on port (0: a free port). */
	public static PlatformServer start(int port) {
		try {
			PlatformServer server = new PlatformServer(port);
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** "http://127.0.0.1:&lt;port&gt;/". */
	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Billing: unpaid (no balance, orders not paid) unless a test sets this. */
	public void setPaid(boolean paid) {
		store.paid = paid;
	}

	/** Version check (service 15): from now on a version newer than the app's is offered (mustUpdate 1 forced, 2 optional). */
	public void setLatestVersion(String appVersion, int mustUpdate) {
		synchronized (store) {
			store.latestVersion = appVersion;
			store.mustUpdate = mustUpdate;
		}
	}

	/** The verification code last sent to a phone number (services 56, 57, 58), or null. */
	public String verifyCode(String phoneNo) {
		synchronized (store) {
			return store.codes.get(phoneNo);
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] request = readAll(exchange.getRequestBody());
			if (path.startsWith("/svc/")) {
				service(exchange, request);
			} else if (path.startsWith("/WapCenter/")) {
				page(exchange, path.substring("/WapCenter/".length()));
			} else if (path.startsWith("/download/") && store.files.containsKey(path.substring("/download/".length()))) {
				send(exchange, 200, "application/vnd.android.package-archive", store.files.get(path.substring("/download/".length())));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private void service(HttpExchange exchange, byte[] packet) throws IOException {
		if (packet.length < 8 || packet[0] != 'N' || packet[1] != 'D') {
			page(exchange, "web page");
			return;
		}
		ByteBuffer in = ByteBuffer.wrap(packet);
		in.position(4);
		int serviceId = in.getShort();
		int headLength = Math.min(in.getShort() & 0xffff, packet.length - 8);
		if (serviceId < 0) {
			page(exchange, store.paid ? "payment: paid" : "payment: not paid");
			return;
		}
		Map<String, Object> head = Json.parseObject(new String(packet, 8, headLength, StandardCharsets.UTF_8));
		Map<String, Object> body = Json.parseObject(new String(packet, 8 + headLength, packet.length - 8 - headLength, StandardCharsets.UTF_8));
		Dispatcher.Reply reply = dispatcher.handle(serviceId, head, body);
		byte[] fields = Json.write(reply.fields).getBytes(StandardCharsets.UTF_8);
		send(exchange, 200, "application/octet-stream", ByteBuffer.allocate(4 + fields.length).putInt(reply.code).put(fields).array());
	}

	private static void page(HttpExchange exchange, String name) throws IOException {
		String html = "<html><head><meta charset=\"utf-8\"><title>Stand-in</title></head><body><p>Stand-in platform page: "
				+ name.replace("<", "&lt;") + "</p></body></html>";
		send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
