/*
 * Binds a toolbar layout's five views (back icon, right icon, the toolbar itself, right-hand text
 * and title) to a ToolbarViewModel, and repaints only what changed. setToolbarViewModel, or a
 * change in one of the model's seven observable fields, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes a copy of the mask and clears it, reads only the model fields
 * whose bits are set, moves its listeners onto the current observables, and writes the values to
 * the views. invalidateAll, which the constructor calls, sets a bit that every mask tests, so the
 * first pass reads everything. mDirtyFlags is the state shared between the notifying paths and the
 * binding pass, and each read and write of it after construction is synchronized on this.
 */
package com.zy.irouter.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.zy.irouter.BR;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

    /**
     * Both tables stay null because this layout declares no nested layouts and no views found only
     * by id, so mapBindings has nothing beyond the tagged views to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutToolbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the array mapBindings fills, one slot per bound view, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed local fields, matching slots 0 to 6 in onFieldChange; the
        // array order is 0 toolbar, 1 back icon, 2 title, 3 right text, 4 right icon.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags only served mapBindings in locating the views, and they are cleared now that
        // each view is held in a field.
        this.ivBack.setTag(null);
        this.ivRightIcon.setTag(null);
        this.toolbar.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // The field starts as all ones and is narrowed here to the full-refresh bit before the
        // first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x100 is flag 8, and every mask in executeBindings includes it (0x181, 0x182 through
        // 0x1c0, 0x180), so this single bit makes the next pass read and write every field.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings to run later instead of running it now, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has been recorded since the last executeBindings cleared
            // the mask; this layout has no child bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id setToolbarViewModel passes to notifyPropertyChanged; any other id
        // returns false so the caller knows it was not handled, and a non-null value of another
        // type with id 1 throws ClassCastException at the cast.
        if (1 == variableId) {
            setToolbarViewModel((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel) {
        this.mToolbarViewModel = toolbarViewModel;
        synchronized(this) {
            // 0x80 is flag 7, and every mask in executeBindings includes it, so a new model causes
            // every field to be read again, every observable registration to move, and the click
            // commands and icons to be read too.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding's own bindable property with the same id that
        // setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, 0 to 6,
        // and each case sets the matching bit; an unknown slot returns false and records nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModelRightIconVisibleObservable((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeToolbarViewModelBackgroundChangeObservable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeToolbarViewModelRightTextVisibleObservable((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeToolbarViewModelTextColorChangeObservable((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeToolbarViewModelLeftIconVisibleObservable((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeToolbarViewModelTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeToolbarViewModelRightText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Same pattern in all seven handlers: only the whole-value notification BR._all counts; it
     * sets this field's bit (0x1 here, then 0x2, 0x4, 0x8, 0x10, 0x20, 0x40 in order) and returns
     * true, while any other field id returns false and leaves the mask alone.
     */
    private boolean onChangeToolbarViewModelRightIconVisibleObservable(android.databinding.ObservableInt ToolbarViewModelRightIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelBackgroundChangeObservable(android.databinding.ObservableField<android.graphics.drawable.Drawable> ToolbarViewModelBackgroundChangeObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightTextVisibleObservable(android.databinding.ObservableInt ToolbarViewModelRightTextVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelTextColorChangeObservable(android.databinding.ObservableInt ToolbarViewModelTextColorChangeObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelLeftIconVisibleObservable(android.databinding.ObservableInt ToolbarViewModelLeftIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelTitleText(android.databinding.ObservableField<java.lang.String> ToolbarViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightText(android.databinding.ObservableField<java.lang.String> ToolbarViewModelRightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets a
        // fresh bit and leads to another pass, instead of being wiped out when the pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model or one of its observables is null:
        // null drawables and text, visibility 0 (View.VISIBLE) and text color 0, which is fully
        // transparent.
        java.lang.String toolbarViewModelTitleText = null;
        android.databinding.ObservableField<java.lang.String> ToolbarViewModelRightText = null;
        int toolbarViewModelRightTextVisibleObservableVisibility = 0;
        android.databinding.ObservableInt ToolbarViewModelRightTextVisibleObservable = null;
        android.databinding.ObservableField<java.lang.String> ToolbarViewModelTitleText = null;
        BindingCommand toolbarViewModelRightTextOnClick = null;
        android.graphics.drawable.Drawable toolbarViewModelLeftIcon = null;
        int toolbarViewModelLeftIconVisibleObservableVisibility = 0;
        int toolbarViewModelRightIconVisibleObservableVisibility = 0;
        ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        BindingCommand toolbarViewModelBackOnClick = null;
        java.lang.String toolbarViewModelRightText = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> ToolbarViewModelBackgroundChangeObservable = null;
        BindingCommand toolbarViewModelRightIconOnClick = null;
        android.graphics.drawable.Drawable toolbarViewModelRightIcon = null;
        android.graphics.drawable.Drawable toolbarViewModelBackgroundChangeObservableGet = null;
        int toolbarViewModelTextColorChangeObservableGet = 0;
        android.databinding.ObservableInt ToolbarViewModelRightIconVisibleObservable = null;
        android.databinding.ObservableInt ToolbarViewModelTextColorChangeObservable = null;
        android.databinding.ObservableInt ToolbarViewModelLeftIconVisibleObservable = null;

        // 0x1ff covers all nine flags, so a pass with nothing set skips every read.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each mask pairs one field bit with the model bit 0x80 and the full-refresh bit
            // 0x100; for example, after rightIconVisibleObservable.set(View.GONE) the mask is 0x1,
            // so only this block and the matching right-icon setVisibility below run.
            if ((dirtyFlags & 0x181L) != 0) {
                        if (toolbarViewModel != null) {
                            // read ToolbarViewModel.rightIconVisibleObservable
                            ToolbarViewModelRightIconVisibleObservable = toolbarViewModel.rightIconVisibleObservable;
                        }
                        // Moves the slot-0 listener from whatever observable it watched before to
                        // this one, or drops it when the value is null, so later changes arrive as
                        // case 0 in onFieldChange.
                        updateRegistration(0, ToolbarViewModelRightIconVisibleObservable);
                if (ToolbarViewModelRightIconVisibleObservable != null) {
                    // read ToolbarViewModel.rightIconVisibleObservable.get()
                    toolbarViewModelRightIconVisibleObservableVisibility = ToolbarViewModelRightIconVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                        if (toolbarViewModel != null) {
                            // read ToolbarViewModel.backgroundChangeObservable
                            ToolbarViewModelBackgroundChangeObservable = toolbarViewModel.backgroundChangeObservable;
                        }
                        updateRegistration(1, ToolbarViewModelBackgroundChangeObservable);
                if (ToolbarViewModelBackgroundChangeObservable != null) {
                    // read ToolbarViewModel.backgroundChangeObservable.get()
                    toolbarViewModelBackgroundChangeObservableGet = ToolbarViewModelBackgroundChangeObservable.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                        if (toolbarViewModel != null) {
                            // read ToolbarViewModel.rightTextVisibleObservable
                            ToolbarViewModelRightTextVisibleObservable = toolbarViewModel.rightTextVisibleObservable;
                        }
                        updateRegistration(2, ToolbarViewModelRightTextVisibleObservable);
                if (ToolbarViewModelRightTextVisibleObservable != null) {
                    // read ToolbarViewModel.rightTextVisibleObservable.get()
                    toolbarViewModelRightTextVisibleObservableVisibility = ToolbarViewModelRightTextVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                        if (toolbarViewModel != null) {
                            // read ToolbarViewModel.textColorChangeObservable
                            ToolbarViewModelTextColorChangeObservable = toolbarViewModel.textColorChangeObservable;
                        }
                        updateRegistration(3, ToolbarViewModelTextColorChangeObservable);
                if (ToolbarViewModelTextColorChangeObservable != null) {
                    // read ToolbarViewModel.textColorChangeObservable.get()
                    toolbarViewModelTextColorChangeObservableGet = ToolbarViewModelTextColorChangeObservable.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                        if (toolbarViewModel != null) {
                            // read ToolbarViewModel.leftIconVisibleObservable
                            ToolbarViewModelLeftIconVisibleObservable = toolbarViewModel.leftIconVisibleObservable;
                        }
                        updateRegistration(4, ToolbarViewModelLeftIconVisibleObservable);
                if (ToolbarViewModelLeftIconVisibleObservable != null) {
                    // read ToolbarViewModel.leftIconVisibleObservable.get()
                    toolbarViewModelLeftIconVisibleObservableVisibility = ToolbarViewModelLeftIconVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                        if (toolbarViewModel != null) {
                            // read ToolbarViewModel.titleText
                            ToolbarViewModelTitleText = toolbarViewModel.titleText;
                        }
                        updateRegistration(5, ToolbarViewModelTitleText);
                if (ToolbarViewModelTitleText != null) {
                    // read ToolbarViewModel.titleText.get()
                    toolbarViewModelTitleText = ToolbarViewModelTitleText.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                        if (toolbarViewModel != null) {
                            // read ToolbarViewModel.rightText
                            ToolbarViewModelRightText = toolbarViewModel.rightText;
                        }
                        updateRegistration(6, ToolbarViewModelRightText);
                if (ToolbarViewModelRightText != null) {
                    // read ToolbarViewModel.rightText.get()
                    toolbarViewModelRightText = ToolbarViewModelRightText.get();
                }
            }
        // This block sits inside the 0x1ff check despite its indentation; these plain fields have
        // no listeners, so they are read again only when the model is replaced or on a full
        // refresh.
        if ((dirtyFlags & 0x180L) != 0) {
                if (toolbarViewModel != null) {
                    // read ToolbarViewModel.rightTextOnClick
                    toolbarViewModelRightTextOnClick = toolbarViewModel.rightTextOnClick;
                    // read ToolbarViewModel.leftIcon
                    toolbarViewModelLeftIcon = toolbarViewModel.leftIcon;
                    // read ToolbarViewModel.backOnClick
                    toolbarViewModelBackOnClick = toolbarViewModel.backOnClick;
                    // read ToolbarViewModel.rightIconOnClick
                    toolbarViewModelRightIconOnClick = toolbarViewModel.rightIconOnClick;
                    // read ToolbarViewModel.rightIcon
                    toolbarViewModelRightIcon = toolbarViewModel.rightIcon;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {
            // Icons and click commands are written under the same 0x180 mask they were read under,
            // so a change in an observable never resets them to the null defaults.
            ImageViewBindingAdapter.setImageDrawable(this.ivBack, toolbarViewModelLeftIcon);
            ViewAdapter.onClickCommand(this.ivBack, toolbarViewModelBackOnClick, false);
            ImageViewBindingAdapter.setImageDrawable(this.ivRightIcon, toolbarViewModelRightIcon);
            ViewAdapter.onClickCommand(this.ivRightIcon, toolbarViewModelRightIconOnClick, false);
            ViewAdapter.onClickCommand(this.tvRightText, toolbarViewModelRightTextOnClick, false);
        }
        // Each view write uses exactly the mask of the read that feeds it, which keeps every write
        // using a value read in this pass and not a local default.
        if ((dirtyFlags & 0x190L) != 0) {
            this.ivBack.setVisibility(toolbarViewModelLeftIconVisibleObservableVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.ivRightIcon.setVisibility(toolbarViewModelRightIconVisibleObservableVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindingAdapter.setBackground(this.toolbar, toolbarViewModelBackgroundChangeObservableGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, toolbarViewModelRightText);
        }
        // One observable drives the text color of both title and right-hand text, so its single
        // bit repaints both views.
        if ((dirtyFlags & 0x188L) != 0) {
            this.tvRightText.setTextColor(toolbarViewModelTextColorChangeObservableGet);
            this.tvTitle.setTextColor(toolbarViewModelTextColorChangeObservableGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.tvRightText.setVisibility(toolbarViewModelRightTextVisibleObservableVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, toolbarViewModelTitleText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel.rightIconVisibleObservable
        flag 1 (0x2L): toolbarViewModel.backgroundChangeObservable
        flag 2 (0x4L): toolbarViewModel.rightTextVisibleObservable
        flag 3 (0x8L): toolbarViewModel.textColorChangeObservable
        flag 4 (0x10L): toolbarViewModel.leftIconVisibleObservable
        flag 5 (0x20L): toolbarViewModel.titleText
        flag 6 (0x40L): toolbarViewModel.rightText
        flag 7 (0x80L): toolbarViewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
