package com.obbetra.melo.recyclerviews.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.recyclerviews.ArchiveViewFactory;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.holders.base.BaseViewHolder;
import com.obbetra.melo.recyclerviews.holders.base.DataBindingViewHolder;
import com.obbetra.melo.recyclerviews.holders.base.LoadingViewHolder;
import com.obbetra.melo.recyclerviews.holders.interfaces.Bindable;
import com.obbetra.melo.recyclerviews.holders.interfaces.LoadingToggle;
import com.obbetra.melo.recyclerviews.holders.interfaces.Recyclable;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollection;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

/**
 * Base list adapter fed from a Realm collection. Rows are laid out as an optional header (built by
 * the ArchiveViewFactory), the items, and an optional trailing row that holds the loading indicator
 * and the view given to addHeader. Subclasses only choose the item view types and build the item
 * holders; holders that are Bindable receive their item on bind.
 * <p>
 * Items given as RealmResults are watched: every change set is forwarded to the RecyclerView as
 * range notifications, so the list follows the database without the owner calling notify.
 * onPrimaryAction shows the loading row (load more), onSecondaryAction hides it.
 */
public abstract class ItemAdapter<T extends RealmObject> extends RecyclerView.Adapter<BaseViewHolder>
        implements ItemActions, RealmListAdapter<T> {

    /**
     * Kept apart from the small numbers subclasses return from getViewType.
     */
    private static final int VIEW_TYPE_HEADER = 1000;
    private static final int VIEW_TYPE_FOOTER = 1001;

    private List<T> items;
    private ArchiveViewFactory archiveViewFactory;
    private View footerView;
    private boolean loading;
    private boolean listening;

    private final OrderedRealmCollectionChangeListener<RealmResults<T>> changeListener =
            new OrderedRealmCollectionChangeListener<RealmResults<T>>() {
                @Override
                public void onChange(RealmResults<T> results, OrderedCollectionChangeSet changeSet) {
                    applyChangeSet(changeSet);
                }
            };

    protected abstract int getViewType(int position);

    protected abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Replaces the items and redraws the whole list. A RealmResults is watched from now on, and the
     * previous one is no longer.
     */
    public void setItems(List<T> items) {
        stopListening();
        this.items = items;
        startListening();
        notifyDataSetChanged();
    }

    @Override
    public void updateData(OrderedRealmCollection<T> data) {
        setItems(data);
    }

    public List<T> getItems() {
        return items;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * The factory builds the header row above the items.
     */
    public void setArchiveViewFactory(ArchiveViewFactory archiveViewFactory) {
        this.archiveViewFactory = archiveViewFactory;
        notifyDataSetChanged();
    }

    /**
     * The view is shown in the trailing row, together with the loading indicator, after the last
     * item.
     */
    public void addHeader(View view) {
        this.footerView = view;
        notifyDataSetChanged();
    }

    @Override
    public void onPrimaryAction() {
        setLoading(true);
    }

    @Override
    public void onSecondaryAction() {
        setLoading(false);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Without an added view the trailing row exists only while loading.
     */
    public void setLoading(boolean loading) {
        if (this.loading == loading) return;
        boolean hadFooter = hasFooter();
        this.loading = loading;
        int footerPosition = getHeaderCount() + getDataCount();
        if (hadFooter && !hasFooter()) {
            notifyItemRemoved(footerPosition);
        } else if (!hadFooter && hasFooter()) {
            notifyItemInserted(footerPosition);
        } else if (hasFooter()) {
            notifyItemChanged(footerPosition);
        }
    }

    protected int getHeaderCount() {
        return archiveViewFactory != null ? 1 : 0;
    }

    private boolean hasFooter() {
        return footerView != null || loading;
    }

    /**
     * Number of item rows. A deleted RealmResults counts as empty.
     */
    protected int getDataCount() {
        if (!isDataValid()) return 0;
        return items.size();
    }

    /**
     * Item at the given item position (header excluded), or null outside the items.
     */
    public T getItem(int index) {
        if (!isDataValid() || index < 0 || index >= items.size()) return null;
        return items.get(index);
    }

    private boolean isDataValid() {
        if (items == null) return false;
        if (items instanceof RealmResults) return ((RealmResults) items).isValid();
        return true;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) return VIEW_TYPE_HEADER;
        if (position >= getHeaderCount() + getDataCount()) return VIEW_TYPE_FOOTER;
        return getViewType(position - getHeaderCount());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return DataBindingViewHolder.create(parent, archiveViewFactory);
            case VIEW_TYPE_FOOTER:
                // A view can sit in one parent only; a new trailing holder takes it over.
                if (footerView != null && footerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }
                return LoadingViewHolder.create(parent, footerView);
            default:
                return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof LoadingToggle) {
            ((LoadingToggle) holder).setLoading(loading);
        } else if (holder instanceof Bindable) {
            ((Bindable<T>) holder).bind(getItem(position - getHeaderCount()));
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof Recyclable) {
            ((Recyclable) holder).onRecycle();
        }
    }

    /**
     * A row coming into view resumes its holder (its view model reads its state and starts its
     * timers); a row leaving the view pauses it.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onResume();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onPause();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        startListening();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        stopListening();
    }

    /**
     * Forwards a Realm change set as range notifications, shifted by the header row. Deletions go
     * from the last range back, so earlier ranges keep their positions. A null change set (the
     * first delivery) redraws everything.
     */
    protected void applyChangeSet(OrderedCollectionChangeSet changeSet) {
        if (changeSet == null) {
            notifyDataSetChanged();
            return;
        }
        int offset = getHeaderCount();
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        for (int i = deletions.length - 1; i >= 0; i--) {
            OrderedCollectionChangeSet.Range range = deletions[i];
            notifyItemRangeRemoved(range.startIndex + offset, range.length);
        }
        for (OrderedCollectionChangeSet.Range range : changeSet.getInsertionRanges()) {
            notifyItemRangeInserted(range.startIndex + offset, range.length);
        }
        for (OrderedCollectionChangeSet.Range range : changeSet.getChangeRanges()) {
            notifyItemRangeChanged(range.startIndex + offset, range.length);
        }
    }

    @SuppressWarnings("unchecked")
    private void startListening() {
        if (!listening && items instanceof RealmResults && ((RealmResults) items).isValid()) {
            ((RealmResults<T>) items).addChangeListener(changeListener);
            listening = true;
        }
    }

    @SuppressWarnings("unchecked")
    private void stopListening() {
        if (listening && items instanceof RealmResults && ((RealmResults) items).isValid()) {
            ((RealmResults<T>) items).removeChangeListener(changeListener);
        }
        listening = false;
    }
}
