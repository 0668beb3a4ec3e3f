/*
 * Configures the contact screen's toolbar: light style, visible left icon, and the contact-us
 * title.
 */
package com.torrotia.ui.contact;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

public class ContactViewModel extends ToolbarViewModel {
    public ContactViewModel(@NonNull Application application) {
        super(application);
    }



    public void initToolbar() {
        //标题
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("联系我们");
    }
}
