/*
 * Backs the router settings screen. It shows the router name and id that the screen sets, opens
 * the rename form in router mode and the web password page, and unbinds the router. A delete tap
 * only raises showDialog for the screen to confirm. unbindRouter then sends a reboot command to
 * the device without handling the reply, asks the Repository to unbind the router's oid, and
 * returns to MainActivity on success.
 */
package com.torrotia.ui.router_setting;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.data.Repository;
import com.torrotia.entity.BaseEntity;
import com.torrotia.entity.MessageEntiry;
import com.torrotia.router.RouterSetJsonApi;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.change_web_password.ChanageWebPasswordFragment;
import com.torrotia.ui.main.MainActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import lib.router.business.CPEManage;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class RotuerSettingViewModel extends ToolbarViewModel<Repository> {
    public ObservableField<String> routerName = new ObservableField<>();
    public ObservableField<String> routerId = new ObservableField<>();
    public SingleLiveEvent<String> editName = new SingleLiveEvent<>();
    /**
     * Single-shot event that asks the screen to confirm deletion.
     */
    public SingleLiveEvent<Boolean> showDialog = new SingleLiveEvent<>();

    public BindingCommand deleteDeviceClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showDialog.setValue(true);
        }
    });

    public BindingCommand editNameClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Channel "1" makes EditNameViewModel rename the router through the Repository; inst
            // and mac are not passed because that path does not use them.
            bundle.putString("channel","1");
            bundle.putString("name",routerName.get());
            startContainerActivity(EditNameFragment.class.getCanonicalName(),bundle);
        }
    });

    public BindingCommand changeWebPassword = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(ChanageWebPasswordFragment.class.getCanonicalName());
        }
    });

    public RotuerSettingViewModel(@NonNull Application application, Repository model) {
        super(application, model);
    }

    public void initToolbar(){
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("路由器设置");
    }

    public void setRouterId(String id){
        routerId.set(id);
    }

    public void setRouterName(String name){
        routerName.set(name);
    }

    public void setReboot(){
        // A null handler means the device's reply to the reboot is not handled here.
        CPEManage.getInstance().getCurrentCPEDeivce().callSetParmMethod(RouterSetJsonApi.setRouterReboot(null),null,10,false,false);
    }

    public void unbindRouter(){
        // The reboot is sent before the unbind request, whatever the unbind's outcome.
        setReboot();
        model.unbindRouter(CPEManage.getInstance().getCurrentCPEDeivce().getOid()).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog("正在删除，请稍后...");
                    }
                })
                .subscribe(new DisposableObserver<BaseEntity<MessageEntiry>>() {
                    @Override
                    public void onNext(BaseEntity<MessageEntiry> baseEntiry) {
                        // A non-null result means the unbind succeeded, so the app returns to
                        // MainActivity and this screen finishes.
                        if (baseEntiry.getResult() != null){
                            startActivity(MainActivity.class);
                            finish();
                        }else {
                            ToastUtils.showShort(baseEntiry.getError().getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        ToastUtils.showShort("网络异常，请检查网络");
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });

    }
}
