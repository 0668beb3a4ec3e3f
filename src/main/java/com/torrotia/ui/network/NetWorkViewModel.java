/*
 * Loads a DemoEntity from the repository through loadMore and merges its items into
 * observableList, which the list view shows through itemBinding with variable 3 (BR.viewModel).
 * The constructor and the refresh command both call loadItems(true), which clears before adding;
 * the load-more command calls loadItems(false), which only appends. Each subscription's Disposable
 * is handed to the view model itself through doOnSubscribe(this).
 */
package com.torrotia.ui.network;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.torrotia.data.Injection;
import com.torrotia.data.Repository;
import com.torrotia.entity.DemoEntity;
import com.zy.irouter.R;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 网络列表: items from the repository's loadMore. Pull to refresh replaces the list, pulling up
 * appends to it. Takes only the Application, so the default provider can build it.
 */
public class NetWorkViewModel extends BaseViewModel<Repository> {
    //给RecyclerView添加ObservableList
    public ObservableList<DemoEntity.ItemsEntity> observableList = new ObservableArrayList<>();
    //给RecyclerView添加ItemBinding
    public ItemBinding<DemoEntity.ItemsEntity> itemBinding = ItemBinding.of(3, R.layout.item_network);

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loadItems(true);
        }
    });
    //上拉加载
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loadItems(false);
        }
    });

    public NetWorkViewModel(@NonNull Application application) {
        super(application, Injection.provideRepository(application));
        // Loads once at construction, so the list has content before any pull gesture.
        loadItems(true);
    }

    /**
     * refresh chooses between replacing the list (true) and appending to it (false); the same
     * repository call serves both.
     */
    private void loadItems(final boolean refresh) {
        model.loadMore()
                .compose(RxUtils.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new Consumer<DemoEntity>() {
                    @Override
                    public void accept(DemoEntity entity) {
                        // The clear runs inside the success callback, not before the request, so a
                        // failed refresh leaves the old rows on screen.
                        if (refresh) {
                            observableList.clear();
                        }
                        List<DemoEntity.ItemsEntity> items = entity.getItems();
                        // A reply with no items leaves the list as it stands; on a refresh it has
                        // already been cleared, so the list ends up empty.
                        if (items != null) {
                            observableList.addAll(items);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only printed: the list is unchanged and nothing is shown to
                        // the user.
                        throwable.printStackTrace();
                    }
                });
    }
}
