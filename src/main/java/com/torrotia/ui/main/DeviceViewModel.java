/*
 * Drives the device list screen: while started it polls every five seconds, asking the server for
 * the account's routers and running a LAN search for routers nearby. Server results are merged
 * into observableList by oid, and each router's detail is fetched and stored both here and
 * app-wide. LAN results go into AppApplication.searchRouter, and a found router missing from the
 * account list raises showSearchRouterDialog. LoginHandle messages then stop polling, bind the
 * current device and restart polling. initToolbar must run before LoginHandle is used, because it
 * creates both handlers; deinit stops all updates.
 */
package com.torrotia.ui.main;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.app.AppApplication;
import com.torrotia.data.Repository;
import com.torrotia.entity.AliPushMessage;
import com.torrotia.entity.BaseEntity;
import com.torrotia.entity.ListHost;
import com.torrotia.entity.RouterDetailInfo;
import com.torrotia.entity.RouterInfo;
import com.torrotia.searchrouter.MessageData;
import com.torrotia.searchrouter.RouterSearchTask;
import com.torrotia.ui.add_device.PrepareFragment;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.messageConfig.MessageConfigFragment;
import com.zy.irouter.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import lib.router.logic.RouterWorkThread;
import lib.router.util.ZNetResult;
import lib.router.util.ZResponse;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceViewModel extends ToolbarViewModel<Repository>{
    public ItemBinding<DeviceItemViewModel> itemBinding = ItemBinding.of(3, R.layout.item_devices);
    //给RecyclerView添加ObservableList
    public ObservableList<DeviceItemViewModel> observableList = new ObservableArrayList<>();

    public SingleLiveEvent onRefreshFinish = new SingleLiveEvent();
    public ObservableBoolean listEmpty = new ObservableBoolean();
    public SingleLiveEvent<Boolean> showWebDialog = new SingleLiveEvent<>();
    /**
     * Carries the first LAN router that is not in the account's list.
     */
    public SingleLiveEvent<CPEDevice> showSearchRouterDialog = new SingleLiveEvent<>();
    /**
     * Last router list from the server; it is replaced only when a reply has a non-null result.
     */
    List<RouterInfo> routerInfoList = new ArrayList<>();
    /**
     * Details cached by oid, so that a router that reappears gets its last known detail at once
     * instead of a placeholder.
     */
    Map<String, RouterDetailInfo> routerDetailInfoList = new HashMap<>();
    Disposable disposable;
    /**
     * Set by deinit; every network callback checks it, so replies that arrive after deinit leave
     * the list alone.
     */
    boolean isStop = false;
    public LoginHandle loginHandle;
    /**
     * LoginHandle sets this back to false when a bind ends, when login fails and on message 4.
     */
    public boolean isShowSearchRouter = false;
    Handler handler;

    public DeviceViewModel(@NonNull Application application, Repository model) {
        super(application, model);
    }

    public void initToolbar() {
        setLight(false);
        setLeftIconVisible(View.GONE);
        setRightIconVisible(View.VISIBLE);
        setRightIcon(R.mipmap.home_add);
        setTitleText("i路由器");
        // Both handlers use the looper of the thread that calls initToolbar; bind results are
        // posted back through handler.
        loginHandle = new LoginHandle();
        handler = new Handler();
    }
    private AliPushMessage message;

    //初始化
    public void initBundle(AliPushMessage cacheBean) {
        // Kept until the detail of the router it names arrives, then consumed once.
        this.message = cacheBean;
    }

    public void initData(){
        // Cleared so that callbacks from the new poll are not dropped.
        isStop = false;
        // Disposing the old timer keeps repeated calls, such as after a bind, from running two
        // polls at once.
        if (disposable != null){
            disposable.dispose();
        }
        // The first tick fires immediately and the next ones every five seconds, all on the main
        // thread.
        Observable.interval(0, 5,TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so that initData and deinit can cancel this timer.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        searchRouter();
                        getDeviceList();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void deinit(){
        isStop = true;
        if (disposable != null){
            disposable.dispose();
        }
    }

    public void getDeviceList(){
        model.listHost()
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(DeviceViewModel.this).subscribe(new DisposableObserver<BaseEntity<ListHost>>() {
            @Override
            public void onNext(BaseEntity<ListHost> listHostBaseEntity) {
                // The loading dialog is dismissed on every outcome.
                dismissDialog();
                if(isStop){
                    return;
                }
                // A null result keeps the previous list and skips the row refresh, but the LAN
                // check below still runs against that older list.
                if (listHostBaseEntity.getResult() != null){
                    routerInfoList.clear();
                    List<RouterInfo> list = listHostBaseEntity.getResult().getRouters();
                    if (list != null){
                        for (RouterInfo routerInfo : list){
                            AppApplication.routerName.put(routerInfo.getOid(),routerInfo.getName());
                        }
                        routerInfoList.addAll(list);
                    }
                    refreshDeviceList();
                }

                // Example: the search found A and B and the account lists only A, so the dialog
                // gets B. Only the first unlisted router in map order is sent per reply, and it is
                // sent again on each poll while it stays unlisted.
                for (String s: AppApplication.searchRouter.keySet()){
                    boolean inOidList = false;
                    for (RouterInfo routerInfo : routerInfoList){
                        if (s.equals(routerInfo.getOid())){
                            inOidList = true;
                            break;
                        }
                    }
                    if (!inOidList){
                        showSearchRouterDialog.setValue(AppApplication.searchRouter.get(s));
                        break;
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissDialog();
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }

    public void refreshDeviceList(){
        if(isStop){
            return;
        }
        // An empty list clears every row and sets listEmpty.
        if(routerInfoList != null && !routerInfoList.isEmpty()){
            //移除界面已经不存刚的RouterInfo，或更新存在的RouterInfo信息

            listEmpty.set(false);//直接刷新界面，需要优化
            for(RouterInfo routerInfo: routerInfoList){
                // The detail of every listed router is fetched again on every pass, so once per
                // router every five seconds.
                getRouterDetail(routerInfo.getOid(), routerInfo.getAk());
                boolean isSame = false;
                for(DeviceItemViewModel item: observableList){
                    if(routerInfo.getOid().equals(item.oid)){
                        // An existing row gets the new record, and its detail stays until the new
                        // fetch returns.
                        item.refresh(routerInfo, null);
                        isSame = true;
                        break;
                    }
                }
                if(!isSame){
                    //列表不存在，直接添加
                    RouterDetailInfo detailInfo;
                    // A new row uses the cached detail if there is one, otherwise a placeholder
                    // with status -1.
                    if(routerDetailInfoList.containsKey(routerInfo.getOid())){
                        detailInfo = routerDetailInfoList.get(routerInfo.getOid());
                    }else{
                        detailInfo = new RouterDetailInfo();
                        detailInfo.setStatus(-1);//代表正在获取详情
                    }
                    DeviceItemViewModel itemViewModel = new DeviceItemViewModel(DeviceViewModel.this, routerInfo, detailInfo);
                    observableList.add(itemViewModel);
                }
            }
            // Walking backwards lets removal go ahead without shifting indices not yet checked;
            // with three rows, removing index 2 leaves 1 and 0 where they were.
            for(int i=observableList.size()-1; i>=0; i--){
                boolean isExit = false;
                for(RouterInfo routerInfo: routerInfoList){
                    if(observableList.get(i).oid.equals(routerInfo.getOid())){
                        isExit = true;
                        break;
                    }
                }
                if(!isExit){
                    observableList.remove(i);
                }
            }

        }else{
            observableList.clear();
            listEmpty.set(true);//直接刷新界面，需要优化
        }
    }

    public void getRouterDetail(String oid, String ak) {
        if(isStop){
            return;
        }

        model.getRouterDetail(oid, ak)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(DeviceViewModel.this)
                .subscribe(new DisposableObserver<BaseEntity<RouterDetailInfo>>() {
                    @Override
                    public void onNext(BaseEntity<RouterDetailInfo> detaiInfo) {
                        if(isStop){
                            return;
                        }
                        // A reply with no result changes nothing.
                        if (detaiInfo.getResult() != null){
                            AppApplication.routerDetailInfoList.put(oid, detaiInfo.getResult());
                            routerDetailInfoList.put(oid, detaiInfo.getResult());
                            // Every row with this oid gets the new detail.
                            for(DeviceItemViewModel item: observableList){
                                if(oid.equals(item.oid)){
                                    item.detailInfoObservable.set(detaiInfo.getResult());
                                }
                            }
                            // A pending push whose getO equals this router's oid opens the message
                            // config screen once, because message is cleared. If the clone fails,
                            // the screen opens without "params".
                            if (message != null && message.getO().equals(detaiInfo.getResult().getOid())){
                                Bundle bundle = new Bundle();
                                try {
                                    bundle.putSerializable("params", (AliPushMessage) message.clone());
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                                message = null;
                                bundle.putSerializable("device", detaiInfo.getResult());
                                startContainerActivity(MessageConfigFragment.class.getCanonicalName(), bundle);
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public int getItemPosition(DeviceItemViewModel itemViewModel){
        // Returns -1 for an item that is not in the list.
        return observableList.indexOf(itemViewModel);
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only signals the view that the refresh is done; new data still comes from the
            // five-second poll.
            onRefreshFinish.call();
        }
    });
    public BindingCommand addDeviceClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Same screen as the toolbar's right icon.
            startContainerActivity(PrepareFragment.class.getCanonicalName());
        }
    });

    @Override
    protected void rightIconOnClick() {
        startContainerActivity(PrepareFragment.class.getCanonicalName());
    }

    Handler.Callback searchCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            //添加到路由器搜索列表
            AppApplication.searchRouter.clear();
            // The reply is expected to carry a JSONArray of router objects.
            JSONArray jsonArray = (JSONArray) msg.obj;
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The opt getters do not throw when a field is missing.
                    CPEDevice cpeDevice = new CPEDevice(jsonObject.optString("Oid"),
                            jsonObject.optString("Hostname"), jsonObject.optString("ModelName"),
                            jsonObject.optString("ipAddress"), jsonObject.optString("Cookie"),
                            jsonObject.optString("SoftwareVersion"), jsonObject.optString("Encryption"),
                            jsonObject.optString("Status"));
                    // Every router found by the search is marked in the LAN and online, on the
                    // fixed port 19998.
                    cpeDevice.setInLAN(true);
                    cpeDevice.setOnline(true);
                    cpeDevice.setPort(19998);
                    cpeDevice.setBindStatusFromSearch(jsonObject.optInt("BindStatus"));
                    // Keyed by oid, so a repeated oid replaces the earlier entry.
                    AppApplication.searchRouter.put(cpeDevice.getOid(), cpeDevice);

                    // Each found router also updates the current device. A matching oid takes the
                    // LAN address, encryption and port. A different oid marks the current device
                    // as not in the LAN, unless it was found earlier in this reply. An empty array
                    // leaves it unchanged.
                    CPEDevice currentDevice = CPEManage.getInstance().getCurrentCPEDeivce();
                    if(currentDevice != null){
                        if(currentDevice.getOid().equals(cpeDevice.getOid())){
                            currentDevice.setCPEAddress(cpeDevice.getCPEAddress());
                            currentDevice.setInLAN(true);
                            currentDevice.setEncryption(cpeDevice.getEncryption());
                            currentDevice.setPort(19998);
                        }else if(!AppApplication.searchRouter.containsKey(currentDevice.getOid())){
                            currentDevice.setInLAN(false);
                        }
                    }
                } catch (JSONException e) {
                    // Only an element that is not a JSON object throws, and it is skipped while
                    // the rest are still read.
                    e.printStackTrace();
                }
            }

            // Returning true marks the message as handled.
            return true;
        }
    };

    public void searchRouter() {
        // The work thread is started on the first search.
        if (!RouterWorkThread.getInstance().isAlive()) {
            RouterWorkThread.getInstance().start();
        }

        MessageData messageData = new MessageData();
        // The reply comes back through a handler that the work thread builds around
        // searchCallback.
        messageData.setHandler(RouterWorkThread.getInstance().getMyHandler(searchCallback));
        // The search task gets three tries.
        messageData.setTryTimes(3);
        messageData.setType(0);
        new RouterSearchTask().execute(messageData);
    }

    class LoginHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1: polling stops while login runs, so list updates do not run during
                    // it.
                    showDialog("登陆中...");
                    deinit();
                    break;
                case 2:
                    showDialog("正在绑定...");
                    // Message 2: binds the current device using the app's access token.
                    CPEManage.getInstance().getCurrentCPEDeivce().bind(new CPEDevice.BindResultListener() {
                        @Override
                        public void onBindResult(CPEDevice device, ZNetResult result) {
                            // The result is posted to handler, so the dialog, polling and toasts
                            // run on the thread that called initToolbar.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    isShowSearchRouter = false;
                                    dismissDialog();
                                    // 登录时停止的轮询在绑定结束后恢复
                                    initData();
                                    // Success needs a result, a RESULT_OK type, a response, and a
                                    // parsed response whose result is true.
                                    if (result != null && ZNetResult.RESULT_TYPE.RESULT_OK == result.resultTpe
                                            && result.response != null && ZResponse.parseResponse(result.response).getResult()) {
                                        ToastUtils.showShort("绑定成功");
                                    } else {
                                        // Stays 0 if the response has no error object or no code,
                                        // which leads to the generic failure message.
                                        int errCode = 0;
                                        if (result != null && result.response != null) {
                                            try {
                                                JSONObject errObj = result.response.getJSONObject("error");
                                                errCode = errObj.getInt("code");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Codes -32018 and -32098 each get their own message,
                                            // and any other code gets the retry message.
                                            if (errCode == -32018) {
                                                //已被绑定
                                                ToastUtils.showShort("设备已被绑定");
                                            } else if (errCode == -32098) {
                                                ToastUtils.showShort("连接服务器异常");
                                            } else {
                                                ToastUtils.showShort("绑定失败，请重试");
                                            }
                                        } else {
                                            ToastUtils.showShort("绑定失败，请重试");
                                        }
                                    }
                                }
                            });

                        }
                    }, AppApplication.accessToken);
                    break;
                case 3:
                    // Message 3: login failed, so polling restarts and the dialog closes.
                    initData();
                    ToastUtils.showShort("登陆失败");
                    dismissDialog();
                    isShowSearchRouter = false;
                    break;
                case 4:
                    // Message 4 only clears the search dialog flag.
                    isShowSearchRouter = false;
                    break;

                default:
                    break;
            }
        }
    }
}
