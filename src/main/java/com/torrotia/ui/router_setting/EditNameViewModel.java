/*
 * Renames either the current router or a device attached to it, depending on the channel argument.
 * With channel "1", the new name goes through the Repository under the router's oid and, on
 * success, is stored in the app-wide router name map. Any other channel sends a set-parameter call
 * to the router with the mac and instance name; the reply lands in setDeviceNameCallback, which
 * hands the name to DeviceDetailViewModel. Both paths finish the screen on success. initData must
 * run before a save, and initToolbar must run before the device path because it creates the
 * handler.
 */
package com.torrotia.ui.router_setting;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.torrotia.app.AppApplication;
import com.torrotia.data.Repository;
import com.torrotia.entity.BaseEntity;
import com.torrotia.entity.MessageEntiry;
import com.torrotia.router.RouterSetJsonApi;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.device_manager.DeviceDetailViewModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import lib.router.business.CPEManage;
import lib.router.util.ZCallback;
import lib.router.util.ZNetResult;
import lib.router.util.ZResponse;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class EditNameViewModel extends ToolbarViewModel<Repository> {
    public ObservableField<String> editName = new ObservableField<>();
    /**
     * "1" selects the router rename path; any other value, including null, selects the device
     * path.
     */
    private String channel;
    private Handler handler;
    private String instName;
    private String mac;
    public BindingCommand saveClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Blank names are rejected before any dialog is shown or request is sent.
            if(TextUtils.isEmpty(editName.get())){
                ToastUtils.showShort("名称不能为空");
                return;
            }
            showDialog("正在修改，请稍候...");
            // Putting the constant first keeps a null channel on the device path instead of
            // throwing.
            if("1".equals(channel)){
                model.changeName(CPEManage.getInstance().getCurrentCPEDeivce().getOid(),editName.get()).compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(EditNameViewModel.this)
                        .subscribe(new DisposableObserver<BaseEntity<MessageEntiry>>() {
                            @Override
                            public void onNext(BaseEntity<MessageEntiry> baseEntiry) {
                                dismissDialog();
                                // A non-null result means success; otherwise the server's error
                                // message is shown.
                                if (baseEntiry.getResult() != null){
                                    // Updating the map lets the dashboard title show the new name
                                    // when it resumes.
                                    AppApplication.routerName.put(CPEManage.getInstance().getCurrentCPEDeivce().getOid(),editName.get());
                                    finish();
                                }else {
                                    ToastUtils.showShort(baseEntiry.getError().getMessage());
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                ToastUtils.showShort("网络异常，请检查网络");
                                dismissDialog();
                            }

                            @Override
                            public void onComplete() {
                                dismissDialog();
                            }
                        });
            }else{
                // On the device path, the progress dialog stays up until setDeviceNameCallback
                // dismisses it.
                CPEManage.getInstance().getCurrentCPEDeivce().callSetParmMethod(RouterSetJsonApi.setDeviceName(null,editName.get(),mac,instName),handler,10,false,false);
            }
        }
    });

    public EditNameViewModel(@android.support.annotation.NonNull Application application, Repository model) {
        super(application,model);
    }

    public void initToolbar(){
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("修改名称");
        handler = new Handler(setDeviceNameCallback);
    }

    public void initData(String name,String channel ,String instName,String mac){
        editName.set(name);
        this.channel = channel;
        this.instName = instName;
        this.mac = mac;
    }

    private ZCallback setDeviceNameCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // The dialog is dismissed first so it closes whether or not the call succeeded.
            dismissDialog();
            if(null != result && ZNetResult.RESULT_TYPE.RESULT_OK == result.resultTpe
                    && null != result.response && ZResponse.parseResponse(result.response).getResult()){
                // The new name is passed back through a static field for the device detail screen
                // to read.
                DeviceDetailViewModel.name = editName.get();
                finish();
            }else{
                ToastUtils.showShort("修改失败");
            }
        }
    };
}
