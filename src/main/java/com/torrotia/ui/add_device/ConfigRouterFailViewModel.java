/*
 * Backs the configuration-fail layout with two bindable click commands, startClick and bindClick,
 * and an initToolbar method. initToolbar sets the shared toolbar to the light style, passes 0 as
 * the left icon visibility and sets the title "网络配置".
 */
package com.torrotia.ui.add_device;

import android.app.Application;
import android.support.annotation.NonNull;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ConfigRouterFailViewModel extends ToolbarViewModel {

    public BindingCommand startClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    public BindingCommand  bindClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });


    public ConfigRouterFailViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(0);
        setTitleText("网络配置");
    }
}
