/*
 * View model for the router-binding layout. Its only behaviour is initToolbar, which sets a light
 * toolbar titled "网络配置".
 */
package com.torrotia.ui.add_device;

import android.app.Application;
import android.support.annotation.NonNull;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

public class BindingRouterViewModel extends ToolbarViewModel {

    public BindingRouterViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(0);
        setTitleText("网络配置");
    }
}
