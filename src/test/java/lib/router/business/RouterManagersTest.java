package lib.router.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import lib.router.logic.RouterWorkThread;
import lib.router.util.ZGetParmResponse;
import lib.router.util.ZNetResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import peers.Host;
import peers.router.RouterPeer;

/**
 * Each manager of the router SDK on its main call, against the router stand-in on the LAN (TCP,
 * AES); the listener gets what the router's tree holds.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterManagersTest {

	private CPEDevice device;

	@Before
	public void setUp() throws Exception {
		Host.startPeers(true);
		Host.restartRouter(true);
		// the app starts the SDK's work thread before it calls a manager
		if (!RouterWorkThread.getInstance().isAlive()) {
			RouterWorkThread.getInstance().start();
		}
		device = new CPEDevice(Host.router.getOid(), "Router-4F86", "AX1800", "127.0.0.1", "", "V1.0.3", "AES", "1");
		device.setInLAN(true);
		device.setPort(RouterPeer.TCP_PORT);
	}

	private static <T> T await(AtomicReference<T> got) {
		Host.waitFor(() -> got.get() != null, 15000);
		assertNotNull("the listener got nothing", got.get());
		return got.get();
	}

	@Test
	public void routerManageReadsDeviceInfo() {
		AtomicReference<RouterManage> got = new AtomicReference<>();
		new RouterManage(device).getDeviceInfo(got::set);
		RouterManage info = await(got);
		assertEquals("V1.0.3", info.getCurrentVersion());
		assertEquals("AX1800", info.ModelName);
	}

	@Test
	public void securityReadsMainInfo() {
		AtomicReference<RouterSecurityManage.T_RouterSecurityMainInfo> got = new AtomicReference<>();
		new RouterSecurityManage(device).getRouterSecurityMainInfo((cfg, type) -> got.set(cfg));
		assertEquals("true", await(got).EnablePortScan);
	}

	@Test
	public void wanReadsTheConnection() {
		AtomicReference<CPEWANManage.CPEWAN> got = new AtomicReference<>();
		new CPEWANManage(device).tryGetWANConfigStatus(got::set);
		CPEWANManage.CPEWAN wan = await(got);
		assertEquals(CPEWANManage.WANType.DHCP, wan.getWANType());
		assertEquals("100.64.12.34", wan.getIPAddress());
	}

	@Test
	public void wlanReadsBothBands() {
		AtomicReference<CPEWLANManage> got = new AtomicReference<>();
		new CPEWLANManage(device).tryGetWLANInfo((r, status) -> got.set(r));
		CPEWLANManage wlan = await(got);
		assertEquals("Router-4F86", wlan.m_2GSSID.Name);
		assertEquals("Router-4F86-5G", wlan.m_5GSSID.Name);
	}

	@Test
	public void accessDeviceListsTheHosts() {
		AtomicReference<Boolean> got = new AtomicReference<>();
		CPEAccessDevice access = new CPEAccessDevice(device);
		access.listAccessDevices(() -> got.set(true));
		await(got);
		List<Map<String, Object>> rows = access.getAccessDeviceData();
		assertEquals(2, rows.size());
		assertEquals("李的手机", rows.get(0).get("accessDeviceName"));
		assertEquals("192.168.10.101", rows.get(0).get("accessDeviceIP"));
	}

	@Test
	public void parentManageListsTheRules() {
		AtomicReference<Boolean> got = new AtomicReference<>();
		CPEParentManage parent = new CPEParentManage(device);
		parent.getParentList(() -> got.set(true));
		await(got);
		assertEquals(1, parent.getParentData().size());
		assertEquals("孩子的平板", parent.getParentData().get(0).get("parentName"));
		assertEquals("19:00", parent.getParentData().get(0).get("parentBeginTime"));
	}

	@Test
	public void mainActivityMangerReadsTheWanState() {
		CPEManage.getInstance().setCurrentCPEDevice(device);
		AtomicReference<ZNetResult> got = new AtomicReference<>();
		new MainActivityManger().getWanState(new Handler(Looper.getMainLooper(), msg -> {
			got.set((ZNetResult) msg.obj);
			return true;
		}), "Device.Connect.1");
		ZGetParmResponse reply = ZGetParmResponse.parseResponse(await(got).response);
		assertEquals("8760", reply.getInstParmList().get("Device.Connect.1").get("DownRate"));
	}

	@Test
	public void cpeManageFindsTheRouterOnTheLanWhenWifiComesUp() {
		setWifi(false);
		CPEManage.clearInstance();
		CPEManage manage = CPEManage.getInstance();
		CPEDevice current = new CPEDevice(Host.router.getOid(), "Router-4F86", "AX1800", "", "", "", "AES", "1");
		manage.setCurrentCPEDevice(current);
		manage.startWatchWiFiStatus();

		setWifi(true);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// the search starts a second after the link comes up; the found router's LAN address is
		// copied to the current device (the SDK's own login that follows goes to its default port,
		// where the stand-in does not listen, and that error takes the device out of the LAN again)
		assertTrue(Host.waitFor(() -> {
			Host.pass(500);
			return "127.0.0.1".equals(current.getCPEAddress());
		}, 15000));
		manage.stopWatchWiFiStatus();
		CPEManage.clearInstance();
		assertEquals("V1.0.3", current.getSoftwareVersion());
		assertEquals(Host.router.getOid(), manage.getLANCPEDevice().getOid());
	}

	private static void setWifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected));
	}
}
