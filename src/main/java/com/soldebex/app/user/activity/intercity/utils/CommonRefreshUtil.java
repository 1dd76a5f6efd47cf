/*
 * Keeps a page counter for a SmartRefreshLayout list. Pulling down resets it to 1 and loading more
 * advances it by one. In both cases the current page number is passed to the caller's callback so
 * it can fetch that page.
 */
package com.soldebex.app.user.activity.intercity.utils;

import com.soldebex.app.user.LocationApplication;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 通用刷新辅助类
 *
 */
public class CommonRefreshUtil {
    /**
     * Page number starting at 1, shared by both listeners and readable through getOffset.
     */
    private int offset = 1;

    /**
     * 重置offset
     */
    public void resetOffSet() {
        offset = 1;
    }

    /**
     * 刷新加载更多
     */
    public void setPullRefresher(SmartRefreshLayout smartRefreshLayout, final Callback callback) {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(LocationApplication.getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(LocationApplication.getContext()));
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            offset=1;
            if (null != callback) {
                callback.getData(offset);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Incremented before the callback, so the first load-more after a refresh asks for
            // page 2.
            offset++;
            if (null != callback) {
                callback.getData(offset);
            }
        });
    }

    public int getOffset() {
        return offset;
    }

    public interface Callback {
        void getData(int offset);
    }
}
