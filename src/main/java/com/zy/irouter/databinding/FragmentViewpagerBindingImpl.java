/*
 * Implements the fragment_viewpager binding by tracking pending work in a bit mask of dirty flags.
 * Setters and changes to the observed items list set bits and request a rebind. executeBindings
 * later snapshots and clears the mask, reads fields from the view model, and pushes them into the
 * ViewPager. The bits are 0x1 for the items list, 0x2 for the adapter, 0x4 for the view model and
 * 0x8 for full invalidation. The items list is re-registered on every rebind, so later list
 * changes come back as bit 0x1 through onFieldChange, and all mask access synchronizes on this
 * instance.
 */
package com.zy.irouter.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zy.irouter.R;

public class FragmentViewpagerBindingImpl extends FragmentViewpagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the tab strip is found by id, and it lands in slot 2 of the bindings array. The
        // root and the pager fill slots 0 and 1 through their binding tags.
        sViewsWithIds.put(R.id.tabs, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentViewpagerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root LinearLayout, the ViewPager and the TabLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentViewpagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only viewModel.items is observed, under local
        // field id 0.
        super(bindingComponent, root, 1
            , (android.support.design.widget.TabLayout) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings pushes every value, even
        // while both variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The value 0x8 alone already intersects both masks
                // tested in executeBindings (0x8 & 0xf = 8 and 0x8 & 0xc = 8), so dropping the
                // other bits loses nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 maps to the adapter and id 3 to the view model. Any other id returns false, telling
        // the caller this layout has no such variable.
        if (2 == variableId) {
            setAdapter((com.torrotia.ui.viewpager.adapter.ViewPagerBindingAdapter) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.torrotia.ui.viewpager.vm.ViewPagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.torrotia.ui.viewpager.adapter.ViewPagerBindingAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 meets mask 0xf but not 0xc (0x2 & 0xc = 0), so a new adapter re-runs only
            // the pager adapter call, not the page-selected command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torrotia.ui.viewpager.vm.ViewPagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 meets both 0xf and 0xc, so a new view model rewires the pager items and the
            // page-selected command.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the items list registered by updateRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelItems((android.databinding.ObservableList<com.torrotia.ui.viewpager.vm.ViewPagerItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableList<com.torrotia.ui.viewpager.vm.ViewPagerItemViewModel> ViewModelItems, int fieldId) {
        // Only field id 0 marks the list dirty and returns true, which makes the base class
        // schedule a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a change arriving mid-pass sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torrotia.ui.viewpager.adapter.ViewPagerBindingAdapter adapter = mAdapter;
        android.databinding.ObservableList<com.torrotia.ui.viewpager.vm.ViewPagerItemViewModel> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles viewModelPageTitles = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnPageSelectedCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        com.torrotia.ui.viewpager.vm.ViewPagerViewModel viewModel = mViewModel;

        // Mask 0xf covers all four bits, so items, page titles and item binding are re-read after
        // any change.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.pageTitles
                    viewModelPageTitles = viewModel.pageTitles;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Runs even when viewModelItems is null, so clearing the view model also drops the
                // listener on the previous list.
                updateRegistration(0, viewModelItems);


                // Mask 0xc means only a new view model or full invalidation re-reads the command.
                // An adapter change or list change leaves it unread.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onPageSelectedCommand
                            viewModelOnPageSelectedCommand = viewModel.onPageSelectedCommand;
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: after setAdapter the snapshot is 0x2. This call runs with the current items
            // and the new adapter, while the command block below is skipped because 0x2 & 0xc = 0.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.viewPager, viewModelItemBinding, viewModelItems, adapter, viewModelPageTitles);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Only the middle command slot is filled; the other two command arguments are passed
            // as null.
            me.goldze.mvvmhabit.binding.viewadapter.viewpager.ViewAdapter.onScrollChangeCommand(this.viewPager, (me.goldze.mvvmhabit.binding.command.BindingCommand) null, viewModelOnPageSelectedCommand, (me.goldze.mvvmhabit.binding.command.BindingCommand) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
