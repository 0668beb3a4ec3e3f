/*
 * Builds a fixed list once in the constructor: one header, then ITEM_COUNT rows labelled 条目1 to
 * 条目20. The OnItemBindClass in itemBinding matches each element's class to its layout and binds it
 * under variable 3 (BR.viewModel). A new row type therefore needs its own map entry, or it has no
 * layout.
 */
package com.torrotia.ui.rv_multi;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.zy.irouter.R;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * 多布局列表: a header row, then rows that alternate between the left and the right layout. Each
 * row type picks its layout by its class.
 */
public class MultiRecycleViewModel extends BaseViewModel {
    /**
     * Number of rows after the header; the labels run from 1 to this value.
     */
    private static final int ITEM_COUNT = 20;

    //给RecyclerView添加ObservableList
    public ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
    //RecyclerView多布局添加ItemBinding
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBindClass<MultiItemViewModel>()
            .map(MultiRecycleHeadViewModel.class, 3, R.layout.item_multi_head)
            .map(MultiRecycleLeftItemViewModel.class, 3, R.layout.item_multi_rv_left)
            .map(MultiRecycleRightItemViewModel.class, 3, R.layout.item_multi_rv_right));

    public MultiRecycleViewModel(@NonNull Application application) {
        super(application);
        // The header is added first, so it sits at position 0 and the rows take positions 1 to 20.
        observableList.add(new MultiRecycleHeadViewModel(this));
        for (int i = 0; i < ITEM_COUNT; i++) {
            String text = "条目" + (i + 1);
            // i = 0 gives 条目1 as a left row and i = 1 gives 条目2 as a right row, so odd labels are
            // left and even labels are right.
            if (i % 2 == 0) {
                observableList.add(new MultiRecycleLeftItemViewModel(this, text));
            } else {
                observableList.add(new MultiRecycleRightItemViewModel(this, text));
            }
        }
    }
}
