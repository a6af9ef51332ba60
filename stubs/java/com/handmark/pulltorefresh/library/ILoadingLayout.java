// Stands in for Android-PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh, not served by
// the registry): the texts of the pull header or footer.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setLastUpdatedLabel(CharSequence label);
}
