/*
 * Fetches the server's RSA public key during the splash and stores it in the static
 * AppApplication.rsaPubKey. The request goes through the RxUtils scheduler and exception
 * transformers, and the view model itself receives the subscription's Disposable via
 * doOnSubscribe.
 */
package com.torrotia.ui.splash;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import com.torrotia.app.AppApplication;
import com.torrotia.data.Repository;
import com.torrotia.entity.BaseEntity;
import com.torrotia.entity.RSAPubKey;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

import io.reactivex.observers.DisposableObserver;

import me.goldze.mvvmhabit.utils.RxUtils;

public class SplashViewModel extends ToolbarViewModel<Repository> {

    public SplashViewModel(@NonNull Application application, Repository model) {

        super(application, model);
    }

    public void initData() {

        model.getRsaPubKey()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new DisposableObserver<BaseEntity<RSAPubKey>>() {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseEntity<RSAPubKey> baseEntity) {

                        // A null result leaves any previously stored key unchanged.
                        if(baseEntity.getResult() != null) {

                            AppApplication.rsaPubKey = baseEntity.getResult();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                        // A failed request is only logged: there is no retry, and the stored key
                        // stays as it was.
                        Log.e("SplashViewModel", e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
