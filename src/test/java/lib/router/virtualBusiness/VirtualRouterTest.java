/*
 * Tests the virtual router's access-device list, built from its demo data for a CPEDevice with oid
 * "virtual". listAccessDevices returns true and calls its listener before it returns, since got is
 * read right after with no wait.
 */
package lib.router.virtualBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.router.RouterSDK;
import lib.router.business.CPEDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The virtual router answers from its demo data (res/raw/vertual_router), no router needed.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualRouterTest {

	@Test
	public void accessDevicesComeFromTheDemoData() {
		// The demo data and the VirtualCPEAccessDevice singleton are both cleared, so getInstance
		// builds afresh and the rows match the demo data.
		RouterSDK.clearVertualRouterData();
		VirtualCPEAccessDevice.clear();
		VirtualCPEAccessDevice access = VirtualCPEAccessDevice.getInstance(
				new CPEDevice("virtual", "虚拟路由器", "demo", "", "", "", "", "1"));
		AtomicBoolean got = new AtomicBoolean();
		assertTrue(access.listAccessDevices(() -> got.set(true)));

		assertTrue(got.get());
		List<Map<String, Object>> rows = access.getAccessDeviceData();
		assertEquals(3, rows.size());
		assertEquals("我的笔记本", rows.get(0).get("accessDeviceName"));
		// Rows keep the demo data's order: the second device's MAC sits under detailMacAddrValue.
		assertEquals("00:03:93:7E:21:9A", rows.get(1).get("detailMacAddrValue"));
	}
}
