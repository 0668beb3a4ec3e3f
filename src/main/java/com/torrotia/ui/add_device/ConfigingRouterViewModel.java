/*
 * Toolbar view model for the configuring screen; it adds nothing to its base except the
 * constructor.
 */
package com.torrotia.ui.add_device;

import android.app.Application;
import android.support.annotation.NonNull;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

public class ConfigingRouterViewModel extends ToolbarViewModel {

    public ConfigingRouterViewModel(@NonNull Application application) { super(application); }
}
