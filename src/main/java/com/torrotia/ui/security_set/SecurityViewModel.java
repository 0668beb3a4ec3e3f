/*
 * Backs the security settings screen with two bindable commands. changePassword opens
 * ChangePasswordFragment directly. logout only posts true to showDialog, so SecurityFragment can
 * ask for confirmation before the logout screen opens. The fragment must call initToolbar, as it
 * does in initData, for the title, back icon and light style to appear.
 */
package com.torrotia.ui.security_set;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.change_password.ChangePasswordFragment;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class SecurityViewModel extends ToolbarViewModel {
    public SecurityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A SingleLiveEvent delivers each value once, so the confirmation is not shown again when the
     * fragment re-subscribes after a configuration change.
     */
    public SingleLiveEvent<Boolean> showDialog = new SingleLiveEvent<>();

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("安全设置");
    }
    public BindingCommand changePassword = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(ChangePasswordFragment.class.getCanonicalName());
        }
    });
    public BindingCommand logout = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // setValue is only allowed on the main thread, which is where binding click commands
            // run.
            showDialog.setValue(true);
        }
    });

}
