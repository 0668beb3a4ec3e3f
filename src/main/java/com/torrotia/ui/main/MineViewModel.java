/*
 * Backs the profile screen. initData copies the user name and app version into bindable fields,
 * and the click commands open the password, license, privacy, permission and contact pages in the
 * container activity by fragment class name. quitAccountClick calls signout on the repository and
 * shows a progress dialog while it runs. If the reply carries a result, it blanks the saved
 * password, clears app-wide data, opens login and closes this screen. Otherwise it shows the
 * server's error message.
 */
package com.torrotia.ui.main;

import android.app.Application;
import android.databinding.ObservableField;

import com.torrotia.app.AppApplication;
import com.torrotia.data.Repository;
import com.torrotia.entity.BaseEntity;
import com.torrotia.ui.contact.ContactFragment;
import com.torrotia.ui.login.LoginActivity;
import com.torrotia.ui.permission_desc.PermissionDescFragment;
import com.torrotia.ui.security_set.SecurityFragment;
import com.torrotia.ui.webview.WebviewFragment;
import com.torrotia.ui.webview.WebviewProtocalFragment;
import com.torrotia.utils.PackageUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MineViewModel extends BaseViewModel<Repository> {

    public MineViewModel(@android.support.annotation.NonNull Application application,Repository repository) {
        super(application,repository);
    }

    /**
     * Stays null until initData copies AppApplication.userName into it.
     */
    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> version = new ObservableField<>();

    public void initData(){
        userName.set(AppApplication.userName);
        version.set(PackageUtils.getVersionCode(getApplication()));
    }

    public BindingCommand editPasswordClick=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The canonical class name tells the container activity which fragment to host. Every
            // navigation command below uses the same pattern.
            startContainerActivity(SecurityFragment.class.getCanonicalName());
        }
    });

    public BindingCommand softLicenseClick=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(WebviewProtocalFragment.class.getCanonicalName());
        }
    });

    public BindingCommand privacyClick=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(WebviewFragment.class.getCanonicalName());
        }
    });

    public BindingCommand permissionDescriptionClick=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(PermissionDescFragment.class.getCanonicalName());
        }
    });

    public BindingCommand contactClick=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(ContactFragment.class.getCanonicalName());
        }
    });

    public BindingCommand quitAccountClick=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The first transformer sets the threads the call runs and is observed on, and the
            // second handles errors. Passing this ViewModel to doOnSubscribe hands it the
            // subscription's Disposable.
            model.signout().compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(MineViewModel.this)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Shown when the call is subscribed and dismissed in either onNext or
                            // onError, so the dialog closes on both paths.
                            showDialog("正在退出，请稍后...");
                        }
                    })
                    .subscribe(new DisposableObserver<BaseEntity<String>>() {
                        @Override
                        public void onNext(BaseEntity<String> response) {
                            dismissDialog();
                            // A null result counts as failure, and the error object's message is
                            // shown instead.
                            if (response.getResult()!=null){
                                // The password is blanked before the app data is cleared and login
                                // opens, so the stored value is empty by the time the login screen
                                // starts.
                                model.savePassword("");
                                AppApplication.clean();//清除AppApplication中的数据
                                startActivity(LoginActivity.class);
                                // Closes this screen after login has been started, so back does
                                // not return to the profile.
                                finish();
                            }else {
                                ToastUtils.showShort(response.getError().getMessage());
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Every error reaching this point shows the same network message.
                            ToastUtils.showShort("网络异常，请检查网络");
                            dismissDialog();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    });
}
