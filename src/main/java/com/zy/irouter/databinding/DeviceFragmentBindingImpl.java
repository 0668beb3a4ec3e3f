/*
 * Binds the device screen: a two-column grid of device items fed by the view model's observable
 * list and item binding, an empty-state panel with an add-device button, a pull-to-refresh
 * container and an included toolbar. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, updates only the views each
 * bit affects, and then runs the toolbar binding. The view model's listEmpty flag and
 * observableList are watched in local field slots 0 and 2, and changes reported in slot 1 come
 * from the toolbar binding.
 */
package com.zy.irouter.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zy.irouter.R;

public class DeviceFragmentBindingImpl extends DeviceFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: the toolbar include is placed inside the view at slot 1, and its
        // binding lands in slot 6, which the private constructor casts to LayoutToolbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {6},
            new int[] {R.layout.layout_toolbar});
        // No views are looked up by id; every bound view is reached through its slot in the mapped
        // array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;

    // runtime flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns the seven-slot array that the private
     * constructor reads.
     */
    public DeviceFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeviceFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields (listEmpty, the toolbar include and
        // observableList); slot 2 is the refresh layout, which the base class holds as
        // twinklingRefreshLayout.
        super(bindingComponent, root, 3
            , (LayoutToolbarBinding) bindings[6]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each mapped view carries a binding tag from the layout, and that tag is cleared here
        // once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Starts with every binding pending, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask tested in executeBindings,
                // so this one bit forces a full pass, including the grid layout manager, which
                // only this bit triggers.
                mDirtyFlags = 0x20L;
        }
        // Invalidates the toolbar binding as well, so it also redoes all of its bindings on the
        // next pass.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any local bit is set or if the included toolbar has work of
            // its own.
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
        // Variable id 2 is the adapter and 3 is the view model; any other id returns false, so the
        // caller knows the value was not accepted.
        if (2 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.torrotia.ui.main.DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x8 marks the adapter, and only the 0x3c mask in executeBindings includes it, so
            // setting the adapter reattaches the list but leaves visibility and commands alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        // Rebinding is deferred, so several setters in a row end up in one executeBindings pass.
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.torrotia.ui.main.DeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 marks the view model, which feeds every value read in executeBindings; it sits
            // in the 0x3c, 0x31 and 0x30 masks.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the toolbar binding so that it observes with the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (0 for listEmpty, 2 for
        // observableList) or slot 1 for the toolbar include.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListEmpty((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelObservableList((android.databinding.ObservableList<com.torrotia.ui.main.DeviceItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListEmpty(android.databinding.ObservableBoolean ViewModelListEmpty, int fieldId) {
        // fieldId 0 means the observable as a whole changed; any other field id sets no bit and
        // returns false, which tells the base class nothing here changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 sits in none of the masks in executeBindings, so a toolbar change only
                    // matters through executeBindingsOn(include).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.torrotia.ui.main.DeviceItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 falls under the 0x3c mask, so a list change runs the adapter setter
                    // again with the current list.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelListEmptyGet = false;
        int viewModelListEmptyViewVISIBLEViewGONE = 0;
        com.torrotia.ui.base.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        com.torrotia.ui.main.DeviceViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelAddDeviceClickAndroidViewViewOnClickListenerNull = null;
        android.databinding.ObservableList<com.torrotia.ui.main.DeviceItemViewModel> viewModelObservableList = null;
        int viewModelListEmptyViewGONEViewVISIBLE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        android.databinding.ObservableBoolean viewModelListEmpty = null;

        // 0x3c covers a list change, a new adapter, a new view model or a full invalidate; any of
        // them means itemBinding and observableList are read again.
        if ((dirtyFlags & 0x3cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                }
                // Moves the list listener onto whatever list is current; with a null view model
                // the list is null and the old listener is dropped.
                updateRegistration(2, viewModelObservableList);
        }
        // 0x31 covers a listEmpty change, a new view model or a full invalidate.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.listEmpty
                    viewModelListEmpty = viewModel.listEmpty;
                }
                updateRegistration(0, viewModelListEmpty);


                // With no view model or no listEmpty, viewModelListEmptyGet stays false, which
                // shows the list and hides the empty panel.
                if (viewModelListEmpty != null) {
                    // read viewModel.listEmpty.get()
                    viewModelListEmptyGet = viewModelListEmpty.get();
                }
            if((dirtyFlags & 0x31L) != 0) {
                // Bits 0x40 to 0x200 are set only on this local copy and record which branch of
                // the two visibility choices was taken.
                if(viewModelListEmptyGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.listEmpty.get() ? View.VISIBLE : View.GONE
                viewModelListEmptyViewVISIBLEViewGONE = ((viewModelListEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.listEmpty.get() ? View.GONE : View.VISIBLE
                viewModelListEmptyViewGONEViewVISIBLE = ((viewModelListEmptyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x30 covers a new view model or a full invalidate; the commands and toolbar model are
        // plain fields, so they are read again only then.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel.addDeviceClick
                    viewModelAddDeviceClickAndroidViewViewOnClickListenerNull = viewModel.addDeviceClick;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelAddDeviceClickAndroidViewViewOnClickListenerNull, false);
            // The refresh command is wired for pull-to-refresh, and the load-more command is
            // passed as null.
            com.torrotia.twinklingrefreshlayout.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, (me.goldze.mvvmhabit.binding.command.BindingCommand)null);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // A grid of 2 columns, applied only on a full invalidate because no other bit affects
            // it.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView3, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(2));
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // Passes the adapter, which may be null, with the view model's item binding and list;
            // item ids and the view holder factory are left null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Example: listEmpty true makes the empty panel VISIBLE and the refresh layout GONE;
            // false gives the reverse.
            this.mboundView4.setVisibility(viewModelListEmptyViewVISIBLEViewGONE);
            this.twinklingRefreshLayout.setVisibility(viewModelListEmptyViewGONEViewVISIBLE);
        }
        // The toolbar binding runs last, after setToolbarViewModel above has handed it this pass's
        // toolbar model.
        executeBindingsOn(include);
    }
}
