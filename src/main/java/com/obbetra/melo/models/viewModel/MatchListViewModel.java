/*
 * Backs a horizontally scrolling list of match users for the user whose id is stored in
 * AppPreferences. It plugs into AbsListViewModel by supplying the API endpoint, the request
 * parameters for each load status, the layout manager and the rule for storing fetched items in
 * Realm. It also adds an emptyMatch flag that bound views observe.
 */
package com.obbetra.melo.models.viewModel;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.obbetra.melo.BR;
import com.obbetra.melo.enums.LoadStatus;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.viewModel.abstracts.AbsListViewModel;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchListViewModel extends AbsListViewModel<MatchUser> {
    public static final String TAG = "MatchList";

    private boolean isEmptyMatch;

    @Override
    public APIType getAPIType() {
        // The endpoint is built on each call from the currently stored user id, so a change of
        // user takes effect on the next request.
        return APIType.GET_MATCH_UESRS.setApi(AppPreferences.getUserId());
    }

    @Override
    protected Map<String, String> getParameters(LoadStatus status) {
        Map<String, String> map = new HashMap<>();
        // Only LOAD_REFRESH adds a parameter; any other status, or a refresh while model is empty,
        // sends an empty map.
        switch (status) {
            case LOAD_REFRESH:
                if (!ObjectUtils.isCollectionEmpty(model)) {
                    // Sends the touchedAt of model.get(0), formatted with isoDateTimeFormat, as the
                    // refresh point.
                    map.put("latest_touched_at", DateUtils.isoDateTimeFormat.format(model.get(0).getTouchedAt()));
                }
                break;
        }
        return map;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        // Created lazily once and then reused. One span in horizontal orientation lays the items
        // out as a single scrolling row.
        if (mLayoutManager == null) {
            mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        }
        return mLayoutManager;
    }

    @Override
    protected void copyToRealm(Realm realm, List<MatchUser> list) {
        // copyToRealmOrUpdate replaces a stored object with the same primary key instead of adding
        // a duplicate.
        for (MatchUser item: list) {
            // Items whose isVisible() is false are never passed to realm.copyToRealmOrUpdate, so
            // they are left out of the stored list.
            if (item.isVisible()) {
                realm.copyToRealmOrUpdate(item);
            }
        }
    }

    /**
     * Package-private, so instances come from MatchListViewModel_Factory or other code in this
     * package.
     */
    MatchListViewModel(String categoryName, ItemAdapter<MatchUser> adapter, ItemActions adapterView, RealmListAdapter<MatchUser> adapterDataModel, RecyclerView.ItemDecoration itemDecoration) {
        super(categoryName, adapter, adapterView, adapterDataModel, itemDecoration);
    }

    public void setIsEmptyMatch(boolean isEmptyMatch) {
        this.isEmptyMatch = isEmptyMatch;
        // Raises BR.emptyMatch so data-bound views re-read isEmptyMatch.
        notifyPropertyChanged(BR.emptyMatch);
    }

    public boolean isEmptyMatch() {
        return this.isEmptyMatch;
    }

    public String getDisapperInfo () {
        return AppPreferences.getMatchLockMessage();
    }

}
