/*
 * Attaches adapters, layout managers and decorations to a RecyclerView, and drives loading through
 * a SwipeRefreshLayout. The shorter setAdapter methods fill the missing arguments with null and
 * all go through setRecyclerAdapter. Loading state is turned into posted runnables that call
 * ItemActions: onSecondaryAction for a refresh, onPrimaryAction for load-more.
 */
package com.obbetra.melo.utils.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbetra.melo.enums.LoadStatus;
import com.obbetra.melo.recyclerviews.ArchiveViewFactory;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;

/**
 * Custom binding adapter to attach an {@link android.support.v7.widget.RecyclerView} adapter.
 */
public class RecyclerBindings {

    public static void setAdapterWithLayout(RecyclerView view, ItemAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        setRecyclerAdapter(view, adapter, null, layoutManager, null, null);
    }

    public static void setAdapterWithDecoration(RecyclerView view, ItemAdapter adapter, RecyclerView.ItemDecoration decoration, RecyclerView.LayoutManager layoutManager) {
        setRecyclerAdapter(view, adapter, decoration, layoutManager, null, null);
    }

    public static void setAdapterWithItemListener(RecyclerView view, ItemAdapter adapter,
                                                  RecyclerView.ItemDecoration decoration, RecyclerView.LayoutManager layoutManager,
                                                  ArchiveViewFactory viewFactory) {
        setRecyclerAdapter(view, adapter, decoration, layoutManager, viewFactory, null);
    }

    /**
     * One-time setup is keyed on the layout manager. Only while it is null are the decoration,
     * layout manager, view factory and header applied and item animations switched off. Later
     * binds therefore never add the decoration or header twice, and they ignore new values for
     * these arguments.
     */
    public static void setRecyclerAdapter(RecyclerView recyclerView, ItemAdapter adapter,
                                          RecyclerView.ItemDecoration itemDecoration,
                                          RecyclerView.LayoutManager layoutManager, ArchiveViewFactory viewFactory,
                                          View headerView) {
        if (recyclerView.getLayoutManager() == null) {
            if (itemDecoration != null) {
                recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(layoutManager);

            if (viewFactory != null)
                adapter.setArchiveViewFactory(viewFactory);
            if (headerView != null)
                adapter.addHeader(headerView);
        }

        // The adapter is also set only once; a different adapter passed later is not attached.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Posting defers the action until after the current pass. A false isRefreshing posts a
     * refresh. A true one posts load-more only for LOAD_MORE; other statuses and null post
     * nothing.
     */
    public static void setLoadingState(RecyclerView recyclerView, ItemActions itemActions,
                                       LoadStatus loadStatus, boolean isRefreshing) {
        if (!isRefreshing)
            recyclerView.post(RefreshRunnable.create(itemActions));
        else if (loadStatus != null) {
            switch (loadStatus) {
                case LOAD_MORE:
                    recyclerView.post(LoadMoreRunnable.create(itemActions));
                    break;
            }
        }
    }

    public static void setOnRefreshListener(SwipeRefreshLayout view, SwipeRefreshLayout.OnRefreshListener listener) {
        view.setOnRefreshListener(listener);
    }

    /**
     * False stops the spinner. True shows it for any non-null status except LOAD_MORE, which
     * leaves the spinner as it is. A null status changes nothing.
     */
    public static void setRefreshingState(SwipeRefreshLayout swipeRefreshLayout, LoadStatus loadStatus, boolean isRefreshing) {
        if (!isRefreshing)
            swipeRefreshLayout.setRefreshing(false);
        else if (loadStatus != null) {
            switch (loadStatus) {
                case LOAD_MORE:
                    break;
                default:
                    swipeRefreshLayout.setRefreshing(true);
                    break;
            }
        }
    }

    public static void addScrollListener(RecyclerView view, RecyclerView.OnScrollListener listener) {
        view.addOnScrollListener(listener);
    }

    /**
     * Only true scrolls to position 0; binding false leaves the scroll position alone.
     */
    public static void scrollToTop(RecyclerView view, boolean scrollToTop) {
        if (scrollToTop) {
            view.scrollToPosition(0);
        }
    }
}
