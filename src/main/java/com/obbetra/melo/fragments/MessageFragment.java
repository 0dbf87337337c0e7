/*
 * Chat list screen made of two Realm-backed lists. The base AbsListFragment shows chatrooms from
 * createResults, and insertItems merges server chatrooms into Realm while keeping each
 * still-listed room's watchedAt and listUpdatedAt. The header inflated by createView holds the
 * match list: onViewCreated runs a live sorted query on MatchUser whose change listener drives
 * MatchListViewModel, and loads all matches once into Realm through syncMatchUsers. Pull to
 * refresh asks both view models to refresh, and onDestroy detaches the Realm and scroll listeners.
 */
package com.obbetra.melo.fragments;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.databinding.FragmentMessageBinding;
import com.obbetra.melo.databinding.HeaderMessageBinding;
import com.obbetra.melo.di.MessageFragmentComponent;
import com.obbetra.melo.di.dagger.module.ChatModule;
import com.obbetra.melo.enums.LoadStatus;
import com.obbetra.melo.fragments.abstracts.AbsListFragment;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.viewModel.ChatroomListViewModel;
import com.obbetra.melo.models.viewModel.MatchListViewModel;
import com.obbetra.melo.recyclerviews.ArchiveViewFactory;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.NetworkErrorHandler;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.OrderedCollectionChangeSet;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class MessageFragment extends AbsListFragment implements SwipeRefreshLayout.OnRefreshListener, ArchiveViewFactory {

    @Inject
    MatchListViewModel listViewModel;
    /**
     * Kept so onDestroy can remove its change listener.
     */
    private RealmResults<MatchUser> matchUsers;
    /**
     * Set only after the first match load has been written to Realm; the fragment instance keeps
     * it when its view is recreated, so the load does not run again.
     */
    boolean loaded = false;

    @Override
    protected void bindViewModel(ViewDataBinding binding) {
        // The base passes a generic binding; it is cast to FragmentMessageBinding and handed to
        // the typed overload.
        bindViewModel((FragmentMessageBinding) binding);
    }

    @Override
    protected final RealmResults<Chatroom> createResults() {
        // Chatrooms the user has not left, newest touchedAt first; findAllSortedAsync loads them
        // in the background.
        return realm.where(Chatroom.class)
                .equalTo("isUserExited", false)
                .findAllSortedAsync("touchedAt", Sort.DESCENDING);
    }

    @Override
    protected void insertItems(Realm realm, List items) {
        // Keep the local watch state of chatrooms still listed, delete the others
        for (Chatroom old : realm.where(Chatroom.class).findAll()) {
            // Example: stored rooms {A, B} and incoming {A, C}: incoming A takes A's stored
            // watchedAt and listUpdatedAt, B is deleted, and C keeps the values it came with. The
            // nested scan costs stored times incoming comparisons.
            boolean exist = false;
            for (Chatroom current : (List<Chatroom>) items) {
                if (old.getId().equals(current.getId())) {
                    exist = true;
                    current.setWatchedAt(old.getWatchedAt());
                    current.setListUpdatedAt(old.getListUpdatedAt());
                    break;
                }
            }
            if (!exist) old.deleteFromRealm();
        }
        // Called after the merge so the items super receives already carry the preserved values.
        super.insertItems(realm, items);
    }

    @Override
    protected String getTitle() {
        return "chat";
    }

    @Override
    protected String getScreenName() {
        return "chat_list";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews() {
        MessageFragmentComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(getBaseActivity().getActivityModule())
                .chatModule(new ChatModule(getTitle()))
                .build()
                .inject(this);
    }

    protected void bindViewModel(FragmentMessageBinding binding) {
        binding.setPosition(R.drawable.message_title);
        // viewModel is the base class's view model, cast to ChatroomListViewModel.
        binding.setChatroomListViewModel((ChatroomListViewModel) viewModel);
        binding.setMatchListViewModel(listViewModel);
        binding.setListener(this);
        binding.setRefreshListener(this);
        // The fake action bar's scroll listener goes to the layout, while the chatroom view
        // model's own listener is added to the recycler view directly.
        binding.setScrollListener(binding.fakeActionBar.fakeActionBar.getOnRecyclerViewScrollListener());
        binding.recyclerView.addOnScrollListener(viewModel.getOnScrollListener());
        binding.executePendingBindings();
    }

    @Override
    public void bind(ViewDataBinding binding) {
        // Sets the header binding variable to the match view model by its generated id; the cast
        // below only holds for bindings of header_message, which createView inflates.
        binding.setVariable(124, listViewModel);
        ((HeaderMessageBinding) binding).matchList.addOnScrollListener(listViewModel.getOnScrollListener());
    }

    @Override
    public View createView(ViewGroup parent) {
        // attachToRoot is false, so parent supplies only layout params and the caller adds the
        // view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.header_message, parent, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        matchUsers = realm.where(MatchUser.class).findAllSortedAsync("touchedAt", Sort.DESCENDING);
        matchUsers.addChangeListener((results, changeSet) -> {
            // The empty-match flag is refreshed on every delivery.
            listViewModel.setIsEmptyMatch(ObjectUtils.isCollectionEmpty(results));
            // A null change set carries no incremental information, as on the first delivery, so
            // the whole results are handed to the view model; later changes only notify it.
            if (changeSet == null) {
                listViewModel.updateViewModel(results, getView());
            } else {
                listViewModel.notifyChange();
            }
        });
        if (!loaded) {
            // Runs once per fragment instance; the response is written in an async Realm
            // transaction and loaded is set in its success callback.
            subscriptions.add(Single.just(LoadStatus.LOAD_ALL)
                    .flatMap(status -> listViewModel.getItemListSingle(status))
                    .subscribe(response -> {
                        List lists = response.getLists();
                        realm.executeTransactionAsync(transactionRealm -> { if (lists != null) syncMatchUsers(transactionRealm, lists); }, () -> {
                            loaded = true;
                            if (listViewModel != null) {
                                // A null list or fewer than 10 matches, for example 7, passes
                                // true; 10 or more passes false. The null check skips a view model
                                // that is no longer set.
                                listViewModel.onLoadFinished(lists == null || lists.size() < 10);
                            }
                        });
                    }, e -> {
                        Logger.logError("onError");
                        NetworkErrorHandler.handleError(e);
                        Logger.logException(e);
                    }));
        }
    }

    private void syncMatchUsers(Realm realm, List<MatchUser> responses) {
        // Removes what is not in results
        for (MatchUser result : realm.where(MatchUser.class).findAll()) {
            // A stored match is kept only if the response has the same id and marks it visible.
            // Example: stored {A, B}, response {A visible, B hidden, C visible} deletes B, updates
            // A and adds C.
            boolean isExit = false;
            for (MatchUser response : responses) {
                if (result.getId().equals(response.getId())) {
                    isExit = response.isVisible();
                    break;
                }
            }
            if (!isExit) result.deleteFromRealm();
        }

        // Add what response is get
        for (MatchUser user : responses) {
            // Hidden users in the response are never written.
            if (user.isVisible()) realm.copyToRealmOrUpdate(user);
        }
    }

    @Override
    public void updateList(RealmResults list, OrderedCollectionChangeSet changeSet) {
        ((ChatroomListViewModel) viewModel).setIsEmptyChat(ObjectUtils.isCollectionEmpty(list));

        // The empty-chat flag is set before the base updates the list.
        super.updateList(list, changeSet);
    }

    @Override
    public void onRefresh() {
        // Each view model's refresh subscription is added to subscriptions; a null view model is
        // skipped.
        if (viewModel != null) subscriptions.add(((ChatroomListViewModel) viewModel).getRefreshSubscription());
        if (listViewModel != null) subscriptions.add(listViewModel.getRefreshSubscription());
    }

    @Override
    public void onDestroy() {
        // Removing the listener stops Realm from calling this fragment's lambda after destruction.
        if (matchUsers != null) matchUsers.removeAllChangeListeners();
        if (binding != null) {
            if (((FragmentMessageBinding) binding).recyclerView != null) {
                ((FragmentMessageBinding) binding).recyclerView.clearOnScrollListeners();
            }
            // Clearing the refresh listener stops the swipe view from referring to this fragment
            // after onDestroy().
            if (((FragmentMessageBinding) binding).swipeRefresh != null) {
                ((FragmentMessageBinding) binding).swipeRefresh.setOnRefreshListener(null);
            }
        }
        // The match view model is torn down before super.onDestroy.
        if (listViewModel != null) listViewModel.onDestroy();
        super.onDestroy();
    }

    // The lambdas of onViewCreated under the names the Message* helper classes call.
    static void onRealmChange(final MessageFragment fragment, final RealmResults results, final OrderedCollectionChangeSet changeSet) {
        // Same as the change listener in onViewCreated.
        fragment.listViewModel.setIsEmptyMatch(ObjectUtils.isCollectionEmpty(results));
        if (changeSet == null) {
            fragment.listViewModel.updateViewModel(results, fragment.getView());
        } else {
            fragment.listViewModel.notifyChange();
        }
    }

    static Single mapLoadStatus(final MessageFragment fragment, final LoadStatus status) {
        return fragment.listViewModel.getItemListSingle(status);
    }

    static void onResponse(final MessageFragment fragment, final com.obbetra.melo.networks.trash.ResponseList response) {
        final List lists = response.getLists();
        // Same as the response lambda; the transaction and success callback are built from the
        // fragment and the list.
        fragment.realm.executeTransactionAsync(MessageSaveTransaction2.of(fragment, lists), MessageSaveSuccessCallback.of(fragment, lists));
    }

    static void saveMatchUsers(final MessageFragment fragment, final List users, final Realm realm) {
        // Runs with the Realm of the async transaction.
        fragment.syncMatchUsers(realm, users);
    }

    static void onSaveSuccess(final MessageFragment fragment, final List lists) {
        // Same as the completion callback: marks the load done and reports whether fewer than 10
        // matches arrived.
        fragment.loaded = true;
        if (fragment.listViewModel != null) {
            fragment.listViewModel.onLoadFinished(lists == null || lists.size() < 10);
        }
    }

    static void onError(final Throwable e) {
        Logger.logError("onError");
        NetworkErrorHandler.handleError(e);
        Logger.logException(e);
    }
}
