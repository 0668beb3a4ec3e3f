/*
 * Tests WiFiManage's link watch under Robolectric. A link change is faked by setting the active
 * NetworkInfo on the ConnectivityManager shadow and broadcasting CONNECTIVITY_ACTION. The
 * registered Handler's WiFiStatusChangeCallback appends each reported status to reports, which is
 * compared as a string at the end.
 */
package lib.router.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lib.router.RouterSDK;
import lib.router.util.WiFiStatusChangeCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WiFiManageTest {

	private Context context;
	private final List<Boolean> reports = new ArrayList<Boolean>();
	private Handler handler;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		RouterSDK.init(context, null);
		setWifi(false);
		// Only the status is recorded; the field argument is ignored.
		handler = new Handler(Looper.getMainLooper(), new WiFiStatusChangeCallback() {
			@Override
			public boolean OnWiFiStatusChange(int field, boolean status) {
				reports.add(status);
				return true;
			}
		});
	}

	private void setWifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected));
	}

	private void linkEvent(boolean connected) {
		setWifi(connected);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The receiver and the handler run on the main looper, so idle() delivers this event's
		// reports before the next event starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void watchReportsEachChangeOfTheLink() {
		WiFiManage.getInstance().regWiFiStatusChangeCallback(handler, false);
		// Two "up" events in a row should give one report, and nothing should come once the
		// handler is unregistered: [true, false].
		linkEvent(true);
		linkEvent(true);
		linkEvent(false);
		WiFiManage.getInstance().unregWiFiStatusChangeCallback(handler);
		linkEvent(true);

		assertEquals("[true, false]", reports.toString());
	}

	@Test
	public void oneShotReportsTimeoutWhenTheLinkStaysPut() {
		WiFiManage.getInstance().regWiFiStatusChangeCallback(handler, true);
		// 61 s pass on the main looper with the link down. Across that wait and the link coming up
		// afterwards, exactly one report, true, is expected.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		linkEvent(true);

		assertEquals("[true]", reports.toString());
	}
}
