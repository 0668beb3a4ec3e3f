/*
 * Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore.tkrefreshlayout),
 * written for this project from how its callers use it: the listener a TwinklingRefreshLayout
 * calls when the user pulls to refresh or to load more. Both methods do nothing here, so a
 * subclass overrides the ones it needs.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /**
     * The list was pulled down past the threshold; call finishRefreshing() when the data is in.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * The list was pulled up past the threshold at its end.
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
