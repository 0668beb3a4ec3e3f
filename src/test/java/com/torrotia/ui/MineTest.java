/*
 * Logs in a new account, opens 我的, and checks the phone number and the version text "1", then taps
 * four rows and checks that each page it opens shows the expected title.
 */
package com.torrotia.ui;

import android.app.Activity;
import android.widget.TextView;

import com.zy.irouter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import peers.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 我的 tab shows the user name and version and opens its pages. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws Exception {
        Host.startPeers(false);
    }

    @Test
    public void showsAccountAndOpensPages() throws Exception {
        String phone = Screens.phone();
        Host.newAccount(phone, "secret1");
        Activity main = Screens.mine(phone, "secret1");
        assertTrue(Host.texts(Screens.root(main)).contains(phone));
        assertEquals("1", ((TextView) main.findViewById(R.id.version)).getText().toString());

        // Each pair is the row label and a text the opened page must contain, so "用户协议" must open
        // a page containing "i路由用户协议".
        String[][] pages = {{"联系我们", "联系我们"}, {"用户协议", "i路由用户协议"}, {"隐私政策", "隐私政策"}, {"权限说明", "权限说明"}};
        for (String[] page : pages) {
            // The row label is the assertion message, so a failure names the row that could not be
            // tapped.
            assertTrue(page[0], Screens.tap(Screens.root(main), page[0]));
            // Every row is tapped on main, and Host.follow(main) returns the page started by that
            // tap.
            Activity opened = Host.follow(main);
            assertTrue(page[1], Host.texts(Screens.root(opened)).contains(page[1]));
        }
    }
}
