/*
 * An empty ViewModel for the shopping screen. Its two constructors allow building it with or
 * without a model, and it adds no state or behaviour of its own.
 */
package com.torrotia.ui.main;

import android.app.Application;
import android.support.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class ShoppingViewModel extends BaseViewModel {
    public ShoppingViewModel(@NonNull Application application) {
        super(application);
    }

    public ShoppingViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }
}
