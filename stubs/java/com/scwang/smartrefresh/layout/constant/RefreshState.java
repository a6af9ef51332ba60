// Stands in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh, not served by the
// registry): what the refresh layout is doing now.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
