/*
 * Toolbar view model shared by both web page fragments; initToolbar sets the light style, shows
 * the left icon and uses the caller's title.
 */
package com.torrotia.ui.webview;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

public class WebviewViewModel extends ToolbarViewModel {

    public WebviewViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar(String title) {
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText(title);
    }

}
