/*
 * Binds the WAN status screen one way from its view model, with no inverse listeners, since the
 * views only display. A state text, a mode text, and the IP address, subnet mask and gateway of a
 * single WanInfo object fill six text views. A clickable row runs the next command, and the
 * included toolbar gets the toolbar view model. onFieldChange sets per-observable bits in
 * mDirtyFlags, while setViewModel and invalidateAll set broader ones. executeBindings reads only
 * the values named by the set bits before writing the matching views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrotia.entity.WanInfo;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.wan_set.WanViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class WanFragmentBindingImpl extends WanFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root and views 1 to 6, with the toolbar binding at index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {7},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;

    public WanFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WanFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observable ids: wanInfo 0, wanState 1, wanMode 2, toolbar 3.
        super(bindingComponent, root, 4
            , (LayoutToolbarBinding) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Begins dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the catch-all bit 0x20 is set, and every mask in executeBindings includes
                // it.
                mDirtyFlags = 0x20L;
        }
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
        // Accepts only id 3, the id setViewModel notifies; other ids report false.
        if (3 == variableId) {
            setViewModel((WanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed; the next pass then writes null text to all five data-bound text views.
     */
    @Override
    public void setViewModel(@Nullable WanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Here the toolbar is id 3, and its dirty bit 0x8 is outside every read mask, so a toolbar
     * change only reruns a pass ending in executeBindingsOn(include).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWanInfoObservable((ObservableField<WanInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelWanStateObservable((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelWanModeObservable((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Responds only to fieldId 0, the notice ObservableField sends on set. set ignores the same
     * reference, so changing fields inside the held WanInfo without a new object leaves the three
     * address views stale.
     */
    private boolean onChangeViewModelWanInfoObservable(ObservableField<WanInfo> ViewModelWanInfoObservable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelWanStateObservable(ObservableField<java.lang.String> ViewModelWanStateObservable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelWanModeObservable(ObservableField<java.lang.String> ViewModelWanModeObservable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Flags are taken and cleared under the lock so changes during the pass wait for the next one.
     * Example: the view model puts a new WanInfo into wanInfoObservable, setting 0x1. 0x37 and
     * 0x31 match while 0x32, 0x30 and 0x34 do not, so only the IP, mask and gateway views are
     * rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModelToolbarViewModel = null;
        ObservableField<WanInfo> viewModelWanInfoObservable = null;
        WanViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelWanStateObservable = null;
        java.lang.String viewModelWanModeObservableGet = null;
        boolean viewModelJavaLangObjectNull1 = false;
        BindingCommand viewModelNextClick = null;
        WanInfo viewModelWanInfoObservableGet = null;
        java.lang.String viewModelWanStateObservableGet = null;
        ObservableField<java.lang.String> viewModelWanModeObservable = null;
        java.lang.String viewModelWanInfoObservableIPAddress = null;
        boolean viewModelJavaLangObjectNull4 = false;
        java.lang.String viewModelWanInfoObservableSubnetMask = null;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelWanInfoObservableJavaLangObjectNull = false;
        java.lang.String viewModelWanInfoObservableGateway = null;

        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel != null ? viewModel.wanInfoObservable : null
                viewModelWanInfoObservableJavaLangObjectNull = (viewModel) != (null);
                if (viewModelWanInfoObservableJavaLangObjectNull) {
                    // read viewModel.wanInfoObservable
                    viewModelWanInfoObservable = viewModel.wanInfoObservable;
                }
                // Points local id 0 at the current wanInfoObservable, or at nothing when the view
                // model is null.
                updateRegistration(0, viewModelWanInfoObservable);


                if (viewModelWanInfoObservable != null) {
                    // read viewModel.wanInfoObservable.get()
                    viewModelWanInfoObservableGet = viewModelWanInfoObservable.get();
                }


                // A null WanInfo leaves all three strings null, which blanks the address views.
                if (viewModelWanInfoObservableGet != null) {
                    // read viewModel.wanInfoObservable.get().IPAddress
                    viewModelWanInfoObservableIPAddress = viewModelWanInfoObservableGet.getIPAddress();
                    // read viewModel.wanInfoObservable.get().Gateway
                    viewModelWanInfoObservableGateway = viewModelWanInfoObservableGet.getGateway();
                    // read viewModel.wanInfoObservable.get().SubnetMask
                    viewModelWanInfoObservableSubnetMask = viewModelWanInfoObservableGet.getSubnetMask();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel != null ? viewModel.wanStateObservable : null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // read viewModel.wanStateObservable
                    viewModelWanStateObservable = viewModel.wanStateObservable;
                }
                updateRegistration(1, viewModelWanStateObservable);


                if (viewModelWanStateObservable != null) {
                    // read viewModel.wanStateObservable.get()
                    viewModelWanStateObservableGet = viewModelWanStateObservable.get();
                }
            }
            // toolbarViewModel and nextClick are plain fields, reread only on bit 0x10 or 0x20.
            if ((dirtyFlags & 0x30L) != 0) {

                    // read viewModel != null
                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                // read viewModel != null ? viewModel.toolbarViewModel : null
                if (viewModelJavaLangObjectNull4) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
                // read viewModel != null ? viewModel.nextClick : null
                viewModelNextClick = ((viewModel) != (null)) ? viewModel.nextClick : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel != null ? viewModel.wanModeObservable : null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.wanModeObservable
                    viewModelWanModeObservable = viewModel.wanModeObservable;
                }
                updateRegistration(2, viewModelWanModeObservable);


                if (viewModelWanModeObservable != null) {
                    // read viewModel.wanModeObservable.get()
                    viewModelWanModeObservableGet = viewModelWanModeObservable.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            include.setToolbarViewModel(viewModelToolbarViewModel);
            // The click target is the inner LinearLayout mboundView5.
            ViewAdapter.onClickCommand(this.mboundView5, viewModelNextClick, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelWanStateObservableGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelWanModeObservableGet);
        }
        // The three address views share one mask because all their values come from the one
        // WanInfo read above.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelWanInfoObservableIPAddress);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelWanInfoObservableSubnetMask);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelWanInfoObservableGateway);
        }
        // Toolbar bindings run last, after its view model is set.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.wanInfoObservable
        flag 1 (0x2L): viewModel.wanStateObservable
        flag 2 (0x4L): viewModel.wanModeObservable
        flag 3 (0x8L): include
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
