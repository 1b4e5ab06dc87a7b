package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the HTTP requests of NetworkFacade on worker threads. Each send returns a request id (from
 * 1 up) at once; the listeners of the request's CallbackGroup are then called on the main thread,
 * with exactly one terminal call per id: onComplete (HTTP 200, the body set into the ResponseData
 * first), ProgressListener.onProgress with the status (any other HTTP status) or
 * ErrorListener.onError (no address, connection or read failure). detachCallback(id, ...) detaches
 * the request: it is stopped and nothing more is called for that id.
 */
final class HttpRequestManager {

	private static final int COMPLETE = 0;

	private static final int STATUS = 1;

	private static final int FAILURE = 2;

	/** Code given to ErrorListener.onError when the request could not be carried out. */
	private static final int NETWORK_ERROR = -1;

	private static final AtomicInteger nextId = new AtomicInteger(1);

	/** Requests whose terminal callback has not been delivered yet, by id. */
	static final Map<Integer, Task> tasks = new ConcurrentHashMap<Integer, Task>();

	/** Saved file of each finished download, by id; kept after the request is detached. */
	private static final Map<Integer, String> savedPaths = new ConcurrentHashMap<Integer, String>();

	private static final ExecutorService executor = Executors.newCachedThreadPool(new HttpThreadFactory());

	HttpRequestManager() {
	}

	/** POSTs body (a RequestPacker packet); the reply body goes into responseData. */
	int sendRequestWithBytes(String url, byte[] body, ResponseData responseData, CallbackGroup group,
			Context context) {
		return start(new Task(url, body == null ? new byte[0] : body, null, responseData, group));
	}

	/** GETs url; the raw reply body goes into responseData. */
	int sendRequest(String url, ResponseData responseData, CallbackGroup group, Context context) {
		return start(new Task(url, null, null, responseData, group));
	}

	/**
	 * Downloads url to path; a directory, or a path ending with '/', gets the last segment of the
	 * URL as file name. getErrorText(id) then gives the saved file.
	 */
	int sendRequestWithText(String url, String path, CallbackGroup group, Context context) {
		return start(new Task(url, null, path == null ? "" : path, null, group));
	}

	private static int start(Task task) {
		tasks.put(task.id, task);
		executor.execute(task);
		return task.id;
	}

	/**
	 * Detaches request id: it is stopped and none of its listeners is called any more. The group
	 * is left as it is, so it can be used for a new send.
	 */
	static void detachCallback(int id, CallbackGroup group) {
		Task task = tasks.remove(id);
		if (task != null) {
			task.cancel();
		}
	}

	/** The saved file path of download id, or null. */
	static String getErrorText(int id) {
		return savedPaths.get(id);
	}

	/** The open connection of request id; null once it is finished or detached. */
	static HttpURLConnection getConnection(int id) {
		Task task = tasks.get(id);
		return task == null ? null : task.connection;
	}

	static void cancelAll() {
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			detachCallback(id, null);
		}
	}

	private static void postToMain(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	static final class Task implements Runnable {

		final int id = nextId.getAndIncrement();

		final String url;

		/** POST body; null for a GET. */
		final byte[] body;

		/** Download target; null unless this is a download. */
		final String path;

		final ResponseData responseData;

		final CallbackGroup group;

		volatile boolean cancelled;

		volatile HttpURLConnection connection;

		Task(String url, byte[] body, String path, ResponseData responseData, CallbackGroup group) {
			this.url = url;
			this.body = body;
			this.path = path;
			this.responseData = responseData;
			this.group = group;
		}

		void cancel() {
			cancelled = true;
			HttpURLConnection conn = connection;
			if (conn != null) {
				executor.execute(new ConnectionCloser(conn));
			}
		}

		@Override
		public void run() {
			if (url == null) {
				finish(FAILURE, NETWORK_ERROR, null);
				return;
			}
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				connection = conn;
				if (cancelled) {
					return;
				}
				conn.setConnectTimeout(NetTimeouts.connectTimeout);
				conn.setReadTimeout(NetTimeouts.readTimeout);
				if (body != null) {
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/octet-stream");
					conn.setFixedLengthStreamingMode(body.length);
					OutputStream out = conn.getOutputStream();
					out.write(body);
					out.close();
				}
				int status = conn.getResponseCode();
				if (status != HttpURLConnection.HTTP_OK) {
					finish(STATUS, status, null);
					return;
				}
				InputStream in = conn.getInputStream();
				try {
					if (path == null) {
						finish(COMPLETE, 0, readAll(in));
					} else {
						File file = download(in, conn.getContentLength());
						if (file != null) {
							savedPaths.put(id, file.getPath());
							finish(COMPLETE, 0, null);
						}
					}
				} finally {
					in.close();
				}
			} catch (Exception e) {
				if (!cancelled) {
					finish(FAILURE, NETWORK_ERROR, null);
				}
			} finally {
				connection = null;
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		private byte[] readAll(InputStream in) throws java.io.IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}

		/** Streams the body to the target file; null if the request was detached meanwhile. */
		private File download(InputStream in, long total) throws java.io.IOException {
			File file = new File(path);
			if (path.endsWith("/") || file.isDirectory()) {
				String name = new URL(url).getPath();
				file = new File(file, name.substring(name.lastIndexOf('/') + 1));
			}
			File dir = file.getAbsoluteFile().getParentFile();
			if (dir != null) {
				dir.mkdirs();
			}
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int percent = -1;
				long lastReport = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					if (cancelled) {
						return null;
					}
					out.write(buffer, 0, n);
					done += n;
					long now = System.currentTimeMillis();
					int newPercent = total > 0 ? (int) (done * 100 / total) : percent;
					if (newPercent != percent || now - lastReport >= 500) {
						percent = newPercent;
						lastReport = now;
						report(percent, done, total);
					}
				}
				if (percent != 100) {
					report(total > 0 ? 100 : percent, done, total > 0 ? total : done);
				}
			} finally {
				out.close();
			}
			return file;
		}

		/** Posts a download progress: percent (when known) and byte counts. */
		private void report(int percent, long done, long total) {
			postToMain(new DownloadProgressReport(this, percent, done, total));
		}

		/** Posts the terminal callback; it is dropped if the request is detached before it runs. */
		private void finish(int kind, int value, byte[] reply) {
			postToMain(new RequestFinisher(this, kind, value, reply));
		}

		void deliver(int kind, int value, byte[] reply) {
			if (kind == COMPLETE && responseData != null) {
				responseData.setData(reply);
			}
			if (group == null) {
				return;
			}
			if (kind == COMPLETE) {
				for (CompleteListener listener : copy(group.completeListeners)) {
					if (cancelled) {
						return;
					}
					listener.onComplete(id);
				}
			} else if (kind == STATUS) {
				for (ProgressListener listener : copy(group.progressListeners)) {
					if (cancelled) {
						return;
					}
					listener.onProgress(id, value);
				}
			} else {
				for (ErrorListener listener : copy(group.errorListeners)) {
					if (cancelled) {
						return;
					}
					listener.onError(id, value);
				}
			}
		}

		static <T> List<T> copy(List<T> listeners) {
			return new ArrayList<T>(listeners);
		}
	}
}
