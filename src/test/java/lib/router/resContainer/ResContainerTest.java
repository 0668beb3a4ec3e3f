/*
 * Checks that RouterSDK, once initialised with the application context, resolves resources by
 * name. A string, a drawable id and a raw id must match their R constants, and the raw file must
 * open with the SQLite header. Unknown names give the empty string and id 0.
 */
package lib.router.resContainer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zy.irouter.R;

import java.io.InputStream;

import lib.router.RouterSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResContainerTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		RouterSDK.init(context, null);
	}

	@Test
	public void findsStringDrawableAndRawByName() throws Exception {
		assertEquals("设备已被绑定", RouterSDK.getString("zsdk_router_bind_err_32018"));
		assertEquals(R.drawable.logo_1, RouterSDK.getDrawableID("logo_1"));
		int raw = RouterSDK.getRawID("android_oui");
		assertEquals(R.raw.android_oui, raw);
		// "SQLite format 3" is 15 characters, so reading exactly 15 bytes covers the header text.
		byte[] head = new byte[15];
		InputStream in = context.getResources().openRawResource(raw);
		assertEquals(15, in.read(head));
		in.close();
		assertEquals("SQLite format 3", new String(head, "US-ASCII"));
	}

	@Test
	public void unknownNameGivesNothing() {
		assertEquals("", RouterSDK.getString("zsdk_router_no_such_string"));
		assertEquals(0, RouterSDK.getDrawableID("no_such_logo"));
	}
}
