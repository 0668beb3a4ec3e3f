/*
 * Toolbar view model for the permission page: initToolbar, called from the fragment's initData,
 * turns on the light style, shows the left icon and sets the page title.
 */
package com.torrotia.ui.permission_desc;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

public class PermissionDescViewModel extends ToolbarViewModel {
    public PermissionDescViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar() {
        //标题
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("权限说明");
    }
}
