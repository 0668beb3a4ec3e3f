/*
 * Data-binding adapter that lets a layout attach refresh and load-more commands to a
 * TwinklingRefreshLayout through the onRefreshCommand and onLoadMoreCommand attributes. Because
 * requireAll is false, either attribute may be set on its own. The missing command then arrives as
 * null, and its callback runs only the base listener behaviour.
 */
package com.torrotia.twinklingrefreshlayout;

import android.databinding.BindingAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {

    @BindingAdapter(requireAll = false,value = {"onRefreshCommand","onLoadMoreCommand"})
    public static void onRefreshAndLoadMoreCommand(final TwinklingRefreshLayout twinklingRefreshLayout, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand) {
        // One listener carries both commands, and setting it replaces any refresh listener
        // installed before.
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (onRefreshCommand != null)
                    onRefreshCommand.execute();
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (onLoadMoreCommand != null)
                    onLoadMoreCommand.execute();
            }
        });
    }
}
