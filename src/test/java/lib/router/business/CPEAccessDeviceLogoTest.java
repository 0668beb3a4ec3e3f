/*
 * Checks how CPEAccessDevice.convertLogo maps a MAC address to a drawable. The vendor prefix
 * chooses the logo, and both ':' and '-' separators and lower-case hex are accepted. An unknown
 * prefix, or a known vendor without a logo, gives unknownicon.
 */
package lib.router.business;

import static org.junit.Assert.assertEquals;

import com.zy.irouter.R;

import lib.router.RouterSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CPEAccessDeviceLogoTest {

	private CPEAccessDevice accessDevice;

	@Before
	public void setUp() {
		// Initializes the SDK with the test application before any device is built.
		RouterSDK.init(RuntimeEnvironment.getApplication(), null);
		accessDevice = new CPEAccessDevice(new CPEDevice("oid1", "host", "model", "127.0.0.1", "", "1.0", "AES", "1"));
	}

	@Test
	public void knownVendorPrefixGivesItsLogo() {
		assertEquals(R.drawable.logo_1, accessDevice.convertLogo("00:03:93:12:34:56"));
		assertEquals(R.drawable.logo_3, accessDevice.convertLogo("64-09-80-ab-cd-ef"));
	}

	@Test
	public void unknownPrefixOrVendorGivesUnknownIcon() {
		assertEquals(R.drawable.unknownicon, accessDevice.convertLogo("12:34:56:78:9A:BC"));
		// Intel is in the table but has no logo of its own
		assertEquals(R.drawable.unknownicon, accessDevice.convertLogo("00:1B:21:66:02:EF"));
	}
}
