/*
 * Scroll listener that calls onLoadMore with a rising page number once the list nears its end. It
 * then waits until the item count grows before it can fire again. If a load adds no items, loading
 * stays true and no further page is requested.
 */
package com.zentafen.ui.fragment.navigation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreListener extends RecyclerView.OnScrollListener{

    /**
     * 当前页，从0开始
     */
    private int currentPage = 0;
    /**
     * 已加载的条数
     */
    private int previousTotal = 0;

    /**
     * 是否正在加载中
     */
    private boolean loading = true;

    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    private RecyclerView.LayoutManager mLinearLayoutManager;

    public LoadMoreListener(RecyclerView.LayoutManager linearLayoutManager){
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        // Only a LinearLayoutManager updates firstVisibleItem; any other manager leaves it at 0.
        if(mLinearLayoutManager != null && mLinearLayoutManager instanceof LinearLayoutManager){
            firstVisibleItem = ((LinearLayoutManager)mLinearLayoutManager).findFirstVisibleItemPosition();
        }

        // Because loading starts true, the first scroll only records the count: for example, 20
        // items set previousTotal to 20.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: with 20 items and 5 visible, page 1 is requested once the first visible
        // position reaches 15.
        if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }


    /**
     * 处理列表滑动到最底部时的事件
     */
    public abstract void onLoadMore(int currentPage);
}
