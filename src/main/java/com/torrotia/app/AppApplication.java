package com.torrotia.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torrotia.entity.RSAPubKey;
import com.torrotia.entity.RouterDetailInfo;
import com.torrotia.entity.SignIn;
import com.torrotia.push.AliPushHelper;
import com.torrotia.utils.PackageUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.router.RouterSDK;
import lib.router.business.CPEDevice;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * 应用入口: starts the router SDK and the push SDK, counts the activities in front, and holds the
 * state the screens share for the logged-in account.
 */
public class AppApplication extends Application {
    /**
     * 平台公钥, loaded once by the splash screen; clean() keeps it.
     */
    public static RSAPubKey rsaPubKey;
    /**
     * 登录令牌, read by the HTTP client on its own thread.
     */
    public static volatile String accessToken;
    public static SignIn signIn;
    public static String userName;
    public static boolean isTickout;
    /**
     * 路由器名称, by oid, from the account's router list.
     */
    public static Map<String, String> routerName = new HashMap<>();
    /**
     * 路由器详情, by oid, from the cloud.
     */
    public static Map<String, RouterDetailInfo> routerDetailInfoList = new HashMap<>();
    /**
     * 局域网内搜索到的路由器, by oid. Filled on the router worker thread and read on the main
     * thread, hence concurrent.
     */
    public static Map<String, CPEDevice> searchRouter = new ConcurrentHashMap<>();
    /**
     * 处于前台(已 resume 未 pause, as MyBaseActivity's isFront)的 Activity 数, 0 when no screen of the app is in front.
     */
    public static int foregroundActivities = 0;

    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化MVVMHabit的工具类(ToastUtils)
        Utils.init(this);
        PackageUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityCounter());
        RouterSDK.init(this, new AppRouterListenerImpl());
        AliPushHelper.initOneSDK(this);
    }

    /**
     * The activity now resumed, or null when none is (used to reach its window).
     */
    public static Activity getResumedActivity() {
        return resumedActivity.get();
    }

    /**
     * 退出登录时清除账号数据. rsaPubKey is kept, since only the splash screen loads it.
     */
    public static void clean() {
        accessToken = null;
        signIn = null;
        userName = null;
        isTickout = false;
        routerName.clear();
        routerDetailInfoList.clear();
        searchRouter.clear();
    }

    private static class ActivityCounter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            foregroundActivities++;
            resumedActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (foregroundActivities > 0) {
                foregroundActivities--;
            }
            if (resumedActivity.get() == activity) {
                resumedActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
