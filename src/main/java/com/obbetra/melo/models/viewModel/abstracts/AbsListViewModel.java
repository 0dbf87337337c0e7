/*
 * Drives a paged, single-column RecyclerView list backed by Realm, with subclasses supplying the
 * API type and request parameters. getItemListSingle records the load status and sets the loading
 * flag before sending the request. A pull-to-refresh, or a scroll that reaches the last loaded
 * item, fetches a page and copies it into Realm in an async transaction. onLoadFinished then
 * clears loading and, for load-more only, records whether the end was reached. The Realm results
 * reach the adapter through updateViewModel.
 */
package com.obbetra.melo.models.viewModel.abstracts;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.enums.LoadStatus;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseList;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.voice.ArchiveRequests;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;
import java.util.Map;

import rx.Single;
import rx.Subscription;

public abstract class AbsListViewModel<T extends RealmObject> extends BaseViewModel<RealmResults<T>> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size used to detect the last page: a load-more that returns fewer items than this means
     * nothing is left.
     */
    private static final int COUNT = 10;
    private final RealmListAdapter<T> mAdapterDataModel;
    private final ItemActions mAdapterView;

    protected StaggeredGridLayoutManager mLayoutManager;
    private LoadStatus mLoadStatus;
    private boolean isReceivedAllItems = false;
    private boolean isLoading = false;
    private final ItemAdapter<T> mAdapter;

    private final RecyclerView.ItemDecoration mItemDecoration;
    /**
     * Relies on getLayoutManager having created mLayoutManager before the first scroll event.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!isLoading && !isReceivedAllItems) { // only check for more items while idle and not everything has been received
                int[] positions = new int[getSpanCount()];
                mLayoutManager.findLastVisibleItemPositions(positions);
                // Takes the largest last-visible position across spans, since each span of a
                // staggered grid reports its own.
                int maxPosition = 0;
                for(int i = 0; i < getSpanCount(); i++) {
                    if(maxPosition < positions[i])
                        maxPosition = positions[i];
                }
                checkNeedToLoadMore(maxPosition);
            }
        }
    };

    private int getSpanCount() { // single column
        return 1;
    }

    protected AbsListViewModel(String categoryName, ItemAdapter<T> adapter, ItemActions adapterView, RealmListAdapter<T> listAdapterDataModel, RecyclerView.ItemDecoration itemDecoration) {
        super(categoryName);
        mAdapter = adapter;
        mAdapterView = adapterView;
        mAdapterDataModel = listAdapterDataModel;

        mItemDecoration = itemDecoration;
    }

    public Single<ResponseList<T>> getItemListSingle(LoadStatus loadStatus) {
        setLoadStatus(loadStatus);
        // The flag is set when this runs at subscription time, so the scroll listener stops
        // starting loads until onLoadFinished clears it.
        setIsLoading(true);
        return ArchiveRequests.sendRequest(mAPIManager, getAPIType(), getParameters(loadStatus));
    }

    private void checkNeedToLoadMore(int visiblePosition) {
        int count = mAdapterDataModel.getItemCount();

        // Example: with 10 items held, positions run 0 to 9, so seeing position 9 gives 10 <= 10
        // and starts a load; an empty list never triggers one.
        if (count > 0 && count <= visiblePosition + 1) {
            Logger.logError("start LoadMore " + count);

            mSubscriptionSet.add(
                    Single.just(LoadStatus.LOAD_MORE).flatMap(o -> getItemListSingle((LoadStatus)o))
                    .subscribe(o -> {
								        List<T> list = o.getLists();
						                // The success callback runs after the rows are stored; a
						                // null list, or one of 7 items (fewer than 10), marks all
						                // items received.
						                mRealm.executeTransactionAsync(r -> { if (list != null) copyToRealm(r, list); }, () -> onLoadFinished(list == null || list.size() < COUNT));
                    }, e -> {
                    // On failure isReceivedAllItems stays as it was and only the loading flag is
                    // cleared, so a later scroll can retry.
                    onLoadFinished(null);
                    })
            );
        }
    }

    public abstract APIType getAPIType();
    protected abstract Map<String, String> getParameters(LoadStatus loadStatus);
    /**
     * copyToRealmOrUpdate overwrites items already stored under the same primary key rather than
     * adding duplicates.
     */
    protected void copyToRealm(Realm r, List<T> item) {
        for(T i : item) {
            r.copyToRealmOrUpdate(i);
        }
    }

    @Override
    public void updateViewModel(RealmResults<T> realmList, View view) {
        super.updateViewModel(realmList, view);
        // Hands the live query results to the adapter's data model, whose item count
        // checkNeedToLoadMore reads.
        mAdapterDataModel.updateData(realmList);
    }

    public ItemAdapter<T> getAdapter() {
        return mAdapter;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }

    public StaggeredGridLayoutManager getLayoutManager() {
        if (mLayoutManager == null) {
            mLayoutManager = new StaggeredGridLayoutManager(getSpanCount(), StaggeredGridLayoutManager.VERTICAL);
            mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }
        return mLayoutManager;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public ItemActions getAdapterView() {
        return mAdapterView;
    }

    /**
     * Null leaves the end-of-list flag untouched; refreshes and failures pass null.
     */
    public void onLoadFinished(Boolean isReceivedAllItems) {
        if(isReceivedAllItems != null) { // if parameter not null
            this.isReceivedAllItems = isReceivedAllItems;
        }
        setIsLoading(false);
    }

    public SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return this;
    }

    /**
     * Returned rather than stored, so the caller owns it, and onRefresh adds it to the shared set;
     * a refresh never changes isReceivedAllItems.
     */
    public Subscription getRefreshSubscription() {
        return Single.just(LoadStatus.LOAD_REFRESH).flatMap(o -> getItemListSingle((LoadStatus)o))
                .subscribe(o -> {
								    List<T> list = o.getLists();
						        mRealm.executeTransactionAsync(r -> { if (list != null) copyToRealm(r, list); }, () -> onLoadFinished(null));
                }, e -> {
                    onLoadFinished(null);
                }
                );
    }

    @Override
    public void onRefresh() {
        mSubscriptionSet.add(getRefreshSubscription());
    }

    private void setLoadStatus(LoadStatus loadStatus) {
        mLoadStatus = loadStatus;
    }

    public LoadStatus getLoadStatus() {
        return mLoadStatus;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        // Notifies views bound to the loading property every time, even when the value is
        // unchanged.
        notifyPropertyChanged(BR.loading);
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
