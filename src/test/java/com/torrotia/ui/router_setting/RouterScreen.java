package com.torrotia.ui.router_setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.torrotia.app.AppApplication;
import com.torrotia.ui.main.DeviceItemViewModel;
import com.torrotia.ui.main.DeviceViewModel;
import com.torrotia.ui.main.Devices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lib.router.business.CPEManage;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import peers.Host;

/**
 * The way the app reaches a router screen: a new account logs in, the router (fresh from its data
 * file, on the LAN) is bound to it on the cloud, and its row on the 设备 tab is tapped once the
 * cloud details are in and the LAN search has found it.
 */
public final class RouterScreen {

    private RouterScreen() {
    }

    /** Logs a new account in, binds the router to it and returns the router screen. */
    public static Activity open() throws Exception {
        Host.startPeers(true);
        Host.restartRouter(true);
        Host.offerMqttService();
        final Activity main = Devices.logIn();
        Devices.bind(AppApplication.accessToken);
        final DeviceViewModel devices = Devices.tab(main);
        // the tab polls the cloud every 5 s of the phone's clock
        assertTrue("router row", until(() -> devices.observableList.size() == 1
                && devices.observableList.get(0).detailInfoObservable.get().getStatus() != -1));
        DeviceItemViewModel row = devices.observableList.get(0);
        row.onItemClick.execute();
        Activity router = Host.follow(main);
        // the 设备 tab keeps searching the LAN while it lives; the search marks the router in the LAN
        assertTrue("router in the LAN", until(() -> CPEManage.getInstance().getCurrentCPEDeivce().IsInLAN()));
        return router;
    }

    /** Lets the phone's clock run, half a second at a time, until the condition holds (20 s at most). */
    public static boolean until(Callable<Boolean> condition) {
        for (int i = 0; i < 40; i++) {
            if (Host.waitFor(condition, 300)) {
                return true;
            }
            Host.pass(500);
        }
        return false;
    }

    /** The view model of the first fragment the activity shows. */
    public static <T> T viewModel(Activity activity) throws Exception {
        Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        return Host.viewModel(f);
    }

    /** The shown views of a kind under root, top to bottom (text fields, switches). */
    public static <T extends View> List<T> views(View root, Class<T> kind) {
        List<T> out = new ArrayList<>();
        if (kind.isInstance(root) && root.isShown()) {
            out.add(kind.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), kind));
            }
        }
        return out;
    }

    /** Runs a command of a screen and returns the screen it opens. */
    public static Activity open(Activity from, BindingCommand command) throws Exception {
        command.execute();
        Host.pass(10);
        return Host.follow(from);
    }

    /** Builds the screen the given one started last and keeps its life cycle at hand (as Host.follow). */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> start(Activity from) throws Exception {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(cls, next).setup();
        Host.pass(10);
        return controller;
    }

    /** Takes the router out of the account again (the cloud outlives the test). */
    public static void unbind() throws Exception {
        Devices.unbind(AppApplication.accessToken);
    }
}
