/*
 * Binds a MainRouterViewModel to this layout's views. Two text views show the uprate and downrate
 * strings, and four linear layouts forward clicks to the view model's BindingCommands. An included
 * toolbar binding receives the toolbar view model. Setters and observable callbacks only set bits
 * in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * updates only the views whose bits are set. The constructor must map the views and call
 * invalidateAll so that the first pass binds everything.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.router.MainRouterViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentMainRouterBindingImpl extends FragmentMainRouterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: indices 0 to 7 are this layout's bound views, and index 8 holds the
        // included toolbar binding, which sits inside the view at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {8},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Pending-work bits: 0x1 means the downrate observable changed, 0x2 the uprate observable
     * changed, 0x4 the toolbar binding changed, 0x8 the view model was replaced, and 0x10 a full
     * invalidate. Starting at -1 (all bits set) makes hasPendingBindings report true until the
     * first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainRouterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 9-entry array, which the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMainRouterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields: 0 is the downrate observable, 1 is the uprate observable
        // and 2 is the included toolbar binding. These match the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (LayoutToolbarBinding) bindings[8]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag used to locate this view during mapping; each bound view below gets the
        // same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Schedules a full first pass so every view is bound even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 alone satisfies every mask in executeBindings, so
                // the next pass rebinds everything.
                mDirtyFlags = 0x10L;
        }
        // The toolbar binding keeps its own dirty state, so it has to be invalidated separately.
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
        // Pending work in the included toolbar also counts, because executeBindings ends by
        // flushing it.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id changes nothing and returns false, so the
        // caller knows it was not applied.
        if (3 == variableId) {
            setViewModel((MainRouterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainRouterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is covered by all three read masks, so a new view model refreshes the texts,
            // the click commands and the toolbar.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slot indices given to updateRegistration and the constructor's
        // field count; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDownrateObservable((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUprateObservable((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDownrateObservable(ObservableField<String> ViewModelDownrateObservable, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the downrate text dirty; other
        // property ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUprateObservable(ObservableField<String> ViewModelUprateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in none of the masks in executeBindings. It only keeps
                    // hasPendingBindings true so that a pass runs and executeBindingsOn flushes
                    // the toolbar.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving during this pass
        // set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDownrateObservableGet = null;
        BindingCommand viewModelRebootObservable = null;
        String viewModelUprateObservableGet = null;
        BindingCommand viewModelWifiSettingObservable = null;
        MainRouterViewModel viewModel = mViewModel;
        BindingCommand viewModelWanSettingObservable = null;
        ObservableField<String> viewModelDownrateObservable = null;
        BindingCommand viewModelDeviceManagerObservable = null;
        ToolbarViewModel viewModelToolbarViewModel = null;
        ObservableField<String> viewModelUprateObservable = null;

        // 0x18 means the view model was replaced or a full invalidate happened. The commands and
        // toolbar view model are read as plain fields, so they are re-read only then.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.wanSettingObservable
                    viewModelWanSettingObservable = viewModel.wanSettingObservable;
                    // read viewModel.rebootObservable
                    viewModelRebootObservable = viewModel.rebootObservable;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.wifiSettingObservable
                    viewModelWifiSettingObservable = viewModel.wifiSettingObservable;
                    // read viewModel.deviceManagerObservable
                    viewModelDeviceManagerObservable = viewModel.deviceManagerObservable;
                }
        }
        // 0x19 adds the downrate bit. Example: a downrate change gives dirtyFlags 0x1, so only
        // this block and the mboundView3 update run, since 0x1 & 0x18 and 0x1 & 0x1a are both 0.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.downrateObservable
                    viewModelDownrateObservable = viewModel.downrateObservable;
                }
                // Moves listener slot 0 onto the current observable, or clears it when the view
                // model is null, so later set() calls reach onFieldChange.
                updateRegistration(0, viewModelDownrateObservable);


                if (viewModelDownrateObservable != null) {
                    // read viewModel.downrateObservable.get()
                    viewModelDownrateObservableGet = viewModelDownrateObservable.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.uprateObservable
                    viewModelUprateObservable = viewModel.uprateObservable;
                }
                // Slot 1 likewise follows the uprate observable, so its changes reach
                // onChangeViewModelUprateObservable.
                updateRegistration(1, viewModelUprateObservable);


                if (viewModelUprateObservable != null) {
                    // read viewModel.uprateObservable.get()
                    viewModelUprateObservableGet = viewModelUprateObservable.get();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null view model these calls pass nulls, which replaces the previous commands
            // and toolbar view model.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelWifiSettingObservable, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelDeviceManagerObservable, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelWanSettingObservable, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelRebootObservable, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // mboundView2 shows uprate and mboundView3 shows downrate; a null view model or
            // observable gives null text.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelUprateObservableGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelDownrateObservableGet);
        }
        // Runs the toolbar's own pending bindings after its view model was assigned above.
        executeBindingsOn(include);
    }
}
