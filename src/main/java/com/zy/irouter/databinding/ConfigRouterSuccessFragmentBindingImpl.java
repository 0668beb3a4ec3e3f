/*
 * Concrete binding for the router success screen. It maps the inflated views to fields and tracks
 * what changed as bits in mDirtyFlags. In executeBindings it passes the view model's toolbar model
 * into the included toolbar and wires its bindClick and startClick commands to the two buttons.
 * setViewModel, invalidateAll and the include's change callback only set bits and request a
 * rebind. executeBindings takes and clears the bits under the lock, applies the reads they select,
 * and then runs the toolbar's own pending bindings.
 */
package com.zy.irouter.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrotia.ui.add_device.ConfigRouterSuccessViewModel;
import com.zy.irouter.R;

public class ConfigRouterSuccessFragmentBindingImpl extends ConfigRouterSuccessFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in total; the root at slot 0 includes layout_toolbar, whose binding
        // is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar});
        // No views are looked up by id; the two buttons, the root and the include are all found by
        // mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;

    public ConfigRouterSuccessFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the 4-slot array: 0 the LinearLayout, 1 and 2 the
        // buttons, 3 the toolbar binding, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConfigRouterSuccessFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the include as field 0, which is the id onFieldChange
        // switches on.
        super(bindingComponent, root, 1
            , (com.zy.irouter.databinding.LayoutToolbarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find these views during mapping are cleared once the views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty so the first executeBindings writes every value, even
        // while the view model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4, the full-invalidate flag; 0x4 & 0x6 is nonzero, so
                // the next pass rebinds the toolbar model and both buttons.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own dirty state, so it must be invalidated separately.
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
        // Pending work is also reported when only the included toolbar is dirty.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled; any other id returns false so the caller knows nothing
        // was set.
        if (3 == variableId) {
            setViewModel((ConfigRouterSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ConfigRouterSuccessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 marks the model as replaced; executeBindings rereads bindClick,
            // toolbarViewModel and startClick when it sees it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar observes the same lifecycle owner as this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include, so the cast matches what is registered in that
                // slot.
                return onChangeInclude((com.zy.irouter.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(LayoutToolbarBinding include, int fieldId) {
        // Only fieldId 0 sets flag 0x1 and returns true. Because 0x1 lies outside the 0x6 mask,
        // this flag alone rebinds none of this layout's views; only executeBindingsOn reaches the
        // toolbar.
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
        // Snapshot and clear under the lock, so a flag raised while binding runs stays set for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works with one instance.
        com.torrotia.ui.add_device.ConfigRouterSuccessViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBindClick = null;
        com.torrotia.ui.base.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelStartClick = null;

        // 0x6 covers flag 1 (viewModel) and flag 2 (full invalidate). For example, after
        // setViewModel the flags are 0x2, and 0x2 & 0x6 = 0x2, so the fields are read. With a null
        // model all three locals stay null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bindClick
                    viewModelBindClick = viewModel.bindClick;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.startClick
                    viewModelStartClick = viewModel.startClick;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The toolbar model and both commands are passed on even when they are null, which
            // happens whenever the model is null.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelBindClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelStartClick, false);
        }
        // Runs the toolbar's pending bindings last, after its model has been set above.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
