/*
 * Adapts the generic list view model to voice samples. It names the GET_VOICE_SAMPLES request,
 * supplies no request parameters for any load status, and lays items out in a single row that
 * scrolls sideways.
 */
package com.obbetra.melo.models.viewModel;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.obbetra.melo.enums.LoadStatus;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.models.viewModel.abstracts.AbsListViewModel;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;

import java.util.Map;

public class VoiceSampleListViewModel extends AbsListViewModel<VoiceSample> {
    public static final String TAG = "VoiceSampleList";

    @Override
    public APIType getAPIType() {
        return APIType.GET_VOICE_SAMPLES;
    }

    @Override
    protected Map<String, String> getParameters(LoadStatus loadStatus) {
        // Returns null for every load status, so the base class gets null rather than an empty
        // map.
        return null;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        // Created on first use and then reused, so repeated calls return the same manager.
        if (mLayoutManager == null) {
            // A span count of 1 with HORIZONTAL orientation gives one row of items that scrolls
            // sideways.
            mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        }
        return mLayoutManager;
    }

    /**
     * Package-private, so code outside this package must get instances through the factory.
     */
    VoiceSampleListViewModel(
            String categoryName,
            ItemAdapter<VoiceSample> adapter,
            ItemActions adapterView,
            RealmListAdapter<VoiceSample> adapterDataModel,
            RecyclerView.ItemDecoration itemDecoration) {
        super(categoryName, adapter, adapterView, adapterDataModel, itemDecoration);
    }
}
