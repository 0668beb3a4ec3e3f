/*
 * Every test shares the device built in setUp and hands a manager call a listener that stores its
 * result in an AtomicReference. It then blocks in await until that reference is filled. Getters
 * are checked by what the listener or the manager's fields hold afterwards. Setters are checked
 * twice: by the listener's boolean, and by reading the parameter back from Host.router.getParam.
 * The last two tests go past a single manager: one drives CPEManage's Wi-Fi watch through
 * Robolectric's connectivity shadow, and the other binds routers to a fresh cloud account and
 * lists them over MQTT.
 */
package lib.router.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import lib.router.RouterSDK;
import lib.router.logic.RouterWorkThread;
import lib.router.net.NetUtils;
import lib.router.util.RouterToolStatus;
import lib.router.util.ZGetParmResponse;
import lib.router.util.ZNetResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import peers.Host;
import peers.cloud.CloudServer;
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

	/**
	 * Polls through Host.waitFor for up to 15000 ms until the listener has stored a value, and
	 * fails with "the listener got nothing" otherwise. Since null means "not yet", a listener that
	 * reports null itself reads as a timeout here.
	 */
	private static <T> T await(AtomicReference<T> got) {
		Host.waitFor(() -> got.get() != null, 15000);
		assertNotNull("the listener got nothing", got.get());
		return got.get();
	}

	/** Like await, for work the SDK starts after a delay on its own thread: the phone's clock runs. */
	private static void awaitTimed(Callable<Boolean> condition) {
		// Each poll first calls Host.pass(500) and only then evaluates the condition. A false
		// result from Host.waitFor after 15000 ms fails the test.
		assertTrue(Host.waitFor(() -> {
			Host.pass(500);
			return condition.call();
		}, 15000));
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
	public void routerManageTimedRebootAndLamp() {
		RouterManage manage = new RouterManage(device);
		AtomicReference<Integer> status = new AtomicReference<>();
		manage.getTimeReboot((r, ret) -> status.set(ret));
		// The m_timeRebootCfg fields are read from the manager after the callback, so
		// getTimeReboot must fill them before it reports.
		assertEquals(RouterToolStatus.SUPPORT, (int) await(status));
		assertEquals(127, manage.m_timeRebootCfg.Day);
		assertEquals(180, manage.m_timeRebootCfg.RealTime1);
		AtomicReference<Boolean> set = new AtomicReference<>();
		// The values go in as strings and are expected verbatim in Device.Management.SmartReboot.
		manage.setTimeReboot("3", "240", set::set);
		assertTrue(await(set));
		assertEquals("3", Host.router.getParam("Device.Management.SmartReboot", "Day"));
		assertEquals("240", Host.router.getParam("Device.Management.SmartReboot", "RealTime1"));

		AtomicReference<String> lamp = new AtomicReference<>();
		manage.getLampState((ret, isOpen) -> lamp.set(ret + "/" + isOpen));
		// The listener's two values are joined, so "0/true" is ret 0 with the lamp on.
		assertEquals("0/true", await(lamp));
		AtomicReference<Boolean> off = new AtomicReference<>();
		manage.setLampState(false, off::set);
		assertTrue(await(off));
		assertEquals("false", Host.router.getParam("Device.Led", "EnableLEDCfg"));
	}

	@Test
	public void securityReadsMainInfo() {
		AtomicReference<RouterSecurityManage.T_RouterSecurityMainInfo> got = new AtomicReference<>();
		new RouterSecurityManage(device).getRouterSecurityMainInfo((cfg, type) -> got.set(cfg));
		assertEquals("true", await(got).EnablePortScan);
	}

	@Test
	public void securityAntiCrack() {
		RouterSecurityManage security = new RouterSecurityManage(device);
		AtomicReference<RouterSecurityManage.T_RouterAntiRubNetworkInfo> got = new AtomicReference<>();
		security.getRouterAntiRubNetwork((info, result) -> got.set(info));
		assertEquals("true", await(got).EnableAntiRouterCracker);
		// The reference is already filled, so it is read directly without a second wait.
		assertEquals("false", got.get().EnableAntiWIFICracker);
		AtomicReference<Boolean> set = new AtomicReference<>();
		// Only the one named parameter is sent, and it lands on instance
		// Device.Security.AntiCrack.1.
		security.setRouterAntiRubNetwork(Collections.singletonMap("EnableAntiWIFICracker", "true"), set::set);
		assertTrue(await(set));
		assertEquals("true", Host.router.getParam("Device.Security.AntiCrack.1", "EnableAntiWIFICracker"));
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
	public void wanSpeedTestAndLineDetection() {
		CPEWANManage wan = new CPEWANManage(device);
		AtomicReference<String> level = new AtomicReference<>();
		wan.getWanSpeed((value, status) -> level.set(value + "/" + status));
		// The speed value "2" and the support status are joined with "/" for a single comparison.
		assertEquals("2/" + RouterToolStatus.SUPPORT, await(level));
		AtomicReference<Boolean> set = new AtomicReference<>();
		wan.setWanSpeedInfo("0", set::set);
		assertTrue(await(set));
		// The "0" passed to setWanSpeedInfo is expected unchanged in Device.SpeedDiag's enable.
		assertEquals("0", Host.router.getParam("Device.SpeedDiag", "enable"));

		// the line is DHCP (Connect Type 2), in the detection's codes 3
		AtomicReference<CPEWANManage.WANDetectType> type = new AtomicReference<>();
		wan.tryGetWANType(type::set);
		awaitTimed(() -> type.get() != null);
		assertEquals(CPEWANManage.WANDetectType.DetDHCP, type.get());
	}

	@Test
	public void wlanReadsBothBands() {
		AtomicReference<CPEWLANManage> got = new AtomicReference<>();
		new CPEWLANManage(device).tryGetWLANInfo((r, status) -> got.set(r));
		CPEWLANManage wlan = await(got);
		// tryGetWLANInfo hands back the manager itself, whose m_2GSSID and m_5GSSID hold the two
		// bands.
		assertEquals("Router-4F86", wlan.m_2GSSID.Name);
		assertEquals("Router-4F86-5G", wlan.m_5GSSID.Name);
	}

	@Test
	public void wlanScheduleGuestAndOptimize() {
		CPEWLANManage wlan = new CPEWLANManage(device);
		AtomicReference<CPEWLANManage> schedule = new AtomicReference<>();
		wlan.tryGetWLANScheduleInfo((r, status) -> schedule.set(r));
		CPEWLANManage.T_WLANScheduleCfg cfg = await(schedule).m_WLANSchedule;
		assertFalse(cfg.TimerEnable);
		assertEquals(420, cfg.EndTime);

		AtomicReference<CPEWLANManage> info = new AtomicReference<>();
		wlan.tryGetWLANInfo((r, status) -> info.set(r));
		// This wait only covers the list answer. MaxUpRate is polled next because it stays null
		// until the guest SSID's own request returns.
		await(info);
		// each SSID's own parameters come in a second request
		assertTrue(Host.waitFor(() -> wlan.m_2GGuestSSID.MaxUpRate != null, 15000));
		assertEquals("Router-4F86-Guest", wlan.m_2GGuestSSID.Name);
		assertEquals(2048, (int) wlan.m_2GGuestSSID.MaxDownRate);

		AtomicReference<Boolean> set = new AtomicReference<>();
		wlan.trySetOneKeyOptimize(true, (b, reconnect) -> set.set(b));
		assertTrue(await(set));
		// A single optimize call is expected to write both radios, instance 1 and instance 2.
		assertEquals("true", Host.router.getParam("Device.WiFi.Radio.1", "OneKeyOptimize"));
		assertEquals("true", Host.router.getParam("Device.WiFi.Radio.2", "OneKeyOptimize"));
		AtomicReference<Boolean> off = new AtomicReference<>();
		wlan.trySetWLANSSIDEnable(CPEWLANManage.FrequencyBands.FB5G, false, (b, reconnect) -> off.set(b));
		assertTrue(await(off));
		// FB5G maps to Radio.2, so disabling that band clears Enable on
		// Device.WiFi.Radio.2.SSID.1.
		assertEquals("false", Host.router.getParam("Device.WiFi.Radio.2.SSID.1", "Enable"));
	}

	@Test
	public void accessDeviceListsTheHosts() {
		AtomicReference<Boolean> got = new AtomicReference<>();
		// online for 30 days: the start is given as now minus the 30 days
		Host.router.setParam("Device.Host.1", "OnlineDuration", "2592000");
		CPEAccessDevice access = new CPEAccessDevice(device);
		access.listAccessDevices(() -> got.set(true));
		await(got);
		List<Map<String, Object>> rows = access.getAccessDeviceData();
		assertEquals(2, rows.size());
		assertEquals("李的手机", rows.get(0).get("accessDeviceName"));
		assertEquals("192.168.10.101", rows.get(0).get("accessDeviceIP"));
		// 2592000 s times 1000 gives 2592000000 ms, which is 30 days. Only the MM/dd prefix is
		// compared, so the time of day in detailOnlineTimeValue is not checked.
		String monthAgo = new SimpleDateFormat("MM/dd").format(new Date(System.currentTimeMillis() - 2592000000L));
		assertTrue(((String) rows.get(0).get("detailOnlineTimeValue")).startsWith(monthAgo));
	}

	@Test
	public void accessDeviceFamilyNotifyAndBackup() {
		CPEAccessDevice access = new CPEAccessDevice(device);
		AtomicReference<Integer> family = new AtomicReference<>();
		access.getFamilyConcernList((a, status) -> family.set(status));
		assertEquals(RouterToolStatus.SUPPORT, (int) await(family));
		// The list lands in m_FamilyConcernDataList as a map per device, keyed by parameter name.
		assertEquals("3C:2E:F9:10:22:01", access.m_FamilyConcernDataList.get(0).get("MACAddress"));

		AtomicReference<Integer> notify = new AtomicReference<>();
		access.getFamilyConcernSetting((a, status) -> notify.set(status));
		assertEquals(RouterToolStatus.SUPPORT, (int) await(notify));
		assertTrue(access.enableAccessFamilyNotify);
		assertEquals(30, access.notifyInterval);
		AtomicReference<Boolean> set = new AtomicReference<>();
		// The enable flag and the interval go in as strings, and "60" is read back from
		// Device.AccessNotify.
		access.setFamilyConcernSetting("false", "60", set::set);
		assertTrue(await(set));
		assertEquals("60", Host.router.getParam("Device.AccessNotify", "NotifyInterval"));

		AtomicReference<Integer> usb = new AtomicReference<>();
		access.listUsbDevices(usb::set);
		assertEquals(RouterToolStatus.SUPPORT, (int) await(usb));
		// The listener gets only the status. The disks sit in m_UsbDeviceList, each with its
		// partitionList.
		assertEquals("/mnt/usb1_1", access.m_UsbDeviceList.list.get(0).partitionList.get(0).DiskPath);
		AtomicReference<Boolean> path = new AtomicReference<>();
		access.setRouterRsyncPath("/mnt/usb1_1/phone", path::set);
		assertTrue(await(path));
		assertEquals("/mnt/usb1_1/phone", Host.router.getParam("Device.AppBackupPath", "BackupPath"));

		AtomicReference<Boolean> listed = new AtomicReference<>();
		access.listFiterAccessDevices(() -> listed.set(true));
		await(listed);
		// The filtered listing refills the same getAccessDeviceData rows, here carrying the
		// instance name of each row.
		assertEquals("Device.AccessDev.1", access.getAccessDeviceData().get(0).get("instName"));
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
	public void parentManageSwitchAndVersion() {
		CPEParentManage parent = new CPEParentManage(device);
		AtomicReference<String> enable = new AtomicReference<>();
		parent.GetParentEnable((ok, value) -> enable.set(ok + "/" + value));
		// Joined as ok/value, so both the call's success and the switch are true.
		assertEquals("true/true", await(enable));
		AtomicReference<Map<String, String>> version = new AtomicReference<>();
		parent.GetParentVersion((map, status) -> version.set(map));
		assertEquals("2", await(version).get("ParentCtrlVersion"));
		AtomicReference<Boolean> set = new AtomicReference<>();
		parent.SetParentEnable(false, (ok, value) -> set.set(ok));
		assertTrue(await(set));
		// SetParentEnable(false) is expected to write "false" to Device.PCEnableMode's Enable.
		assertEquals("false", Host.router.getParam("Device.PCEnableMode", "Enable"));
	}

	@Test
	public void mainActivityMangerReadsTheWanState() {
		// MainActivityManger is built without a device, so the device is set on the CPEManage
		// singleton first.
		CPEManage.getInstance().setCurrentCPEDevice(device);
		AtomicReference<ZNetResult> got = new AtomicReference<>();
		// The reply comes as a Message to a main-looper Handler. Its obj is a ZNetResult whose
		// response string ZGetParmResponse parses into instance-to-parameter maps.
		new MainActivityManger().getWanState(new Handler(Looper.getMainLooper(), msg -> {
			got.set((ZNetResult) msg.obj);
			return true;
		}), "Device.Connect.1");
		ZGetParmResponse reply = ZGetParmResponse.parseResponse(await(got).response);
		assertEquals("8760", reply.getInstParmList().get("Device.Connect.1").get("DownRate"));
	}

	@Test
	public void cpeManageFindsTheRouterOnTheLanWhenWifiComesUp() {
		// Wi-Fi starts off so that bringing it up later is a change the watch sees.
		setWifi(false);
		// A fresh singleton keeps the current device from earlier tests out of this one.
		CPEManage.clearInstance();
		CPEManage manage = CPEManage.getInstance();
		// The address and version are left empty; the assertions below expect both to be filled
		// from the found router.
		CPEDevice current = new CPEDevice(Host.router.getOid(), "Router-4F86", "AX1800", "", "", "", "AES", "1");
		manage.setCurrentCPEDevice(current);
		// the router's web password, as the app's router login dialog keeps it
		RouterSDK.setWebPwd(Host.router.getOid(), "admin");
		manage.startWatchWiFiStatus();

		setWifi(true);
		// setWifi only changes what ConnectivityManager reports. The broadcast is what the watch
		// reacts to.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// the search starts a second after the link comes up; the found router is logged in to on
		// CPEDevice's default TCP port, and its LAN address is copied to the current device
		assertTrue(Host.waitFor(() -> {
			Host.pass(500);
			CPEDevice lan = manage.getLANCPEDevice();
			return lan != null && lan.getLogin() && "127.0.0.1".equals(current.getCPEAddress());
		}, 15000));
		// The watch is stopped and the singleton cleared before the last checks, which still read
		// through the held reference.
		manage.stopWatchWiFiStatus();
		CPEManage.clearInstance();
		assertTrue(manage.getLANCPEDevice().IsInLAN());
		assertEquals("V1.0.3", current.getSoftwareVersion());
		assertEquals(Host.router.getOid(), manage.getLANCPEDevice().getOid());
	}

	@Test
	public void cpeManageGetsTheAccountsRoutersFromTheCloud() throws Exception {
		// Builds "139" plus a number from 10000000 to 99999999, for example nextInt 5 gives
		// "13910000005", so each run signs up a new account.
		String user = "139" + (10000000 + new Random().nextInt(90000000));
		Host.newAccount(user, "pw123456");
		String session = Host.signIn(user, "pw123456");
		// The second oid is not the running router's, yet it is expected in the bind map too, so
		// the list comes from the cloud's bindings.
		for (String oid : new String[] {Host.router.getOid(), "5A3C9E71B2D0AAAA"}) {
			JsonObject bind = new JsonObject();
			bind.addProperty("token", session);
			bind.addProperty("oid", oid);
			bind.addProperty("name", "Router");
			Host.call("POST", "http://127.0.0.1:" + Host.cloud.getPort() + "/peer/bind", bind.toString());
		}
		Host.offerMqttService();
		RouterSDK.startMqttServer();
		// RouterSDK.startMqttServer sets NetUtils.mqttService later rather than at once, so it is
		// polled for up to 10000 ms.
		assertTrue(Host.waitFor(() -> NetUtils.mqttService != null, 10000));
		// the caller's steps, as the README gives them
		RouterSDK.getM_gUserInfo().setName(user);
		RouterSDK.getM_gUserInfo().setSessionId(session);
		// The client subscribes to the phone's UUID and CloudServer.MQTT_TOPIC under the SDK's
		// client id, and it must be connected before tryGetBindCPEDevice runs.
		NetUtils.mqttService.createMQTTClient(Host.broker.getAddress(), new String[] {RouterSDK.getM_MobileDevInfo().getUUID()},
				CloudServer.MQTT_TOPIC, RouterSDK.getMqttClientId(), null);
		NetUtils.mqttService.startConnect(RouterSDK.getMqttClientId());
		assertTrue(Host.waitFor(() -> NetUtils.mqttService.isClientConnected(RouterSDK.getMqttClientId()), 10000));

		CPEManage manage = CPEManage.getInstance();
		manage.setCurrentCPEDevice(device);
		AtomicReference<Boolean> got = new AtomicReference<>();
		manage.tryGetBindCPEDevice((m, ok) -> got.set(ok));
		assertTrue(await(got));
		assertEquals(new HashSet<>(Arrays.asList(Host.router.getOid(), "5A3C9E71B2D0AAAA")), manage.getM_BindDevMap().keySet());
		// Each bound device carries the MQTT server it is reached through, here the test broker.
		assertEquals(Host.broker.getAddress(), manage.getM_BindDevMap().get(Host.router.getOid()).getMqttServer());

		// a session the cloud did not issue to this account is refused, and the list needs no current device
		manage.setCurrentCPEDevice(null);
		String other = "138" + (10000000 + new Random().nextInt(90000000));
		Host.newAccount(other, "pw123456");
		// The user name stays the first account while the session belongs to another, so the two
		// no longer match.
		RouterSDK.getM_gUserInfo().setSessionId(Host.signIn(other, "pw123456"));
		// Seeded with manage rather than null, so the later assertNull proves the listener really
		// passed null.
		AtomicReference<CPEManage> refused = new AtomicReference<>(manage);
		// Cleared so that await waits for the new answer instead of returning the earlier true.
		got.set(null);
		manage.tryGetBindCPEDevice((m, ok) -> {
			refused.set(m);
			got.set(ok);
		});
		assertFalse(await(got));
		assertNull(refused.get());
		// A refused listing leaves the bind map empty rather than keeping the first account's
		// routers.
		assertTrue(manage.getM_BindDevMap().isEmpty());
	}

	/**
	 * Sets a TYPE_WIFI NetworkInfo, subtype 0 and available, whose connected flag follows the
	 * argument, as the active network on the shadow. Nothing is broadcast here.
	 */
	private static void setWifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected));
	}
}
