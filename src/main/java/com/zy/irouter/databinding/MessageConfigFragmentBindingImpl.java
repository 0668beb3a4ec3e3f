/*
 * Keeps the message-config screen's views in step with a MessageConfigViewModel: two switches, two
 * clickable rows, a time label, a save button and the included toolbar. Listeners on the view
 * model's observable fields arrive in onFieldChange, which sets one bit of mDirtyFlags per field
 * so that the base class schedules executeBindings. executeBindings takes and clears the flags
 * under the lock, re-reads only the fields whose bits are set, and writes the results to the
 * views. setViewModel sets bit 0x40 and invalidateAll sets bit 0x80, and every mask tests both
 * bits, so either call forces a full pass.
 */
package com.zy.irouter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrotia.ui.messageConfig.MessageConfigViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.mswitch.ViewAdapter;

public class MessageConfigFragmentBindingImpl extends MessageConfigFragmentBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Describes the one included layout: the root at binding index 0 contains layout_toolbar,
    // whose binding goes into index 7 of the eight-slot array that mapBindings fills.
    sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
      new String[] {"layout_toolbar"},
      new int[] {7},
      new int[] {com.zy.irouter.R.layout.layout_toolbar});
    // Null here means mapBindings gets no id-to-index table, so every bound view is reached
    // through its binding index.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.Switch mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  @NonNull
  private final android.widget.Switch mboundView3;
  @NonNull
  private final android.widget.LinearLayout mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.Button mboundView6;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * mapBindings walks the tree under root and returns the views and the included binding in an
   * eight-slot array, which the private constructor then unpacks.
   */
  public MessageConfigFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private MessageConfigFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Reserves six observable slots, matching local field ids 0 to 5 in onFieldChange. The
      // toolbar binding comes from slot 7, as set up in sIncludes.
      super(bindingComponent, root, 6
          , (com.zy.irouter.databinding.LayoutToolbarBinding) bindings[7]
      );
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (android.widget.Switch) bindings[1];
      this.mboundView1.setTag(null);
      this.mboundView2 = (android.widget.LinearLayout) bindings[2];
      this.mboundView2.setTag(null);
      this.mboundView3 = (android.widget.Switch) bindings[3];
      this.mboundView3.setTag(null);
      this.mboundView4 = (android.widget.LinearLayout) bindings[4];
      this.mboundView4.setTag(null);
      this.mboundView5 = (android.widget.TextView) bindings[5];
      this.mboundView5.setTag(null);
      this.mboundView6 = (android.widget.Button) bindings[6];
      this.mboundView6.setTag(null);
      // Attaches this binding to the root view's tag so it can be looked up from the view later.
      setRootTag(root);
      // Schedules the first full pass. Until that pass runs, the views show only what the layout
      // itself set.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // Bit 0x80 is the full-refresh bit. It replaces the other pending bits, and every
              // read and write mask in executeBindings includes it.
              mDirtyFlags = 0x80L;
          }
      // The toolbar binding keeps its own flags, so it has to be invalidated separately for a full
      // refresh to reach it.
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
      // Pending work in the toolbar also counts, because executeBindings ends by running the
      // toolbar's bindings.
      if (include.hasPendingBindings()) {
          return true;
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Only variable id 3 is accepted. Any other id returns false without touching state.
      if (3 == variableId) {
          setViewModel((MessageConfigViewModel) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  public void setViewModel(@Nullable MessageConfigViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
          // Bit 0x40 is in every mask in executeBindings, so a new view model re-reads all fields
          // and re-attaches all commands and the toolbar view model. A null view model leaves
          // every local at its default: null commands, false switch states and visibility 0.
          mDirtyFlags |= 0x40L;
      }
      // Observers of this binding are notified that variable 3 changed before the rebind is
      // requested.
      notifyPropertyChanged(3);
      super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Passes the owner on to the toolbar binding, so both bindings use the same owner.
      include.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Maps each registered observable slot to its dirty bit: 0 timeSet to 0x1, 1
   * enableInternetVisible to 0x2, 2 setTimeVisible to 0x4, 3 enableNetSwitch to 0x8, 4 the toolbar
   * binding to 0x10, and 5 setNetSwitch to 0x20. Returning true makes the base class request a
   * rebind, and an unknown slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
          case 0 :
              return onChangeViewModelTimeSet((android.databinding.ObservableField<java.lang.String>) object, fieldId);
          case 1 :
              return onChangeViewModelEnableInternetVisible((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
          case 2 :
              return onChangeViewModelSetTimeVisible((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
          case 3 :
              return onChangeViewModelEnableNetSwitch((android.databinding.ObservableBoolean) object, fieldId);
          case 4 :
              return onChangeInclude((com.zy.irouter.databinding.LayoutToolbarBinding) object, fieldId);
          case 5 :
              return onChangeViewModelSetNetSwitch((android.databinding.ObservableBoolean) object, fieldId);
      }
      return false;
  }
  private boolean onChangeViewModelTimeSet(android.databinding.ObservableField<java.lang.String> ViewModelTimeSet, int fieldId) {
      // Only a change reported with fieldId 0 marks the bit. Any other fieldId returns false and
      // causes no rebind, and the handlers below follow the same rule with their own bits.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
              }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelEnableInternetVisible(android.databinding.ObservableField<java.lang.Integer> ViewModelEnableInternetVisible, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x2L;
              }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelSetTimeVisible(android.databinding.ObservableField<java.lang.Integer> ViewModelSetTimeVisible, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x4L;
              }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelEnableNetSwitch(android.databinding.ObservableBoolean ViewModelEnableNetSwitch, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x8L;
              }
          return true;
      }
      return false;
  }
  /**
   * Bit 0x10 is outside mask 0xef and every write mask, so a toolbar-only change skips all
   * view-model reads and writes and reaches only the executeBindingsOn call at the end.
   */
  private boolean onChangeInclude(com.zy.irouter.databinding.LayoutToolbarBinding Include, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x10L;
              }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModelSetNetSwitch(android.databinding.ObservableBoolean ViewModelSetNetSwitch, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x20L;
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
          // Copying and clearing the flags under the lock means a change that arrives mid-pass
          // sets fresh bits for the next pass instead of being lost.
          mDirtyFlags = 0;
      }
      // localize variables for thread safety
      // viewModel
      MessageConfigViewModel viewModel = mViewModel;
      // viewModel.enableInternetVisible.get()
      java.lang.Integer viewModelEnableInternetVisibleGet = null;
      // viewModel.setNetSwitch.get()
      boolean viewModelSetNetSwitchGet = false;
      // viewModel.setTime
      BindingCommand<java.lang.Boolean> viewModelSetTime = null;
      // viewModel.setTimeVisible.get()
      java.lang.Integer viewModelSetTimeVisibleGet = null;
      // viewModel.timeSet.get()
      java.lang.String viewModelTimeSetGet = null;
      // viewModel.setInternet
      BindingCommand<java.lang.Boolean> viewModelSetInternet = null;
      // viewModel.saveClick
      BindingCommand viewModelSaveClick = null;
      // viewModel.setTimeVisible
      android.databinding.ObservableField<java.lang.Integer> viewModelSetTimeVisible = null;
      // viewModel.setNetSwitch
      android.databinding.ObservableBoolean viewModelSetNetSwitch = null;
      // viewModel.enableNetSwitch.get()
      boolean viewModelEnableNetSwitchGet = false;
      // safeUnbox(viewModel.enableInternetVisible.get())
      int safeUnboxViewModelEnableInternetVisibleGet = 0;
      // safeUnbox(viewModel.setTimeVisible.get())
      int safeUnboxViewModelSetTimeVisibleGet = 0;
      // viewModel.timeSet
      android.databinding.ObservableField<java.lang.String> viewModelTimeSet = null;
      // viewModel.enableInternet
      BindingCommand<java.lang.Boolean> viewModelEnableInternet = null;
      // viewModel.enableNetSwitch
      android.databinding.ObservableBoolean viewModelEnableNetSwitch = null;
      // viewModel.enableInternetVisible
      android.databinding.ObservableField<java.lang.Integer> viewModelEnableInternetVisible = null;
      // viewModel.toolbarViewModel
      com.torrotia.ui.base.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;

      // 0xef covers every bit except 0x10. When 0x10 is the only bit set, this whole read section
      // is skipped.
      if ((dirtyFlags & 0xefL) != 0) {
          // The commands and toolbar view model are plain fields rather than observables. They are
          // re-read only when the view model itself changes (0x40) or on a full refresh (0x80).
          if ((dirtyFlags & 0xc0L) != 0) {

                  if (viewModel != null) {
                      // read viewModel.setInternet
                      viewModelSetInternet = viewModel.setInternet;
                      // read viewModel.saveClick
                      viewModelSaveClick = viewModel.saveClick;
                      // read viewModel.enableInternet
                      viewModelEnableInternet = viewModel.enableInternet;
                      // read viewModel.toolbarViewModel
                      viewModelToolbarViewModel = viewModel.toolbarViewModel;
                      // read viewModel.setTime
                      viewModelSetTime = viewModel.setTime;
                  }
          }
          // Example: a timeSet change sets only 0x1, so dirtyFlags & 0xc1 is non-zero here while
          // the 0xc0, 0xc2, 0xc4, 0xc8 and 0xe0 blocks are skipped. Only the time label is
          // rewritten below.
          if ((dirtyFlags & 0xc1L) != 0) {

                  if (viewModel != null) {
                      // read viewModel.timeSet
                      viewModelTimeSet = viewModel.timeSet;
                  }
                  // Re-registers slot 0 with the field read from the current view model each time
                  // this block runs, so after a view model swap the listener follows the new
                  // field.
                  updateRegistration(0, viewModelTimeSet);


                  if (viewModelTimeSet != null) {
                      // read viewModel.timeSet.get()
                      viewModelTimeSetGet = viewModelTimeSet.get();
                  }
          }
          if ((dirtyFlags & 0xc2L) != 0) {

                  if (viewModel != null) {
                      // read viewModel.enableInternetVisible
                      viewModelEnableInternetVisible = viewModel.enableInternetVisible;
                  }
                  updateRegistration(1, viewModelEnableInternetVisible);


                  if (viewModelEnableInternetVisible != null) {
                      // read viewModel.enableInternetVisible.get()
                      viewModelEnableInternetVisibleGet = viewModelEnableInternetVisible.get();
                  }
                  // safeUnbox turns a null Integer into 0, so a missing view model or an empty
                  // field yields 0, which setVisibility treats as View.VISIBLE.
                  safeUnboxViewModelEnableInternetVisibleGet = ViewDataBinding.safeUnbox(viewModelEnableInternetVisibleGet);
          }
          if ((dirtyFlags & 0xc4L) != 0) {

                  if (viewModel != null) {
                      // read viewModel.setTimeVisible
                      viewModelSetTimeVisible = viewModel.setTimeVisible;
                  }
                  updateRegistration(2, viewModelSetTimeVisible);


                  if (viewModelSetTimeVisible != null) {
                      // read viewModel.setTimeVisible.get()
                      viewModelSetTimeVisibleGet = viewModelSetTimeVisible.get();
                  }
                  safeUnboxViewModelSetTimeVisibleGet = ViewDataBinding.safeUnbox(viewModelSetTimeVisibleGet);
          }
          if ((dirtyFlags & 0xc8L) != 0) {

                  if (viewModel != null) {
                      // read viewModel.enableNetSwitch
                      viewModelEnableNetSwitch = viewModel.enableNetSwitch;
                  }
                  updateRegistration(3, viewModelEnableNetSwitch);


                  if (viewModelEnableNetSwitch != null) {
                      // read viewModel.enableNetSwitch.get()
                      viewModelEnableNetSwitchGet = viewModelEnableNetSwitch.get();
                  }
          }
          if ((dirtyFlags & 0xe0L) != 0) {

                  if (viewModel != null) {
                      // read viewModel.setNetSwitch
                      viewModelSetNetSwitch = viewModel.setNetSwitch;
                  }
                  // Slot 5 pairs with bit 0x20 because slot 4 belongs to the toolbar binding. Mask
                  // 0xe0 is 0x80, 0x40 and 0x20 together.
                  updateRegistration(5, viewModelSetNetSwitch);


                  if (viewModelSetNetSwitch != null) {
                      // read viewModel.setNetSwitch.get()
                      viewModelSetNetSwitchGet = viewModelSetNetSwitch.get();
                  }
          }
      }
      // batch finished
      if ((dirtyFlags & 0xc0L) != 0) {

          // These writes share the 0xc0 mask with their reads, so they run exactly when the
          // command locals above were filled.
          this.include.setToolbarViewModel(viewModelToolbarViewModel);
          // The first switch's checked-change listener runs enableInternet, and its checked state
          // comes from enableNetSwitch. The second switch pairs setInternet with setNetSwitch.
          ViewAdapter.onCheckedChangeCommand(this.mboundView1, viewModelEnableInternet);
          ViewAdapter.onCheckedChangeCommand(this.mboundView3, viewModelSetInternet);
          // Clicks on the time row run setTime and clicks on the button run saveClick. Both pass
          // false as the adapter's third argument.
          me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelSetTime, false);
          me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelSaveClick, false);
      }
      if ((dirtyFlags & 0xc8L) != 0) {

          ViewAdapter.setSwitchState(this.mboundView1, viewModelEnableNetSwitchGet);
      }
      if ((dirtyFlags & 0xc2L) != 0) {

          // The row holding the first switch is shown or hidden by enableInternetVisible, and the
          // time row by setTimeVisible.
          this.mboundView2.setVisibility(safeUnboxViewModelEnableInternetVisibleGet);
      }
      if ((dirtyFlags & 0xe0L) != 0) {

          ViewAdapter.setSwitchState(this.mboundView3, viewModelSetNetSwitchGet);
      }
      if ((dirtyFlags & 0xc4L) != 0) {

          this.mboundView4.setVisibility(safeUnboxViewModelSetTimeVisibleGet);
      }
      if ((dirtyFlags & 0xc1L) != 0) {

          // A null timeSet, whether from a null view model or an empty field, is passed on as null
          // text.
          android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTimeSetGet);
      }
      // Runs the toolbar binding's pending work last, after its toolbar view model has been set
      // above.
      executeBindingsOn(include);
  }
}
