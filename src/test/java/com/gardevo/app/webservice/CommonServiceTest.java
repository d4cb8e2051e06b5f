/*
 * Checks CommonService's two reports against the test server. Location and push channel must reach
 * the server under the logged-in customer, and the auth token taken from the login reply must go
 * out on every later request. Login state lives in CustomerUtil and is shared by all service
 * calls, so the order login, call, exitLogin decides whose data the server records. The last test
 * pins which response codes ServiceException counts as client or server errors.
 */
package com.gardevo.app.webservice;

import com.gardevo.app.AppTestRunner;
import com.gardevo.app.util.CustomerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.gardevo.app.AppTest.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(AppTestRunner.class)
public class CommonServiceTest {

	@Test
	public void locationAndPushChannelReachTheServer() throws Exception {
		// This successful login is what ties the later reports to this customer's number.
		assertTrue(new MyAccountService().login("13912345678", "flower88").isSuccess());
		assertEquals("31.23,121.47", new CommonService().sendLagLng(31.23, 121.47).getData());
		assertEquals("31.23,121.47", server().lastLocation("13912345678"));
		assertTrue(new CommonService().sendChannelID("3728195564401", 3).isSuccess());
		assertArrayEquals(new String[] { "3728195564401", "3" }, server().channelBinding("13912345678"));
	}

	@Test
	public void tokenComesFromTheReplyHeaderAndGoesOnEachRequest() throws Exception {
		// A failed fastLogin must leave no token behind; the empty ticket shows the token comes
		// only from a successful reply.
		new MyAccountService().fastLogin("15867890123", "000000");
		assertEquals("", CustomerUtil.getAuthenTick());
		new MyAccountService().login("15867890123", "Tulip2025");
		assertEquals("15867890123", server().customerOfToken(CustomerUtil.getAuthenTick()));
		new CommonService().sendLagLng(-33.86, 151.21);
		assertEquals("-33.86,151.21", server().lastLocation("15867890123"));
		// After exitLogin the location still goes through but is filed under no customer (null),
		// while the channel report is refused with 401.
		CustomerUtil.exitLogin();
		new CommonService().sendLagLng(22.54, 114.06);
		assertEquals("22.54,114.06", server().lastLocation(null));
		try {
			new CommonService().sendChannelID("3728195564402", 3);
			fail();
		} catch (ServiceException e) {
			assertEquals(401, e.getResponseCode());
		}
	}

	@Test
	public void serviceExceptionRangesAreHalfOpen() {
		// These are the codes at each edge: 400 and 499 are client errors, 500 and 599 server
		// errors, and 302, 399 and 600 neither, which gives ",,c,c,s,s,,".
		int[] codes = { 302, 399, 400, 499, 500, 599, 600 };
		String kinds = "";
		for (int code : codes) {
			ServiceException e = new ServiceException(code);
			kinds += (e.isClientError() ? "c" : "") + (e.isServerError() ? "s" : "") + ",";
		}
		assertEquals(",,c,c,s,s,,", kinds);
	}
}
