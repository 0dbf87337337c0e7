/*
 * A base fragment for screens that list Realm objects, with a concrete subclass supplying the
 * query through createResults. On each view creation it registers itself as a change listener on
 * those results. If the first load has not yet finished, it also fetches items through the view
 * model and writes them to Realm in an async transaction. That write reaches the results as a
 * change, so onChange hands the data to the view model through updateList. The layout manager's
 * scroll state is kept in recyclerState across saveInstanceState and resume.
 */
package com.obbetra.melo.fragments.abstracts;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;

import com.obbetra.melo.enums.LoadStatus;
import com.obbetra.melo.models.viewModel.abstracts.AbsListViewModel;
import com.obbetra.melo.networks.trash.ResponseList;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

import java.util.List;

import javax.inject.Inject;

public abstract class AbsListFragment<BIND extends ViewDataBinding, T extends RealmObject, VM extends AbsListViewModel<T>> extends BindingFragment<BIND> implements OrderedRealmCollectionChangeListener {

    @Inject protected VM viewModel;
    protected RealmResults<T> results;
    protected boolean dataLoaded = false;
    protected Parcelable recyclerState;

    @Override
    public void onChange(Object element, OrderedCollectionChangeSet changes) {
        // The element is the RealmResults this fragment registered on in onViewCreated, so the
        // unchecked cast matches what createResults returned.
        updateList((RealmResults<T>) element, changes);
    }

    /**
     * Must run inside a write transaction; here that is the background Realm of
     * executeTransactionAsync, and each item is copied or updated one at a time.
     */
    protected void insertItems(Realm realm, List<T> resultList) {
        for(T item : resultList) {
            realm.copyToRealmOrUpdate(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view can be created again while the fragment lives on, so the old results lose this
        // listener before new ones are made; otherwise onChange would fire once per registration.
        if (results != null) {
            results.removeChangeListener(this);
        }
        results = createResults();
        results.addChangeListener(this);

        // dataLoaded becomes true only in the transaction's success callback, so a view recreated
        // before the write finishes starts another load.
        if (!dataLoaded) {
            subscriptions.add(rx.Single.just(LoadStatus.LOAD_ALL)
                    .flatMap(loadStatus -> viewModel.getItemListSingle((LoadStatus) loadStatus))
                    .subscribe(r -> {
                        List<T> resultList = ((ResponseList) r).getLists();
                        // A null list skips the writes, but the success callback still runs and
                        // reports the load as finished.
                        realm.executeTransactionAsync(re -> { if (resultList != null) insertItems(re, resultList); },
                                () -> {
                            dataLoaded = true;
                            if(viewModel != null) {
                                // The flag is true when the list is null or holds fewer than 10
                                // items: 7 items give true, and 10 or more give false.
                                viewModel.onLoadFinished(resultList == null || resultList.size() < 10);
                            }

                        });
                    }, throwable -> NetworkErrorHandler.handleError((Throwable) throwable)));
        }
    }

    protected abstract RealmResults<T> createResults();

    public void updateList(RealmResults<T> element, OrderedCollectionChangeSet changes) {
        // A null change set rebuilds the view model from the whole results and the root view,
        // while a non-null one only tells the view model to notify its observers.
        if (changes == null) {
            Logger.logError("" + element.size());
            viewModel.updateViewModel(element, getView());

        } else {
            viewModel.notifyChange();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logError("onResume");
        // recyclerState comes either from onViewStateRestored or from the last
        // onSaveInstanceState, which also keeps it in the field for when the view returns without
        // a new bundle.
        if (recyclerState != null) {
            Logger.logError("LayoutManager onRestoreInstanceState");
            viewModel.getLayoutManager().onRestoreInstanceState(recyclerState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.logError("onSaveInstanceState");
        recyclerState = viewModel.getLayoutManager().onSaveInstanceState();
        outState.putParcelable("Recycler_state", recyclerState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger.logError("onViewStateRestored");
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            recyclerState = savedInstanceState.getParcelable("Recycler_state");
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before super.onDestroy closes the Realm these results belong to.
        if (results != null)
            results.removeAllChangeListeners();

        if (viewModel != null)
            viewModel.onDestroy();

        super.onDestroy();
    }
}
