/*
 * Shows archived cards in a RecyclerView as sections, one per status type, each made of a header,
 * up to a per-type limit of cards and an optional footer, all held in one flat observable list.
 * setCards registers a type's Realm results. Their change listener, footer clicks and server
 * responses all end in refreshItems, which inserts a section or patches it in place. The list
 * callback turns each insert, remove or change into the matching RecyclerView notification. Limits
 * start at 6 and move in steps of 6; when a section holds fewer stored cards than its limit,
 * loadMore fetches the missing count after the last stored card. Attaching registers the list
 * callback, and detaching clears items, subscriptions and Realm listeners and closes the Realm.
 */
package com.obbetra.melo.recyclerviews.adapters;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.enums.StatusItem;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.recyclerviews.ArchiveCardWrapper;
import com.obbetra.melo.recyclerviews.ArchiveWrapper;
import com.obbetra.melo.recyclerviews.FooterWrapper;
import com.obbetra.melo.recyclerviews.HeaderWrapper;
import com.obbetra.melo.recyclerviews.holders.ArchiveCardHolder;
import com.obbetra.melo.recyclerviews.holders.ArchiveFooterHolder;
import com.obbetra.melo.recyclerviews.holders.ArchiveHeaderHolder;
import com.obbetra.melo.recyclerviews.holders.interfaces.ArchivableHolder;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.voice.ArchiveRequests;

import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ArchiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Counts attached RecyclerViews. The list callback is added only on the first attach and
     * removed only when the count drops back to 0, so it is never registered twice.
     */
    private final AtomicInteger attachCount = new AtomicInteger();

    private ApiExecutor apiClient;

    private CompositeSubscription subscriptions;

    /**
     * Flat display list in which each section is contiguous and its rows share the section's
     * getKey(). It is package-private because DeleteModeHeaderClickListener walks and edits it
     * directly.
     */
    final ObservableList<ArchiveWrapper> items;

    /**
     * Forwards every edit of items to the adapter, so code that changes items never calls notify
     * itself. It is active only while at least one RecyclerView is attached.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<ArchiveWrapper>> itemsCallback =
            new ObservableList.OnListChangedCallback<ObservableList<ArchiveWrapper>>() {

                @Override
                public void onChanged(ObservableList<ArchiveWrapper> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<ArchiveWrapper> sender, int positionStart, int itemCount) {
                    Logger.logError("onItemRangeChanged " + positionStart + " " + itemCount);
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(ObservableList<ArchiveWrapper> sender, int positionStart, int itemCount) {
                    Logger.logError("onItemRangeInserted " + positionStart + " " + itemCount);
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(ObservableList<ArchiveWrapper> sender, int fromPosition,
                              int toPosition, int itemCount) {
                    Logger.logError("onItemRangeMoved " + fromPosition + " " + toPosition + " " + itemCount);
                    // A moved range is reported as one move per row. For example, from 2 to 5 with
                    // a count of 2 gives moves (2,5) and (3,6).
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }

                @Override
                public void onItemRangeRemoved(ObservableList<ArchiveWrapper> sender, int positionStart, int itemCount) {
                    Logger.logError("onItemRangeRemoved " + positionStart + " " + itemCount);
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            };

    /**
     * cardsByType is a LinkedHashMap, so the order of setCards calls fixes the order of sections.
     * limitByType is the most cards shown per type. Its keys come only from the StatusItem rows
     * read in the constructor, and get() on any other type returns null, which fails when it is
     * unboxed.
     */
    Map<String, RealmResults<ArchiveCard>> cardsByType; Map<String, Integer> limitByType;

    /**
     * Whether more cards of a type exist beyond those shown. It is set from server responses in
     * updateCards and set to true in handleChange when stored results exceed the limit.
     */
    private Map<String, Boolean> hasMoreByType;

    /**
     * Set by the delete click when cards were removed. While it is true, handleChange skips its
     * refill, and it is reset at the end of every handleChange, so only the next change is
     * affected.
     */
    Map<String, Boolean> loadingByType;

    /**
     * Passed to each card wrapper and used as the screen name for analytics events.
     */
    String screenName;

    /**
     * Seeds the limit, hasMore and loading maps for every StatusItem in ascending statusId order.
     * cardsByType stays empty until setCards is called.
     */
    public ArchiveAdapter(String screenName) {
        this.screenName = screenName;
        apiClient = LLabApp.getInstance().getAppComponent().getApiService();
        subscriptions = LLabApp.getInstance().getAppComponent().getSubscriptions();
        items = new ObservableArrayList<>();
        cardsByType = new LinkedHashMap<>();
        limitByType = new HashMap<>();
        hasMoreByType = new HashMap<>();
        loadingByType = new HashMap<>();
        // This local Realm serves only the StatusItem query and is closed at once; the realm field
        // is opened separately in setCards.
        Realm r = Realm.getDefaultInstance();
        for(StatusItem statusItem : r.where(StatusItem.class).findAllSorted("statusId", Sort.ASCENDING)){
            String type = statusItem.getStatusName();
            limitByType.put(type, 6);
            hasMoreByType.put(type, false);
            loadingByType.put(type, false);
        }
        r.close();
    }

    /**
     * Realm listener that remembers its section key, so each type gets its own listener instance.
     */
    private abstract static class TypedCardsListener implements io.realm.OrderedRealmCollectionChangeListener<RealmResults<ArchiveCard>>{

        private final String type;

        TypedCardsListener(String type) {
            this.type = type;
        }

        String getType() {
            return type;
        }
    }

    private TypedCardsListener createCardsListener(String key){
        return new TypedCardsListener(key) {
            @Override
            public void onChange(RealmResults<ArchiveCard> element, io.realm.OrderedCollectionChangeSet changeSet) {
                handleChange(element, changeSet);
            }

            public void handleChange(RealmResults<ArchiveCard> results, io.realm.OrderedCollectionChangeSet changeSet){
                // An empty result removes the whole section, including its header and footer.
                if(ObjectUtils.isCollectionEmpty(results)){
                    removeItems(getType());
                }else {
                    // Stored results above the limit mean hidden cards exist, so the footer must
                    // be shown.
                    if(results.size() > limitByType.get(getType())){
                        hasMoreByType.put(getType(), true);
                    }
                    // Runs only when there is no change set. With a limit of 12, 5 results (at
                    // most 12-6) drop the limit to 6, while 8 results keep it at 12 and clear
                    // hasMore.
                    if(changeSet == null && results.size() < limitByType.get(getType())){
                        if(results.size() <= (limitByType.get(getType()) - 6)){
                            limitByType.put(getType(), limitByType.get(getType()) - 6);
                        }else {
                            hasMoreByType.put(getType(), false);
                        }
                    }
                    refreshItems(getType());
                }
                // Cards were removed from a section that has more on the server: refill it
                if (changeSet != null) {
                    // Refills only when no delete flag is pending, the section is short of its
                    // limit and the server has more. Only the section's own footer is used,
                    // because loadMore needs a footer to collapse on error.
                    if(!loadingByType.get(getType()) && results.size() < limitByType.get(getType()) && hasMoreByType.get(getType())){
                        for (ArchiveWrapper archiveWrapper : items) {
                            if (archiveWrapper.getStatus().equals(ArchiveWrapper.Status.FOOTER) &&
                                    archiveWrapper.getKey().equals(getType())) {
                                loadMore((FooterWrapper) archiveWrapper, getType());
                                break;
                            }
                        }
                    }
                }
                // Cleared after every change, so a delete flag suppresses the refill for just one
                // notification.
                loadingByType.put(getType(), false);
            }
        };
    }

    /**
     * Asks for exactly the missing count after the id of the last stored card, or after null when
     * none is stored. With a limit of 12 and 9 stored cards, it requests 3. Success goes to
     * ArchiveResponseAction and failure collapses the footer; the subscription joins the shared
     * set that is cleared on detach.
     */
    private void loadMore(FooterWrapper footerWrapper, String type){
        int count = cardsByType.get(type).size();
        String lastId = (count == 0) ? null
                : ((ArchiveCard) ((io.realm.OrderedRealmCollection) cardsByType.get(type)).get(count - 1)).getId();

        subscriptions.add(
                ArchiveRequests.fetchArchiveCards(apiClient, type,
                        limitByType.get(type) - count, lastId)
                        .subscribe(ArchiveResponseAction.create(ArchiveAdapter.this), FooterErrorAction.create(footerWrapper)));
    }

    /**
     * Opened lazily by setCards and used for the write transactions in ArchiveResponseAction and
     * DeleteModeHeaderClickListener. It is closed on detach.
     */
    Realm realm;

    private HeaderWrapper.HeaderClickListener createHeaderClickListener(HeaderWrapper headerWrapper){
        return new DeleteModeHeaderClickListener(this, headerWrapper);
    }

    /**
     * A footer click raises the limit by 6 and at once shows any stored cards that now fit, then
     * fetches the rest. For example, moving from 6 to 12 with 8 stored shows 8 cards and requests
     * 4.
     */
    private FooterWrapper.FooterClickListener createFooterClickListener(FooterWrapper footerWrapper){
        return new FooterWrapper.FooterClickListener(footerWrapper){
            @Override
            public void onClick(View view) {
                String type = getFooter().getKey();
                Map<String, String> params = new HashMap<>();
                params.put("choose_card", type);
                AnalyticsTracker.getInstance().logEventWithParams(screenName, "click_more", params);
                limitByType.put(type, limitByType.get(type) + 6);
                refreshItems(type);
                if (cardsByType.get(type).size() < limitByType.get(type)) {
                    loadMore(getFooter(), type);
                }
            }
        };
    }

    /**
     * Returns the live map, so callers' edits change the adapter's limits.
     */
    public Map<String, Integer> getLimitByType() {
        return limitByType;
    }

    /**
     * 0 is a header, 2 a footer, and every other status a card (1). These codes must match the
     * cases in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        ArchiveWrapper wrapper = items.get(position);
        int viewType;
        switch (wrapper.getStatus()) {
            case HEADER:
                viewType = 0;
                break;
            case FOOTER:
                viewType = 2;
                break;
            default:
                viewType = 1;
                break;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any code other than 0, 1 or 2, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = ArchiveHeaderHolder.create(parent, null);
                break;

            case 1:
                viewHolder = ArchiveCardHolder.create(parent, null);
                break;

            case 2:
                viewHolder = ArchiveFooterHolder.create(parent, null);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so headers and footers get a new click listener tied to the
        // wrapper now bound on every bind. Card holders get no listener here.
        ArchiveWrapper wrapper = items.get(position);
        switch (getItemViewType(position)) {
            case 0:
                ((ArchivableHolder) holder).setClickListener(createHeaderClickListener((HeaderWrapper)wrapper));
                break;
            case 2:
                ((ArchivableHolder) holder).setClickListener(createFooterClickListener((FooterWrapper)wrapper));
                break;
        }
        ((ArchivableHolder) holder).bind(wrapper);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Records hasMore for the type. When deleteEmptyCards is true, it redraws the section on the
     * main thread, but only if the stored results for that type are non-empty, because
     * HasCardsFilter drops empty ones.
     */
    public void updateCards(String type, boolean hasMore, boolean deleteEmptyCards) {
        Logger.logError(type + " " + hasMore + " " + deleteEmptyCards);
        hasMoreByType.put(type, hasMore);
        if (deleteEmptyCards) {
            subscriptions.add(Observable.just(cardsByType.get(type))
                    .filter(HasCardsFilter.create(ArchiveAdapter.this, type))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ClearCardsAction.create(ArchiveAdapter.this, type)));
        }
    }

    /**
     * With useListener, drawing is left to the Realm listener's callbacks. Without it, a non-empty
     * result is drawn right away and an empty one draws nothing.
     */
    public void setCards(String key, RealmResults<ArchiveCard> results, boolean useListener){
        if (realm == null || realm.isClosed()) {
            realm = LLabApp.getInstance().getAppComponent().getRealm();
        }
        cardsByType.put(key, results);
        if(useListener){
            results.addChangeListener(createCardsListener(key));
        }else if(!ObjectUtils.isCollectionEmpty(results )){
            refreshItems(key);
        }
    }

    /**
     * Either inserts a whole new section at its ordered place or patches an existing one row by
     * row.
     */
    synchronized void refreshItems(String type){
        // -1 means no later section was found, and the new section is then appended at the end.
        int headerLocation = -1;
        String lastHeader = null;
        Logger.logError(type + " " + hasMoreByType.get(type));
        // The section goes before the first item whose type comes after it in cardsByType
        for(ArchiveWrapper wrapper : items){
            if(lastHeader == null || !wrapper.getKey().equals(lastHeader)){
                lastHeader = wrapper.getKey();
            }
            boolean isType = false;
            // The keys are walked in section order. Reaching the target type first means the
            // item's section does not come before it. With order A,B,C and items [A…, C…],
            // refreshing B stops at the first C row, so B is placed there.
            for(String key : cardsByType.keySet()){
                if(key.equals(type)){
                    isType = true;
                    break;
                }else if(key.equals(lastHeader)){
                    break;
                }
            }
            if(isType){
                // indexOf returns the first matching position, and the loop breaks on the first
                // hit.
                headerLocation = items.indexOf(wrapper);
                break;
            }
        }
        Logger.logError("start location : " + headerLocation);
        if(headerLocation == -1) headerLocation = items.size();

        // If the slot is past the end or holds another type, the section does not exist yet and is
        // built in full.
        if(headerLocation == items.size() || !items.get(headerLocation).getKey().equals(type)){
            List<ArchiveWrapper> result = new ArrayList<>();
            result.add(new HeaderWrapper(type));
            RealmResults<ArchiveCard> cards = cardsByType.get(type);
            for(int i=0; i<Math.min(cards.size(), limitByType.get(type)); i++){
                result.add(new ArchiveCardWrapper(type, (ArchiveCard) ((io.realm.OrderedRealmCollection) cards).get(i), screenName));
            }
            // The footer is marked expanded when fewer cards are stored than the limit, meaning
            // cards are still missing.
            if(hasMoreByType.get(type)){
                FooterWrapper fw = new FooterWrapper(type);
                if(cards.size() < limitByType.get(type)){
                    fw.setExpanded(true);
                }
                result.add(fw);
            }
            // A single addAll produces one inserted-range notification for the whole section.
            items.addAll(headerLocation, result);

        }else {
            // Section exists: update its cards in place, then drop leftovers and fix the footer
            int currentPosition = headerLocation;
            // New card rows copy the header's expanded state, so inserted cards match the
            // section's delete mode.
            boolean isDeleteMode = false;
            if(items.get(currentPosition).getStatus().equals(ArchiveWrapper.Status.HEADER)){
                isDeleteMode = ((HeaderWrapper)items.get(currentPosition)).isExpanded();
                currentPosition++;
            }
            RealmResults<ArchiveCard> cards = cardsByType.get(type);
            // Fills up to min(stored, limit) slots, advancing one position per card.
            for (int i = 0; i < cards.size() && i < limitByType.get(type); i++, currentPosition++){
                ArchiveCard card = (ArchiveCard) ((io.realm.OrderedRealmCollection) cards).get(i);
                // If the slot holds a card of this type, it is updated in place. If it holds this
                // type's footer, or another type, a new card row is inserted before it.
                if(currentPosition < items.size() && items.get(currentPosition).getKey().equals(type)){
                    if(items.get(currentPosition).getStatus().equals(ArchiveWrapper.Status.CARD)){
                        ArchiveCardWrapper wrapper = (ArchiveCardWrapper) items.get(currentPosition);
                        // The card is kept only if the wrapper's card is still valid in Realm and
                        // has the same id and equals the new card. Otherwise the wrapper takes the
                        // new card.
                        boolean isEqual = ObjectUtils.isRealmObjectValid(wrapper.getCard()) &&
                                card.getId().equals(wrapper.getCard().getId()) && card.equals(wrapper.getCard());
                        if (!isEqual) {
                            wrapper.setCard(card);
                        } else {
                            // Fires a property change on the unchanged card so that bound views
                            // refresh without replacing the row.
                            wrapper.getCard().notifyPropertyChanged(61);
                        }
                    }else {
                        ArchiveCardWrapper wrapper = new ArchiveCardWrapper(type, card, screenName);
                        wrapper.setDeleteMode(isDeleteMode);
                        items.add(currentPosition, wrapper);
                    }
                }else {
                    ArchiveCardWrapper wrapper = new ArchiveCardWrapper(type, card, screenName);
                    wrapper.setDeleteMode(isDeleteMode);
                    items.add(currentPosition, wrapper);
                }
            }
            // Walks backward so removals don't shift rows not yet visited. It drops this type's
            // cards past the limit, drops the footer when hasMore is false, and otherwise resets
            // the footer's expanded state; other types' rows are skipped.
            for(int i = items.size() - 1; i >= currentPosition; i--){
                ArchiveWrapper wrapper = items.get(i);
                if(!wrapper.getKey().equals(type)) continue;
                if(wrapper.getStatus().equals(ArchiveWrapper.Status.FOOTER)){
                    Logger.logError("" + hasMoreByType.get(type));
                    if(!hasMoreByType.get(type)){
                        items.remove(wrapper);
                    }else {
                        if(cards.size() < limitByType.get(type)) {
                            ((FooterWrapper) wrapper).setExpanded(true);
                        }else {
                            ((FooterWrapper) wrapper).setExpanded(false);
                        }
                    }
                }else if(wrapper.getStatus().equals(ArchiveWrapper.Status.CARD)){
                    items.remove(wrapper);
                }
            }
            // Adds a footer when hasMore is true and none sits right after the last card.
            if(hasMoreByType.get(type) &&
                    (currentPosition >= items.size() ||
                            !items.get(currentPosition).getStatus().equals(ArchiveWrapper.Status.FOOTER))){
                FooterWrapper footer = new FooterWrapper(type);
                if(cards.size() < limitByType.get(type)) footer.setExpanded(true);
                items.add(currentPosition, footer);
            }
        }

    }

    /**
     * Walks backward so each removal leaves the lower indices still to be visited unchanged. Each
     * removal is notified on its own.
     */
    private void removeItems(String key){
        for(int i=items.size() - 1; i >= 0; i--){
            ArchiveWrapper wrapper = items.get(i);
            if(wrapper.getKey().equals(key)){
                items.remove(wrapper);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // getAndIncrement returns the count before this attach, so 0 means this is the first one.
        int count = attachCount.getAndIncrement();
        if (count == 0) {
            items.addOnListChangedCallback(itemsCallback);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared before the callback can be removed, so the RecyclerView is told of the removal.
        items.clear();
        int count = attachCount.decrementAndGet();
        if (count == 0) {
            items.removeOnListChangedCallback(itemsCallback);
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
        // Listeners are removed before the map is cleared, after which setCards must run again
        // before any section can be drawn.
        for(String key : cardsByType.keySet()){
            cardsByType.get(key).removeAllChangeListeners();
        }
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        if (cardsByType != null) {
            cardsByType.clear();
        }
    }

}
