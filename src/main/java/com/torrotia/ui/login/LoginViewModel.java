/*
 * Holds the login form state and runs the sign-in sequence. A button click validates the two
 * fields; then an oauth request, a sign-in request and a push registration run in turn, and each
 * starts only from the previous one's onNext. The oauth token, the sign-in result and the username
 * are kept in static AppApplication fields. Stored credentials from the Repository fill the fields
 * at construction and again whenever the activity calls initData. A pending push message set by
 * the activity is passed as a clone to MainActivity once push registration ends, whether it
 * succeeds or fails.
 */
package com.torrotia.ui.login;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.torrotia.app.AppApplication;
import com.torrotia.data.Repository;
import com.torrotia.entity.AliPush;
import com.torrotia.entity.AliPushMessage;
import com.torrotia.entity.BaseEntity;
import com.torrotia.entity.Oauth;
import com.torrotia.entity.SignIn;
import com.torrotia.push.AliPushHelper;
import com.torrotia.ui.forget_password.ForgetPasswordFragment;
import com.torrotia.ui.main.MainActivity;
import com.torrotia.ui.register.RegisterFragment;
import com.torrotia.utils.EncryptUtil;

import io.reactivex.observers.DisposableObserver;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginViewModel extends BaseViewModel<Repository> {
    //用户名的绑定
    public ObservableField<String> userName = new ObservableField<>("");

    //密码的绑定
    public ObservableField<String> password = new ObservableField<>("");

    /**
     * Set to VISIBLE or INVISIBLE by onFocusChangeCommand; its initial value is 0, which equals
     * View.VISIBLE.
     */
    public ObservableInt clearBtnVisibility = new ObservableInt();
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Push message taken from the activity's intent; setPush consumes it and sets it back to null
     * when it starts MainActivity.
     */
    public AliPushMessage message;

    public LoginViewModel(@NonNull Application application, Repository repository) {
        super(application, repository);
        initData();
    }
    public void initData(){
        userName.set(model.getUserName());
        password.set(model.getPassword());
    }

    public class UIChangeObservable {
        //密码开关观察者
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
    }

    //清除用户名
    public BindingCommand clearUserNameOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            userName.set("");
        }
    });

    //密码显示开关
    public BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Flips the stored flag, treating an unset value as false, so the first click yields
            // true and shows the password.
            uc.pSwitchEvent.setValue(uc.pSwitchEvent.getValue() == null || !uc.pSwitchEvent.getValue());
        }
    });

    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {

        @Override
        public void call(Boolean hasFocus) {
            if (hasFocus) {
                clearBtnVisibility.set(View.VISIBLE);
            } else {
                clearBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    //登录 按钮点击事件
    public BindingCommand loginOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            login();
        }
    });
    
    /**
     * Stops with a toast at the first empty field, checking the username before the password; the
     * request chain starts only when both fields have text.
     */
    private void login(){
        if(TextUtils.isEmpty(userName.get())) {
            ToastUtils.showShort("请输入账号！");
            return ;
        }
        if(TextUtils.isEmpty(password.get())){
            ToastUtils.showShort("请输入密码！");
            return ;
        }
        getOauth();
    }
    

// 注册按钮点击
    public  BindingCommand registerClick  = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
             startContainerActivity(RegisterFragment.class.getCanonicalName());
        }
    });
    // 忘记密码按钮点击
    public  BindingCommand forgetPasswordClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
          startContainerActivity(ForgetPasswordFragment.class.getCanonicalName());
        }
    });


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

     /**
     * 获取 oauth 接口
     */
    void getOauth(){
      // The body is a JSON object holding the username as typed and the password RSA-encrypted
      // with the public key kept in AppApplication.rsaPubKey.
      JSONObject json=new JSONObject();
      json.put("username",userName.get());
      json.put("password",EncryptUtil.rsaEncrypt(password.get(),AppApplication.rsaPubKey.getRsa()));
      String content=json.toJSONString();
      RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);
      model.oauth(body).compose(RxUtils.schedulersTransformer())//线程调度
        .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
            .doOnSubscribe(this)//请求与ViewModel周期同步
            .subscribe(new DisposableObserver<BaseEntity<Oauth>>() {
            @Override
            public void onNext(BaseEntity<Oauth> oauth) {   
               // On success the token goes into AppApplication.accessToken before getSignin runs;
               // a null result shows the response's error message and ends the chain.
               if(oauth.getResult()!=null){ 
                 AppApplication.accessToken=oauth.getResult().getToken();
                 getSignin();
               }else{
                 dismissDialog();
                 ToastUtils.showShort(oauth.getError().getMessage());
               }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtils.showShort("网络异常，请检查网络");
                dismissDialog();
            }

            @Override
            public void onComplete() {
            }
        });
    }

   /**
     * 获取 signin 接口
     */
    void getSignin(){
        model.signup().compose(RxUtils.schedulersTransformer())//线程调度
        .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
            .doOnSubscribe(this)//请求与ViewModel周期同步
            .subscribe(new DisposableObserver<BaseEntity<SignIn>>() {
            @Override
            public void onNext(BaseEntity<SignIn> signIn) { 
                // The dialog is dismissed before the result is checked, so both the success path
                // and the failure path close it.
                dismissDialog();
                if(signIn.getResult()!=null){
                  // Credentials are saved only after a successful sign-in, which is what lets
                  // initData refill them later; isTickout is reset to false here.
                  model.saveUserName(userName.get());
                  model.savePassword(password.get());
                  AppApplication.signIn = signIn.getResult();
                  AppApplication.userName=signIn.getResult().getUsername();
                  AppApplication.isTickout=false;
                  // Push registration starts only on success; a null result shows the server's
                  // error message and stops the chain.
                  setPush();
                }else{
                  ToastUtils.showShort(signIn.getError().getMessage());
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
    }


   /**
     * 获取 push 接口
     */
   public void setPush(){
        model.setPush(AliPushHelper.getDeviceId()).compose(RxUtils.schedulersTransformer())//线程调度
        .compose(RxUtils.exceptionTransformer())// 网络错误的异常转换
            .doOnSubscribe(this)//请求与ViewModel周期同步
            .subscribe(new DisposableObserver<BaseEntity<AliPush>>() {
            @Override
            public void onNext(BaseEntity<AliPush> aliPush) { 
                dismissDialog();
                     // The response content is never inspected, and onError repeats these same
                     // steps, so the account is bound and MainActivity opens whether or not device
                     // registration succeeds.
                     AliPushHelper.bindAccount( AppApplication.signIn.getUsername());
                     if(message!=null) {
                         Bundle bundle=new Bundle();
                         try {
                             // The bundle receives a clone of the message; if cloning throws, the
                             // bundle has no params entry but MainActivity still starts with it.
                             bundle.putSerializable("params", message.clone());
                         } catch (CloneNotSupportedException e) {
                             e.printStackTrace();
                         }
                         // Clearing the field keeps the same message from being forwarded again on
                         // a later login.
                         message=null;
                         startActivity(MainActivity.class,bundle);
                     }else{
                         startActivity(MainActivity.class);
                     }
                    // Closes the login screen after MainActivity has been started.
                    finish();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                 // Mirrors onNext, so a failed push registration still binds the account and
                 // continues to MainActivity.
                 AliPushHelper.bindAccount( AppApplication.signIn.getUsername());
                 dismissDialog();
                 if(message!=null) {
                     Bundle bundle=new Bundle();
                     try {
                         bundle.putSerializable("params", message.clone());
                     } catch (CloneNotSupportedException e1) {
                         e1.printStackTrace();
                     }
                     message=null;
                     startActivity(MainActivity.class,bundle);
                 }else{
                     startActivity(MainActivity.class);
                 }
                 finish();
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }

    
}
