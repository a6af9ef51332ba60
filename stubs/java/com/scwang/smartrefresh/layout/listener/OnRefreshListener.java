// Stands in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh, not served by the
// registry): told when the user pulls down far enough, or autoRefresh() runs.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
