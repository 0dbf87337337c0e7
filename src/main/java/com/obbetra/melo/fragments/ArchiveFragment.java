/*
 * Shows archived cards in a three-column grid split into one section per status, backed by the
 * Realm store that a network fetch refills. onViewCreated sets up the grid, the two tab buttons
 * and a query that drives the empty view. It then fetches unless the view was restored, and calls
 * loadCardSections, which gives the adapter one query per StatusItem. fetchArchive replaces every
 * stored ArchiveCard in an async transaction; when that commits it updates each section's flags
 * and, on the first fetch only, rebuilds the sections. restoredFromState is shared by these steps,
 * and the async write handles gathered in subscriptions2 let onDestroy cancel them.
 */
package com.obbetra.melo.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.MainActivity;
import com.obbetra.melo.databinding.FragmentArchiveBinding;
import com.obbetra.melo.di.ArchiveFragmentInjectorImpl;
import com.obbetra.melo.di.dagger.module.ScopedModuleA;
import com.obbetra.melo.enums.StatusItem;
import com.obbetra.melo.fragments.abstracts.BindingFragment;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.models.ArchiveList;
import com.obbetra.melo.recyclerviews.adapters.ArchiveAdapter;
import com.obbetra.melo.recyclerviews.decorations.SectionDividerDecoration;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.voice.ArchiveRequests;

import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

public class ArchiveFragment extends BindingFragment<FragmentArchiveBinding> implements SwipeRefreshLayout.OnRefreshListener {
    @Inject
    ArchiveAdapter adapter;
    /**
     * Live query of unexpired, non-matched cards, used only to toggle the empty view; kept in a
     * field so onDestroy can detach its listener.
     */
    private RealmResults<ArchiveCard> archiveCards;
    /**
     * True once the view is recreated from saved state or the first fetch has committed; from then
     * on section queries run async and a fetch no longer rebuilds the sections.
     */
    boolean restoredFromState;
    /**
     * Created in onCreate, so it already exists when onViewCreated starts the first fetch.
     */
    List<RealmAsyncTask> subscriptions2;

    @Override
    protected String getTitle() {
        return "archive";
    }

    @Override
    protected String getScreenName() {
        return "archive";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_archive;
    }

    @Override
    protected void initViews() {
        ArchiveFragmentInjectorImpl.builder()
                .initialize(getAppComponent())
                .activityModule(getBaseActivity().getActivityModule())
                .scopedModule(new ScopedModuleA(getTitle()))
                .build()
                .inject(this);
    }

    @Override
    protected void bindContent(FragmentArchiveBinding b) {
        b.setTitleRes(R.drawable.archive_title);
        b.setScrollListener(b.header.fakeActionBar.getOnRecyclerViewScrollListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions2 = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            restoredFromState = true;
        }

        binding.refreshLayout.setOnRefreshListener(this);

        // The span count of 3 has to match the 3 returned for full-row items: type 1 cells sit
        // three to a row, and any other view type fills the whole row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of type 1 take one column, all others span the full row
                int type = adapter.getItemViewType(position);
                return type != 1 ? 3 : 1;
            }
        });
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.addItemDecoration(new SectionDividerDecoration());
        // The adapter is normally injected in initViews; this fallback builds one from the title
        // and attaches it, otherwise onActivityCreated attaches the injected one.
        if (adapter == null) {
            adapter = new ArchiveAdapter(getTitle());
            binding.recyclerView.setAdapter(adapter);
        }
        binding.leftButton.setOnClickListener(v -> {
            if (getBaseActivity() instanceof MainActivity) {
                ((MainActivity) getBaseActivity()).selectTab(0);
            }
        });
        binding.rightButton.setOnClickListener(v -> {
            if (getBaseActivity() instanceof MainActivity) {
                ((MainActivity) getBaseActivity()).selectTab(2);
            }
        });

        // The cutoff is the UTC time when the query is built, so a card that expires afterwards
        // stays in these results until a new query is made.
        archiveCards = realm.where(ArchiveCard.class)
                .greaterThan("disappearsAt", DateUtils.getUtcNow())
                .notEqualTo("cardStatus", "MATCHED")
                .findAllAsync();
        // Runs when the async query first completes and on every later change, showing emptyView
        // only while no matching card is left.
        archiveCards.addChangeListener(results -> binding.emptyView.setVisibility(ObjectUtils.isCollectionEmpty(results) ? View.VISIBLE : View.GONE));

        // A restored view skips the automatic fetch; pull-to-refresh still calls fetchArchive
        // through onRefresh.
        if (!restoredFromState) {
            fetchArchive();
        }
        loadCardSections();
    }

    /**
     * Asks Realm for every StatusItem in ascending statusId order and, for each one, builds a
     * query of unexpired cards with that status, newest disappearsAt first, handing it to the
     * adapter under the status name. Before the first fetch has committed the queries run
     * synchronously; after that they run async. With no StatusItem rows nothing is handed over.
     */
    final void loadCardSections() {
        RealmResults<StatusItem> statusItems = realm.where(StatusItem.class).findAllSorted("statusId", Sort.ASCENDING);
        if (!ObjectUtils.isCollectionEmpty(statusItems)) {

            for (StatusItem status : statusItems) {
                String statusName = status.getStatusName();
                RealmResults<ArchiveCard> sectionItems;
                RealmQuery<ArchiveCard> query = realm.where(ArchiveCard.class)
                        .equalTo("cardStatus", statusName)
                        .greaterThan("disappearsAt", DateUtils.getUtcNow());

                if (restoredFromState) {
                    sectionItems = query.findAllSortedAsync("disappearsAt", Sort.DESCENDING);
                } else {
                    sectionItems = query.findAllSorted("disappearsAt", Sort.DESCENDING);
                }
                adapter.setCards(statusName, sectionItems, restoredFromState);
            }
        }
    }

    private void fetchArchive() {
        // The per-status limits are read once, when the fetch starts, and passed to the request.
        Map<String, Integer> limits = adapter.getLimitByType();
        // Starting from Single.just lets the spinner be switched on inside the chain, right before
        // the request goes out.
        subscriptions.add(Single.just(binding.refreshLayout)
                .flatMap(layout -> {
                    layout.setRefreshing(true);
                    return ArchiveRequests.fetchArchiveByStatuses(networkService, limits);
                })
                .subscribe(archive -> subscriptions2.add(realm.executeTransactionAsync(bgRealm -> {
                    // All stored cards are deleted before the response is written, so a card
                    // missing from the response disappears; a failed request never reaches this
                    // transaction and leaves the store as it was.
                    bgRealm.where(ArchiveCard.class).findAll().deleteAllFromRealm();
                    // Only non-empty lists are written. Section flags are updated once the
                    // transaction completes.
                    for (ArchiveList list : archive.getArchivedCards()) {
                        if (!ObjectUtils.isCollectionEmpty(list.getCards())) {
                            bgRealm.copyToRealmOrUpdate(list.getCards());
                        }
                    }
                }, () -> {
                    // Every returned list updates its section's hasMore and emptiness, even a list
                    // with no cards.
                    for (ArchiveList list : archive.getArchivedCards()) {
                        adapter.updateCards(list.getCardStatus(), list.hasMore(), ObjectUtils.isCollectionEmpty(list.getCards()));
                    }
                    // Only the first committed fetch flips the flag and rebuilds the sections;
                    // later refreshes rely on the live results already held by the adapter.
                    if (!restoredFromState) {
                        restoredFromState = true;
                        loadCardSections();
                    }
                    binding.refreshLayout.setRefreshing(false);
                })), throwable -> {
                    // The spinner is stopped on failure as well, so a failed refresh does not
                    // leave it spinning.
                    binding.refreshLayout.setRefreshing(false);
                    Logger.logException(throwable);
                }));
    }

    @Override
    public void onRefresh() {
        fetchArchive();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Attaches the injected adapter when onViewCreated found one and so did not attach it
        // itself.
        if (binding.recyclerView.getAdapter() == null) {
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        // Listeners and the adapter are detached before super.onDestroy, while binding may still
        // be set.
        if (archiveCards != null) {
            archiveCards.removeAllChangeListeners();
        }
        if (binding != null) {
            if (binding.recyclerView != null) {
                binding.recyclerView.clearOnScrollListeners();
                binding.recyclerView.setAdapter(null);
            }
            if (binding.refreshLayout != null) {
                binding.refreshLayout.setOnRefreshListener(null);
            }
        }
        // Async writes still pending are cancelled here; their completion callbacks use binding
        // and the adapter.
        if (!ObjectUtils.isCollectionEmpty(subscriptions2)) {
            for (RealmAsyncTask subscription : subscriptions2) {
                if (!subscription.isCancelled()) {
                    subscription.cancel();
                }
            }
        }
        super.onDestroy();
    }

    // The lambdas of onViewCreated and fetchArchive under the names the Archive* helper classes
    // call.
    static void onViewClick(final ArchiveFragment fragment, final View v) {
        if (fragment.getBaseActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getBaseActivity()).selectTab(0);
        }
    }

    /**
     * Same as the right button in onViewCreated: selects tab 2 when hosted by MainActivity.
     */
    static void onArchiveClick(final ArchiveFragment fragment, final View v) {
        if (fragment.getBaseActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getBaseActivity()).selectTab(2);
        }
    }

    /**
     * Same rule as the listener in onViewCreated: the empty view shows only while the results are
     * empty.
     */
    static void onArchiveCardsChanged(final ArchiveFragment fragment, final RealmResults results) {
        fragment.binding.emptyView.setVisibility(ObjectUtils.isCollectionEmpty(results) ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns the spinner on, then returns the request Single built from the fragment's
     * networkService and the given limits.
     */
    static Single refreshArchive(final ArchiveFragment fragment, final Map limits, final SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        return ArchiveRequests.fetchArchiveByStatuses(fragment.networkService, limits);
    }

    /**
     * Starts the replace-all write with its success callback and keeps the returned handle in
     * subscriptions2 so onDestroy can cancel it.
     */
    static void onArchiveResponse(final ArchiveFragment fragment, final com.obbetra.melo.networks.trash.ResponseArchive archive) {
        fragment.subscriptions2.add(fragment.realm.executeTransactionAsync(ArchiveSaveTransaction.create(fragment, archive),
                ArchiveSuccessCallback.create(fragment)));
    }

    /**
     * Replaces every stored card with those in the response. Unlike the inline write in
     * fetchArchive, it updates each list's section flags on the adapter inside the transaction,
     * before copying that list's cards. Lists with no cards still update their section but write
     * nothing.
     */
    static void saveArchive(final ArchiveFragment fragment, final com.obbetra.melo.networks.trash.ResponseArchive archive, final io.realm.Realm bgRealm) {
        bgRealm.where(ArchiveCard.class).findAll().deleteAllFromRealm();
        for (ArchiveList list : archive.getArchivedCards()) {
            fragment.adapter.updateCards(list.getCardStatus(), list.hasMore(), ObjectUtils.isCollectionEmpty(list.getCards()));
            if (!ObjectUtils.isCollectionEmpty(list.getCards())) {
                bgRealm.copyToRealmOrUpdate(list.getCards());
            }
        }
    }

    /**
     * Reloads the sections only on the first committed fetch, then stops the spinner.
     */
    static void onArchiveSaved(final ArchiveFragment fragment) {
        if (!fragment.restoredFromState) {
            fragment.restoredFromState = true;
            fragment.loadCardSections();
        }
        fragment.binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Failure path: stops the spinner and logs the error, leaving stored cards untouched.
     */
    static void onArchiveError(final ArchiveFragment fragment, final Throwable throwable) {
        fragment.binding.refreshLayout.setRefreshing(false);
        Logger.logException(throwable);
    }
}
