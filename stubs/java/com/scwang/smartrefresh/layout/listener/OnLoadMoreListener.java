// Stands in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh, not served by
// the registry): told when the content reaches its end or the user pulls up far enough.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
