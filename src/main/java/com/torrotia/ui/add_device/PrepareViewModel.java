/*
 * Finds a router on the local network and leads the user into logging in to it. initData clears
 * the current device and starts a poll that calls searchRouter every 4 seconds. Each search
 * reports back through searchCallback, which makes the first parsable result the current device in
 * CPEManage. connectedClick, once a device is current, sets isLogin so later search results are
 * ignored, and asks the view for the login dialog. LoginHandle then reacts to login messages: it
 * stops polling, moves on to WAN selection, or restarts the search and offers login again.
 */
package com.torrotia.ui.add_device;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.searchrouter.MessageData;
import com.torrotia.searchrouter.RouterSearchTask;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import lib.router.logic.RouterWorkThread;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrepareViewModel extends ToolbarViewModel {

    /**
     * Set to true by connectedClick and again after a failed login (case 3); the view observes it
     * to show the login dialog.
     */
    public SingleLiveEvent<Boolean> showLoginDialog=new SingleLiveEvent<>();
    /**
     * Fired only by goSetClick; the shown code never sets it to false.
     */
    public SingleLiveEvent<Boolean> wifiSet=new SingleLiveEvent<>();
    /**
     * While true, searchCallback drops every result, so the device chosen for login cannot be
     * replaced mid-login; initData and login failure reset it.
     */
    private boolean isLogin=false;

    public BindingCommand connectedClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Login needs a device already picked by the search; without one, only a toast is
            // shown.
            if (CPEManage.getInstance().getCurrentCPEDeivce()!=null) {
                isLogin=true;
                showLoginDialog.setValue(true);
            }else {
                ToastUtils.showShort("请连接到要绑定的路由器");
            }
        }
    });

    public BindingCommand goSetClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            wifiSet.setValue(true);
        }
    });

    public PrepareViewModel(@NonNull Application application) {
        super(application);
    }

    public LoginHandle loginHandle;

    public void initToolbar(){
        //修改标题颜色
        setLight(true);
        //修改图标
        setLeftIconVisible(View.VISIBLE);
        //修改标题
        setTitleText("添加设备");
        // A Handler built with no arguments binds to the calling thread's Looper, so initToolbar
        // must run on a Looper thread, and before any login message is sent to loginHandle.
        loginHandle=new LoginHandle();
        showDialog("检索中...");
        // The timer emits once after 4 s and then completes; only onComplete acts, closing the
        // dialog whether or not a router was found.
        Observable.timer(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });

    }

    /**
     * Holds the current polling subscription, captured in onSubscribe so deinit can cancel it.
     */
    private  Disposable disposable;
    public void initData(){
        isLogin=false;
        CPEManage.getInstance().setCurrentCPEDevice(null);
        // Cancelling the previous poll first keeps repeated initData calls from stacking several
        // intervals.
        deinit();
        // The first tick fires at once, then every 4 s (0, 4, 8 s …), all on the main thread, so
        // searchRouter always runs there.
        Observable.interval(0, 4, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposable=d;
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                searchRouter();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void deinit(){
        if (disposable!=null){
            disposable.dispose();
        }
    }

    Handler.Callback searchCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Returning true marks the message handled without touching the current device.
            if (isLogin){
                return true;
            }

            JSONArray msgJson = (JSONArray) msg.obj;
            for (int i = 0; i < msgJson.length(); i++) {

                try {
                    JSONObject dataObject = msgJson.getJSONObject(i);
                    // optString yields an empty string for any missing key, so an entry with no
                    // "Oid" still builds a device.
                    CPEDevice dev = new CPEDevice(
                            dataObject.optString("Oid"),
                            dataObject.optString("Hostname"),
                            dataObject.optString("ModelName"),
                            dataObject.optString("ipAddress"),
                            dataObject.optString("Cookie"),
                            dataObject.optString("SoftwareVersion"),
                            dataObject.optString("Encryption"),
                            dataObject.optString("Status"));
                    dev.setInLAN(true);
                    dev.setOnline(true);
                    dev.setPort(19998);
                    // A missing "BindStatus" reads as 0 through optInt.
                    dev.setBindStatusFromSearch(dataObject.optInt("BindStatus"));

                    CPEDevice cur = CPEManage.getInstance().getCurrentCPEDeivce();
                    // The device is replaced only when the Oid changes, so the same router
                    // reported on every tick keeps its first CPEDevice object.
                    if (cur == null || !cur.getOid().equals(dev.getOid())) {
                        CPEManage.getInstance().setCurrentCPEDevice(dev);
                    }

                    // Returns after the first entry that parses; an entry throwing JSONException
                    // is logged and the next one is tried.
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    };

    public void searchRouter() {
        // Thread.start may be called only once per thread, so the work thread is started lazily on
        // the first search and skipped while alive.
        if (!RouterWorkThread.getInstance().isAlive()) {
            RouterWorkThread.getInstance().start();
        }
        MessageData messageData = new MessageData();
        // Search results reach searchCallback through the handler the work thread hands out for
        // it.
        messageData.setHandler(RouterWorkThread.getInstance().getMyHandler(searchCallback));
        messageData.setTryTimes(3);
        messageData.setType(0);
        RouterSearchTask task = new RouterSearchTask();
        // A new task is built for every tick.
        task.execute(messageData);
    }

    /**
     * Handles login progress by message code: 1 started, 2 succeeded, 3 failed.
     */
    class LoginHandle extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                   showDialog("登陆中...");
                   // Polling stops during login, so no new search runs meanwhile.
                   deinit();
                    break;
                case 2:
                    dismissDialog();
                    // After success the flow continues to WAN selection.
                    startContainerActivity(WanSelectFragment.class.getCanonicalName());
                    break;
                case 3:
                    isLogin=false;
                    // initData also clears the current device; the found router is put back, so
                    // the login dialog offered again below logs in to it.
                    CPEDevice dev=CPEManage.getInstance().getCurrentCPEDeivce();
                    initData();
                    CPEManage.getInstance().setCurrentCPEDevice(dev);
                    ToastUtils.showShort("登陆失败");
                    dismissDialog();
                    showLoginDialog.setValue(true);
                    break;
                default:
                    break;
            }

        }
    }

}
