/*
 * Binds the router settings screen to its view model: a toolbar include, two text views for the
 * router name and id, and three clickable views that fire the view model's commands. Setters and
 * observable listeners only OR bits into mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits in one synchronized step and refreshes only the views whose bits are
 * set. The included toolbar binding is invalidated, given the lifecycle owner and executed
 * together with this one, so the two stay in step.
 */
package com.zy.irouter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.router_setting.RotuerSettingViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class RotuerSettingFragmentBindingImpl extends RotuerSettingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final Button mboundView5;

    static {
        // Seven binding slots: indexes 0 to 5 hold the tagged views of this layout, and index 6
        // holds the toolbar include, which setIncludes places inside the root view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {6},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = null;
    }

    public RotuerSettingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the seven-slot array that the private
        // constructor unpacks, so the slot indexes here must match sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RotuerSettingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 for routerName, 1 for the include and 2 for
        // routerId, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (LayoutToolbarBinding) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag after mapping removes the markers that were used to locate the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and every mask in executeBindings contains it, so
                // each view is rebound.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only id this layout accepts; any other id returns false so the
        // caller knows the value was not taken.
        if (3 == variableId) {
            setViewModel((RotuerSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RotuerSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks a replaced view model, and masks 0x18, 0x19 and 0x1c all contain it, so a
            // new model refreshes the commands, the name and the id.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the toolbar binding follows the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRouterName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelRouterId((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRouterName(ObservableField<String> ViewModelRouterName, int fieldId) {
        // A fieldId of 0 means the whole ObservableField changed, as after set(); it records 0x1
        // so that only the name branch runs again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        // Bit 0x2 is in none of the masks in executeBindings; the toolbar is refreshed through
        // executeBindingsOn(include) instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRouterId(ObservableField<String> ViewModelRouterId, int fieldId) {
        // Bit 0x4 routes a routerId change to the id branch only, through mask 0x1c.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during the
        // update sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModelToolbarViewModel = null;
        BindingCommand viewModelDeleteDeviceClick = null;
        BindingCommand viewModelChangeWebPassword = null;
        ObservableField<String> viewModelRouterName = null;
        RotuerSettingViewModel viewModel = mViewModel;
        BindingCommand viewModelEditNameClick = null;
        String viewModelRouterIdGet = null;
        String viewModelRouterNameGet = null;
        ObservableField<String> viewModelRouterId = null;

        // 0x1d joins the name (0x1), id (0x4), model (0x8) and full (0x10) bits. For example,
        // routerName.set(...) leaves flags at 0x1, which passes 0x19 but not 0x18 or 0x1c, so only
        // mboundView2's text is rewritten.
        if ((dirtyFlags & 0x1dL) != 0) {


            // The commands and the toolbar model are plain fields, so they are read again only
            // when the model is replaced or everything is invalid.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.deleteDeviceClick
                        viewModelDeleteDeviceClick = viewModel.deleteDeviceClick;
                        // read ViewModel.changeWebPassword
                        viewModelChangeWebPassword = viewModel.changeWebPassword;
                        // read ViewModel.editNameClick
                        viewModelEditNameClick = viewModel.editNameClick;
                        // read ViewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.routerName
                        viewModelRouterName = viewModel.routerName;
                    }
                    // Moves the slot 0 listener onto the current routerName field; with a null
                    // view model it registers null, and the text becomes null.
                    updateRegistration(0, viewModelRouterName);

                    if (viewModelRouterName != null) {
                        // read ViewModel.routerName.get()
                        viewModelRouterNameGet = viewModelRouterName.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.routerId
                        viewModelRouterId = viewModel.routerId;
                    }
                    // Does the same for routerId in slot 2, so later set() calls on the id reach
                    // onChangeViewModelRouterId.
                    updateRegistration(2, viewModelRouterId);

                    if (viewModelRouterId != null) {
                        // read ViewModel.routerId.get()
                        viewModelRouterIdGet = viewModelRouterId.get();
                    }
            }
        }
        // With a null view model these locals stay null, and those nulls are passed to the include
        // and to all three click adapters.
        if ((dirtyFlags & 0x18L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelEditNameClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelChangeWebPassword, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelDeleteDeviceClick, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelRouterNameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelRouterIdGet);
        }
        // Runs any pending toolbar bindings after this layout's own views are updated.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
