/*
 * Polls the router every five seconds for its host instances and keeps an observable list of
 * device rows in step with the replies. Each poll (getDeviceListInst) clears the round's state,
 * bumps a round counter and asks for the instance list. The list callback records how many
 * instances came back and requests details for each one. The detail callback builds a
 * RouterDevice, then updates or appends the row with the same MAC. Once every detail of the round
 * has arrived, it removes rows whose MAC was not seen. initToolbar must run before polling so the
 * detail handler exists, and deinit stops both the timer and any late callbacks through isStop.
 */
package com.torrotia.ui.device_manager;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.entity.RouterDevice;
import com.torrotia.router.RouterGetJsonApi;
import com.torrotia.router.RouterUtils;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.zy.irouter.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.router.business.CPEManage;
import lib.router.logic.RouterWorkThread;
import lib.router.util.ZCallback;
import lib.router.util.ZException;
import lib.router.util.ZNetResult;
import lib.router.util.ZResponse;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.json.JSONArray;
import org.json.JSONException;

public class DeviceManagerViewModel extends ToolbarViewModel {
    /**
     * Subscription of the five-second polling timer; each initData call replaces it and deinit
     * disposes it.
     */
    Disposable disposable;
    /**
     * Delivers device-detail replies; it is rebuilt on every poll to wrap getListDetailCallback in
     * a round check, reusing the looper of the previous instance.
     */
    Handler handler;
    public ItemBinding<DeviceManagerItemViewModel> itemBinding = ItemBinding.of(3, R.layout.item_router_devices);
    public ObservableList<DeviceManagerItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Set by deinit and cleared by initData; every request method and callback returns early while
     * it is true, so replies arriving after deinit leave the list untouched.
     */
    boolean isStop = false;
    public SingleLiveEvent<String> showDeleteDialog = new SingleLiveEvent<>();
    /**
     * Devices whose details arrived in the current round; cleared at the start of each poll and
     * compared against deviceNum to tell when the round is complete.
     */
    private List<RouterDevice> mlist = new ArrayList<>();

    public DeviceManagerViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("孩童上网管理");
        handler = new Handler(getListDetailCallback);
    }

    /**
     * Disposing the old subscription first keeps repeated calls from stacking timers; the interval
     * fires immediately and then every five seconds on the main thread, and each tick starts a new
     * poll.
     */
    public void initData() {
        isStop = false;
        if (disposable != null) {
            disposable.dispose();
        }
        Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        getDeviceListInst();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void deinit() {
        isStop = true;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Number of instances the current round's list reply reported, which is how many detail
     * replies must reach mlist before pruning runs; it stays zero until the list reply arrives.
     */
    private int deviceNum = 0;

    /**
     * Incremented by each poll; a detail reply is forwarded only if the round it was requested in
     * is still the latest.
     */
    private int round = 0;

    private ZCallback getListInstCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            if (isStop) return;
            // Failed, non-OK or body-less replies are ignored, so the current rows stay as they
            // are.
            if (result == null || ZNetResult.RESULT_TYPE.RESULT_OK != result.resultTpe || result.response == null) {
                return;
            }

            ZResponse response = ZResponse.parseResponse(result.response);
            if (response.getResult()) {
                try {
                    JSONArray instList = result.response.getJSONArray("result");
                    // An empty list requests no details, so the pruning step never runs; rows
                    // from earlier rounds are cleared directly instead.
                    if (instList != null && instList.length() > 0) {
                        // One detail request is sent per instance name; for a reply with three
                        // instances, deviceNum becomes 3 and three detail replies are expected.
                        deviceNum = instList.length();
                        for (int i = 0; i < instList.length(); i++) {
                            String inst = instList.getString(i);
                            getDeviceDetail(inst);
                        }
                    } else {
                        observableList.clear();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private ZCallback getListDetailCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            if (isStop) return;
            if (result == null || ZNetResult.RESULT_TYPE.RESULT_OK != result.resultTpe || result.response == null) {
                return;
            }

            ZResponse response = ZResponse.parseResponse(result.response);
            if (response.getResult()) {
                try {
                    // Reads the first object of the reply's result array; its ParamList holds the
                    // device fields looked up by name, while InstName sits on the object itself.
                    JSONArray paramList = result.response.getJSONArray("result").getJSONObject(0).getJSONArray("ParamList");
                    RouterDevice routerDevice = new RouterDevice();
                    routerDevice.setAlias(RouterUtils.getValue(paramList, "Alias"));
                    routerDevice.setMac(RouterUtils.getValue(paramList, "MAC"));
                    routerDevice.setIpAddress(RouterUtils.getValue(paramList, "IPAddress"));
                    routerDevice.setUpRate(RouterUtils.getValue(paramList, "UpRate"));
                    routerDevice.setDownRate(RouterUtils.getValue(paramList, "DownRate"));
                    routerDevice.setInternetswitch(RouterUtils.getValue(paramList, "internetswitch"));
                    routerDevice.setInternettime(RouterUtils.getValue(paramList, "internettime"));
                    routerDevice.setCountdown(RouterUtils.getValue(paramList, "countdown"));
                    routerDevice.setOnlineDuration(RouterUtils.getValue(paramList, "OnlineDuration"));
                    routerDevice.setLastLoginTime(RouterUtils.getValue(paramList, "LastLoginTime"));
                    routerDevice.setIfType(RouterUtils.getValue(paramList, "IfType"));
                    routerDevice.setOnline(RouterUtils.getValue(paramList, "Online"));
                    routerDevice.setInstName(result.response.getJSONArray("result").getJSONObject(0).getString("InstName"));

                    // Counts toward completing the round; only replies from the current round
                    // reach here, because the handler wrapper drops older ones.
                    mlist.add(routerDevice);

                    boolean isExist = false;
                    // Rows are keyed by MAC: a known device has its row updated in place and
                    // refreshed, and a new one is appended, so repeated polling does not duplicate
                    // rows.
                    for (DeviceManagerItemViewModel device : observableList) {
                        if (device.routerDevice.get().getMac().equals(routerDevice.getMac())) {
                            device.routerDevice.set(routerDevice);
                            device.refresh();
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        DeviceManagerItemViewModel itemViewModel = new DeviceManagerItemViewModel(DeviceManagerViewModel.this, routerDevice);
                        observableList.add(itemViewModel);
                    }

                    // 所有设备详情返回后，移除本次列表中已不存在的设备
                    if (mlist.size() == deviceNum) {
                        // Walks backwards so that removing index i does not shift rows not yet
                        // checked. Example: rows A, B, C and a round reporting A and C give
                        // deviceNum 2; after the second detail reply, B's MAC is not in mlist and
                        // B is removed.
                        for (int i = observableList.size() - 1; i >= 0; i--) {
                            boolean isOnline = false;
                            for (RouterDevice device : mlist) {
                                if (observableList.get(i).routerDevice.get().getMac().equals(device.getMac())) {
                                    isOnline = true;
                                    break;
                                }
                            }
                            if (!isOnline) {
                                observableList.remove(i);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 获取设备列表实例
     */
    public void getDeviceListInst() {
        // Resetting mlist and deviceNum here starts a fresh round; deviceNum stays zero until the
        // list reply sets it.
        if (isStop) return;
        mlist.clear();
        deviceNum = 0;
        // The wrapper below captures thisRound, so a detail reply requested in an older round that
        // arrives after this poll started is discarded rather than counted in the new round.
        final int thisRound = ++round;
        if (handler != null) {
            handler = new Handler(handler.getLooper(), new ZCallback() {
                @Override
                public void handleMessage(ZNetResult result) throws ZException {
                    if (thisRound == round) getListDetailCallback.handleMessage(result);
                }
            });
        }
        // The router work thread is started on first use; the list reply is delivered through its
        // getMyHandler wrapper around getListInstCallback.
        if (!RouterWorkThread.getInstance().isAlive()) {
            RouterWorkThread.getInstance().start();
        }
        CPEManage.getInstance().getCurrentCPEDeivce().callListInstMethod("Device.Host", RouterWorkThread.getInstance().getMyHandler(getListInstCallback), 10, false, false);
    }

    /**
     * 获取单个设备信息
     *
     * @param instName 设备实例
     */
    public void getDeviceDetail(String instName) {
        if (isStop) return;
        if (!RouterWorkThread.getInstance().isAlive()) {
            RouterWorkThread.getInstance().start();
        }
        // Detail replies go to the round-checking handler built by the latest poll, so they reach
        // getListDetailCallback only while that round is current.
        CPEManage.getInstance().getCurrentCPEDeivce().callGetParmMethod(RouterGetJsonApi.getDeviceDetail(null, instName), handler, 10, false, false);
    }

    /**
     * 删除设备
     *
     * @param instName 设备实例
     */
    public void deleteDevice(String instName) {
        // The delete request passes no handler, so its reply is not processed here. The row with
        // the matching InstName is removed locally right away, searching from the end, and later
        // polls reconcile the list with the router.
        CPEManage.getInstance().getCurrentCPEDeivce().callDeleteInstMethod(instName, null, 10, false);
        for (int i = observableList.size() - 1; i >= 0; i--) {
            if (observableList.get(i).routerDevice.get().getInstName().equals(instName)) {
                observableList.remove(i);
                break;
            }
        }
    }
}
