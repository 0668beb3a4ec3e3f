/*
 * Binds the device manager screen: a vertical list of device-manager items, fed by the view
 * model's observable list and item binding, under an included toolbar. The setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits, updates the toolbar model and the RecyclerView for the bits that apply, then runs the
 * toolbar binding. Slot 0 of the observed fields is the toolbar include and slot 1 is the view
 * model's list.
 */
package com.zy.irouter.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zy.irouter.R;

public class DeviceManagerFragmentBindingImpl extends DeviceManagerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: the include sits inside the root at slot 0 and its binding is slot
        // 2, while the RecyclerView is slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;

    // runtime flags
    private long mDirtyFlags = -1L;

    public DeviceManagerFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the three-slot array for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceManagerFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields; the root LinearLayout becomes deviceManager, and slot 2 becomes
        // the toolbar include.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (LayoutToolbarBinding) bindings[2]
            );
        this.deviceManager.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        // The layout's binding tags on the mapped views are cleared once each view is captured.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings, so a full invalidate redoes
                // every binding, the linear layout manager included.
                mDirtyFlags = 0x10L;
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
        // Bindings are also pending while the toolbar binding has work.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the adapter and id 3 is the view model; any other id is refused with false.
        if (2 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.torrotia.ui.device_manager.DeviceManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x4 is only in the 0x1e mask, so a new adapter runs the list setter again and
            // nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.torrotia.ui.device_manager.DeviceManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both 0x1e and 0x18, so a new view model refreshes the list and the toolbar
            // model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar binding on the same lifecycle owner.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the include and slot 1 is the list, matching the updateRegistration call in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((android.databinding.ObservableList<com.torrotia.ui.device_manager.DeviceManagerItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies in no mask, so this binding updates nothing for it, and the toolbar
                    // refreshes through executeBindingsOn(include).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.torrotia.ui.device_manager.DeviceManagerItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 falls under 0x1e. Example: an item added to the list gives flags 0x2, so
                    // only the adapter setter runs again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so changes during the
            // pass set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        com.torrotia.ui.device_manager.DeviceManagerViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        android.databinding.ObservableList<com.torrotia.ui.device_manager.DeviceManagerItemViewModel> viewModelObservableList = null;
        com.torrotia.ui.base.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;

        // 0x1e covers a list change, a new adapter, a new view model or a full invalidate.
        if ((dirtyFlags & 0x1eL) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                }
                // Points the list listener at the current list, or drops it when the view model is
                // null.
                updateRegistration(1, viewModelObservableList);
        }
        // 0x18 covers a new view model or a full invalidate; toolbarViewModel is a plain field, so
        // it is read only then.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // A null view model passes a null toolbar model to the include.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Vertical linear layout manager, set only on a full invalidate.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Item ids and the view holder factory are left null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs the toolbar's pending bindings after its model was set above.
        executeBindingsOn(include);
    }
}
