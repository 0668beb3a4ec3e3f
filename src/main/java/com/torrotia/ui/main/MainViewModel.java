/*
 * Polls the local network for routers every five seconds and rebuilds the app-wide device map from
 * each reply. initData starts an interval that fires at once, ticks on an io thread and is
 * observed on the main thread, and each tick calls searchRouter. searchRouter makes sure the
 * shared router worker is running and runs a search task whose handler reports back through
 * searchCallback. searchCallback clears AppApplication.searchRouter and fills it with one
 * CPEDevice per JSON entry, keyed by Oid. When an entry matches the current device, its address,
 * LAN flag, encryption and port are also copied onto that device. deinit, which onCleared also
 * runs, stops the polling.
 */
package com.torrotia.ui.main;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.torrotia.app.AppApplication;
import com.torrotia.searchrouter.MessageData;
import com.torrotia.searchrouter.RouterSearchTask;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import lib.router.logic.RouterWorkThread;

import me.goldze.mvvmhabit.base.BaseViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainViewModel extends BaseViewModel {
    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Receives the interval subscription in onSubscribe so that deinit can cancel polling from
     * outside the observer.
     */
    Disposable disposable;

    public void initData() {
        // With an initial delay of 0 the first search runs immediately and then repeats every 5
        // seconds. observeOn moves each tick to the main thread before searchRouter runs.
        Observable.interval(0, 5, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                MainViewModel.this.disposable = disposable;
            }

            @Override
            public void onNext(Long aLong) {
                searchRouter();//同步设备状态
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Disposing stops further ticks, and clearing the field makes a second call do nothing.
     */
    public void deinit() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the polling when the ViewModel is discarded, so no more searches are started for a
        // dead screen.
        deinit();
    }

    /**
     * Each call builds a new message with 3 tries and type 0. It carries a handler from the worker
     * that delivers results to searchCallback.
     */
    public void searchRouter() {
        // The worker is started only when it is not already running, because its handler is needed
        // on the next lines.
        if (!RouterWorkThread.getInstance().isAlive()) {
            RouterWorkThread.getInstance().start();
        }
        MessageData md = new MessageData();
        md.setHandler(RouterWorkThread.getInstance().getMyHandler(searchCallback));
        md.setTryTimes(3);
        md.setType(0);
        RouterSearchTask rst = new RouterSearchTask();
        rst.execute(md);
    }

    Handler.Callback searchCallback = new Handler.Callback() {//设备发现，主要用于更新设备状态
        @Override
        public boolean handleMessage(Message msg) {
            // The map is cleared before parsing. A reply with an empty array leaves it empty, and
            // a device missing from this reply drops out.
            AppApplication.searchRouter.clear();//每次只显示当前局域网下的设备，先清空上一次的列表
            JSONArray array = (JSONArray) msg.obj;//接收返回内容
            // If two entries share an Oid, only the later one stays in the map, because put
            // replaces by key.
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = null;
                try {
                    json = array.getJSONObject(i);
                    CPEDevice cpeDevice = new CPEDevice(
                            json.optString("Oid"),
                            json.optString("Hostname"),
                            json.optString("ModelName"),
                            json.optString("ipAddress"),
                            json.optString("Cookie"),
                            json.optString("SoftwareVersion"),
                            json.optString("Encryption"),
                            json.optString("Status"));
                    // Every device found by the search is marked in-LAN and online on port 19998,
                    // whatever the reply says.
                    cpeDevice.setInLAN(true);
                    cpeDevice.setOnline(true);
                    cpeDevice.setPort(19998);
                    // optInt yields 0 when BindStatus is absent.
                    cpeDevice.setBindStatusFromSearch(json.optInt("BindStatus"));
                    AppApplication.searchRouter.put(cpeDevice.getOid(), cpeDevice);

                    // Only the connection details of the current device are refreshed here; its
                    // other fields keep their old values.
                    if (CPEManage.getInstance().getCurrentCPEDeivce() != null
                            && CPEManage.getInstance().getCurrentCPEDeivce().getOid().equals(cpeDevice.getOid()))//当前设备
                    {
                        CPEManage.getInstance().getCurrentCPEDeivce().setCPEAddress(cpeDevice.getCPEAddress());
                        CPEManage.getInstance().getCurrentCPEDeivce().setInLAN(true);
                        CPEManage.getInstance().getCurrentCPEDeivce().setEncryption(cpeDevice.getEncryption());
                        CPEManage.getInstance().getCurrentCPEDeivce().setPort(19998);
                    }

                } catch (JSONException e) {
                    // A malformed entry is logged and skipped, and the loop continues with the
                    // next index.
                    e.printStackTrace();
                }
            }
            // Returning true marks the message as handled.
            return true;
        }
    };


}
