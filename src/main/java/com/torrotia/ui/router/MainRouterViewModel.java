/*
 * Backs the router dashboard. It polls the current CPE device for WAN upload and download rates
 * every three seconds and publishes them to bound text fields, opens the settings, Wi-Fi, WAN and
 * device screens, and handles reboot. Device replies arrive through two Handlers wrapping the
 * ZCallback objects; initToolbar creates those Handlers, so it must run before getWanRate or
 * setReboot. The isStop flag is set by cancelGetWanRate and cleared by getWanRate, and it makes
 * both callbacks drop replies while the screen is stopped. A reboot runs from rebootObservable
 * through the fragment's confirm dialog to setReboot.
 */
package com.torrotia.ui.router;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.app.AppApplication;
import com.torrotia.router.RouterGetJsonApi;
import com.torrotia.router.RouterSetJsonApi;
import com.torrotia.router.RouterUtils;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.device_manager.DeviceManagerActivity;
import com.torrotia.ui.router_setting.RouterSettingFragment;
import com.torrotia.ui.wan_set.WanFragment;
import com.torrotia.ui.wifi.WifiConfigFragment;
import com.zy.irouter.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import lib.router.business.CPEManage;
import lib.router.util.ZCallback;
import lib.router.util.ZNetResult;
import lib.router.util.ZResponse;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class MainRouterViewModel extends ToolbarViewModel {
    /**
     * Subscription of the three-second polling timer; it is replaced on each getWanRate call and
     * disposed by cancelGetWanRate.
     */
    Disposable disposable;
    /**
     * Timer started after a successful reboot reply; onCleared disposes it so finish is not called
     * from a cleared viewmodel.
     */
    Disposable rebootDisposable;
    Handler getRateHandler;
    Handler rebootHandler;
    /**
     * Single-shot event that asks the fragment to show the reboot confirmation dialog.
     */
    SingleLiveEvent<Boolean> showDialog = new SingleLiveEvent<>();
    /**
     * The fragment shows its progress dialog while this is true and dismisses it when false; the
     * rate callback resets it to false.
     */
    SingleLiveEvent<Boolean> showProgressDialog = new SingleLiveEvent<>();
    public ObservableField<String> uprateObservable = new ObservableField<>();
    public ObservableField<String> downrateObservable = new ObservableField<>();
    /**
     * True while the screen is stopped; both callbacks return early while it is set.
     */
    boolean isStop = false;
    public BindingCommand wifiSettingObservable = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(WifiConfigFragment.class.getCanonicalName());
        }
    });
    public BindingCommand wanSettingObservable = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(WanFragment.class.getCanonicalName());
        }
    });
    public BindingCommand deviceManagerObservable = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(DeviceManagerActivity.class);
        }
    });
    public BindingCommand rebootObservable = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showDialog.setValue(true);
        }
    });

    public MainRouterViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar(){
        setLight(false);
        setLeftIconVisible(View.VISIBLE);
        setRightIconVisible(View.VISIBLE);
        setRightIcon(R.mipmap.router_site);
        // The title is looked up by the current device's oid in the app-wide name map, so a
        // current device must be set before this runs.
        setTitleText(AppApplication.routerName.get(CPEManage.getInstance().getCurrentCPEDeivce().getOid()));
        // These handlers route replies from the device calls to the callbacks below, so polling
        // and reboot both depend on this method having run.
        getRateHandler = new Handler(getRateCallback);
        rebootHandler = new Handler(rebootCallback);
        // Placeholder rates shown until the first successful poll.
        uprateObservable.set("0kb/s");
        downrateObservable.set("0kb/s");
    }

    @Override
    protected void rightIconOnClick() {
        super.rightIconOnClick();
        startContainerActivity(RouterSettingFragment.class.getCanonicalName());
    }

    public void getWanRate(){
        // The title is refreshed on each resume, so a router name changed through
        // EditNameViewModel appears on return.
        setTitleText(AppApplication.routerName.get(CPEManage.getInstance().getCurrentCPEDeivce().getOid()));
        isStop = false;
        // Disposing first keeps only one polling timer alive if this runs twice without a cancel
        // in between.
        if(null != disposable){
            disposable.dispose();
        }
        // The timer fires at once and then every 3 seconds on the main thread, and each tick
        // issues one getRate request.
        Observable.interval(0,3,TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                getRate();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void cancelGetWanRate(){
        isStop = true;
        dismissDialog();
        if(null != disposable){
            disposable.dispose();
        }
    }

    public void getRate(){
        // The request is skipped when no device is current, as after the activity or fragment has
        // cleared it.
        if(null != CPEManage.getInstance().getCurrentCPEDeivce()){
            CPEManage.getInstance().getCurrentCPEDeivce().callGetParmMethod(RouterGetJsonApi.getWanRate(null),getRateHandler,10,false,false);
        }
    }

    private ZCallback getRateCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // Drops replies that arrive after cancelGetWanRate.
            if(isStop){
                return;
            }
            if(null != result && ZNetResult.RESULT_TYPE.RESULT_OK == result.resultTpe){
                if(null != result.response && ZResponse.parseResponse(result.response).getResult()){
                    try {
                        // The rates sit in the ParamList array of the first element of "result"
                        // and are read by parameter name through RouterUtils.
                        JSONArray array = result.response.getJSONArray("result").getJSONObject(0).getJSONArray("ParamList");
                        uprateObservable.set(RouterUtils.getValue(array,"UpRate"));
                        downrateObservable.set(RouterUtils.getValue(array,"DownRate"));
                        // getValue is null until the event has been set, hence the null check
                        // before unboxing.
                        if(null != showProgressDialog.getValue() && showProgressDialog.getValue()){
                            // doOnSubscribe shows the completion message right away, and when the
                            // 3 second timer fires, the message is dismissed on the main thread.
                            Observable.timer(3, TimeUnit.SECONDS).doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    showDialog("路由器重启完成");
                                }
                            }).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            dismissDialog();
                                        }
                                    });
                            // Reset so later polls do not repeat the completion message.
                            showProgressDialog.setValue(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only the reboot timer is disposed here; the polling subscription is left to
        // cancelGetWanRate.
        if(null != rebootDisposable){
            rebootDisposable.dispose();
        }
    }

    public void setReboot(){
        // The reply reaches rebootCallback through rebootHandler, with the same 10 and false,
        // false arguments that the polling call uses.
        CPEManage.getInstance().getCurrentCPEDeivce().callSetParmMethod(RouterSetJsonApi.setRouterReboot(null),rebootHandler,10,false,false);
    }

    private ZCallback rebootCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // A reply that arrives while the screen is stopped is dropped, including the failure
            // toast.
            if(isStop){
                return;
            }
            if(null != result && ZNetResult.RESULT_TYPE.RESULT_OK == result.resultTpe
                    && null != result.response && ZResponse.parseResponse(result.response).getResult()){
                // On success the completion message shows at once and the screen finishes 5
                // seconds later; the disposable is kept so onCleared can cancel it.
                rebootDisposable = Observable.timer(5, TimeUnit.SECONDS).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog("路由器重启完成");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                finish();
                            }
                        });
            }else{
                // Shown for a null result, a non-OK result type, a missing response or a false
                // result flag.
                ToastUtils.showShort("重启失败，请重试");
            }
        }
    };
}
