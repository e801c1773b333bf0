// Stand-in for the pull-to-refresh library's com.wj.refresh.OnRefreshListener.
package com.wj.refresh;

public interface OnRefreshListener {
    /** The content was pulled down past the threshold while at its top. */
    void onPullDownRefresh();

    /** The content was pulled up past the threshold while at its bottom. */
    void onPullUpRefresh();
}
