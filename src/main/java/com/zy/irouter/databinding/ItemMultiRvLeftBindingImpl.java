/*
 * Binds a left-row view model to a clickable LinearLayout and its TextView, redoing only the work
 * that the dirty bits ask for. setViewModel and the listener on viewModel.text each set a bit and
 * ask for a rebind. executeBindings then takes and clears the bits under the lock, reads the
 * model, and applies the click command and the text. mDirtyFlags starts with every bit set, and
 * the constructor's invalidateAll then narrows it to the full-refresh bit.
 */
package com.zy.irouter.databinding;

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

import com.torrotia.ui.rv_multi.MultiRecycleLeftItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds one left row of the multi-type list: the row is clickable (itemClick) and its TextView
 * shows text. Bits: viewModel.text (0x1), viewModel (0x2), full refresh (0x4).
 */
public class ItemMultiRvLeftBindingImpl extends ItemMultiRvLeftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemMultiRvLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root row and the TextView tagged binding_1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMultiRvLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which observes viewModel.text.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full refresh is the 0x4 bit alone. executeBindings tests the masks 0x6 and
                // 0x7, and 0x4 passes both, so every view is rebound.
                mDirtyFlags = 0x4L;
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
        // 3 is the id of the viewModel variable, the one ItemBinding.of passes for the rows.
        if (3 == variableId) {
            setViewModel((MultiRecycleLeftItemViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MultiRecycleLeftItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x2 is set here. The text field and the click command are read again from
            // the new model on the next pass. A null model leaves both of them null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        // fieldId 0 means the whole field changed, as ObservableField.set reports it. Any other
        // property id is ignored and returns false.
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
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared together under the lock. A change that lands during
            // the pass sets a new bit and schedules another pass, so it is not lost.
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelText = null;
        String viewModelTextGet = null;
        BindingCommand viewModelItemClick = null;
        MultiRecycleLeftItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // The click command is read only for a new model or a full refresh. A change to the
            // text alone (0x1) skips this read and leaves the listener untouched.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClick
                        viewModelItemClick = viewModel.itemClick;
                    }
            }

                // The text field is read for any dirty bit. Bit 0x1 means its value changed, and
                // 0x2 or 0x4 may mean it is a different field.
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
                // Moves the listener in slot 0 to the text field held now.
                updateRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: after a text change only, dirtyFlags is 0x1, so this line runs but the
            // click block above is skipped.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
