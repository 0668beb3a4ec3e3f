/*
 * Connects a MineViewModel to the views of the mine fragment layout and keeps them in step with
 * it. The constructor maps the inflated tree into an array of 23 view slots and keeps final
 * references to the views it binds. Setting the view model, or a change in its observed version or
 * userName field, sets bits in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits under the lock, reads the view model, re-registers listeners on the two observable
 * fields, and pushes text and click commands to the views the bits select.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrotia.ui.main.MineViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class MineFragmentBindingImpl extends MineFragmentBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array built by mapBindings; only slots 9 to 22
     * come from ids, while slots 0 to 8 are the views this class binds directly.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginLayout, 9);
        sViewsWithIds.put(R.id.edit_password, 10);
        sViewsWithIds.put(R.id.edit_password_arrow, 11);
        sViewsWithIds.put(R.id.system_scene_icon, 12);
        sViewsWithIds.put(R.id.system_download_icon, 13);
        sViewsWithIds.put(R.id.system_download_arrow, 14);
        sViewsWithIds.put(R.id.pro_icon, 15);
        sViewsWithIds.put(R.id.pro_arrow, 16);
        sViewsWithIds.put(R.id.system_about_icon, 17);
        sViewsWithIds.put(R.id.imageView3, 18);
        sViewsWithIds.put(R.id.textView2, 19);
        sViewsWithIds.put(R.id.about_icon, 20);
        sViewsWithIds.put(R.id.about_arrow, 21);
        sViewsWithIds.put(R.id.about_desc, 22);
    }

    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final RelativeLayout mboundView6;
    @NonNull
    private final RelativeLayout mboundView7;
    @NonNull
    private final Button mboundView8;

    /**
     * mapBindings walks the root once and fills one array of 23 entries, slots 0 to 22, which the
     * private constructor below reads by index.
     */
    public MineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding can watch, matching the two
        // updateRegistration ids, 0 for version and 1 for userName, used in executeBindings.
        super(bindingComponent, root, 2
                , (ImageView) bindings[21]
                , (TextView) bindings[22]
                , (ImageView) bindings[20]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[18]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[16]
                , (ImageView) bindings[15]
                , (ImageView) bindings[17]
                , (ImageView) bindings[14]
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (TextView) bindings[19]
                , (TextView) bindings[3]
                );
        this.mboundView0 = (ScrollView) bindings[0];
        // Tags that let mapBindings find the bound views are cleared once the reference is held,
        // leaving the tag free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.version.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every bound view.
        invalidateAll();
    }

    /**
     * Assigns 0x8 instead of OR-ing it in; since every mask in executeBindings includes 0x8, one
     * pass then refreshes all bound views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (3 == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in every mask of executeBindings, so a new view model refreshes both texts and
     * all six click commands in the next pass.
     */
    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField reports a set with fieldId 0, so only that case marks the version bit;
     * other ids are ignored.
     */
    private boolean onChangeViewModelVersion(ObservableField<String> ViewModelVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(ObservableField<String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelVersionGet = null;
        MineViewModel viewModel = mViewModel;
        ObservableField<String> viewModelVersion = null;
        ObservableField<String> viewModelUserName = null;
        String viewModelUserNameGet = null;
        BindingCommand viewModelPermissionDescriptionClick = null;
        BindingCommand viewModelQuitAccountClick = null;
        BindingCommand viewModelContactClick = null;
        BindingCommand viewModelPrivacyClick = null;
        BindingCommand viewModelSoftLicenseClick = null;
        BindingCommand viewModelEditPasswordClick = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is version, view model and all; a userName change alone sets only 0x2, which
                // fails this test, so the version is not reread.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.version
                            viewModelVersion = viewModel.version;
                        }
                        // Runs even when the field is null, so a listener on a previous version
                        // field is dropped when the view model goes away or is replaced.
                        updateRegistration(0, viewModelVersion);

                        if (viewModelVersion != null) {
                            // read viewModel.version.get()
                            viewModelVersionGet = viewModelVersion.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName = viewModel.userName;
                        }
                        updateRegistration(1, viewModelUserName);

                        if (viewModelUserName != null) {
                            // read viewModel.userName.get()
                            viewModelUserNameGet = viewModelUserName.get();
                        }
                }
                // The click commands are plain fields with no listener, so they are reread only on
                // a new view model or a full invalidation (0xc).
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.editPasswordClick
                            viewModelEditPasswordClick = viewModel.editPasswordClick;
                            // read viewModel.softLicenseClick
                            viewModelSoftLicenseClick = viewModel.softLicenseClick;
                            // read viewModel.privacyClick
                            viewModelPrivacyClick = viewModel.privacyClick;
                            // read viewModel.contactClick
                            viewModelContactClick = viewModel.contactClick;
                            // read viewModel.quitAccountClick
                            viewModelQuitAccountClick = viewModel.quitAccountClick;
                            // read viewModel.permissionDescriptionClick
                            viewModelPermissionDescriptionClick = viewModel.permissionDescriptionClick;
                        }
                }
        }
        // With no view model the user name text is set to null.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNameGet);
        }
        // One mask serves all six layouts and the button, since all commands come from the same
        // view model read.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.onClickCommand(this.mboundView2, viewModelEditPasswordClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelSoftLicenseClick, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelPrivacyClick, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelPermissionDescriptionClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelContactClick, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelQuitAccountClick, false);
        }
        // Example: a version change sets 0x1, and 0x1 & 0xd is nonzero, so only the version text
        // is rewritten in that pass.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.version, viewModelVersionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.version
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
