package com.nd.commplatform.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.entry.PagedResult;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.nd.commplatform.request.StandIn.Result;

/** The request core (packer, HTTP manager, parser, listeners) between a ResponseHandler and the server. */
@RunWith(RobolectricTestRunner.class)
public class RequestCoreTest {

	@After
	public void pointBackAtStandIn() {
		StandIn.server();
	}

	private static Result strangers() {
		Result result = new Result();
		NdPagination pagination = new NdPagination();
		pagination.setPageSize(100);
		PlatformApi.requestListByPage(PlatformState.appId, pagination, StandIn.context(), result);
		return result;
	}

	@Test
	public void requestGoesToServerAndBackParsed() {
		String other = StandIn.signIn();
		StandIn.signIn();

		Result result = StandIn.await(strangers());

		assertEquals(0, result.code);
		PagedResult page = (PagedResult) result.data;
		boolean found = false;
		for (Object item : page.getItems()) {
			found |= other.equals(((NdStrangerUserInfo) item).getBaseInfo().getNickName());
		}
		assertTrue("the other account is listed", found);
	}

	@Test
	public void unreachableServerGivesMinus2() throws Exception {
		StandIn.signIn();
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = socket.getLocalPort();
		socket.close();
		ServerConfig.baseUrl = "http://127.0.0.1:" + port + "/";

		assertEquals(-2, StandIn.await(strangers()).code);
	}

	@Test
	public void bodyThatDoesNotParseGivesMinus3() throws Exception {
		StandIn.signIn();
		HttpServer garbage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		garbage.createContext("/", exchange -> {
			byte[] body = "\0\0\0\0not json".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		garbage.start();
		try {
			ServerConfig.baseUrl = "http://127.0.0.1:" + garbage.getAddress().getPort() + "/";
			assertEquals(-3, StandIn.await(strangers()).code);
		} finally {
			garbage.stop(0);
		}
	}

	@Test
	public void cancelledRequestGetsNoCallback() {
		StandIn.signIn();
		Result cancelled = new Result();
		int id = new StrangerListRequest().requestStrangerList(String.valueOf(PlatformState.appId), new NdPagination(),
				StandIn.context(), cancelled);
		NetworkFacade.detachCallback(id, null);

		Result later = StandIn.await(strangers());
		StandIn.idle(cancelled, 500);

		assertNotNull(later.data);
		assertEquals(0, cancelled.calls);
	}
}
