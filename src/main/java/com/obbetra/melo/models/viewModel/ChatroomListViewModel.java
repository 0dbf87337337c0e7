/*
 * Supplies the settings for the chatroom list screen on top of AbsListViewModel: which API to call
 * for the current user, what query parameters each load status sends, and a bindable empty-chat
 * flag. The category name, adapters and item decoration go straight to the superclass. The loaded
 * chatrooms live in model, and a refresh reads its first entry.
 */
package com.obbetra.melo.models.viewModel;

import android.support.v7.widget.RecyclerView;

import com.obbetra.melo.BR;
import com.obbetra.melo.enums.LoadStatus;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.viewModel.abstracts.AbsListViewModel;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.recyclerviews.adapters.realm.RealmListAdapter;
import com.obbetra.melo.recyclerviews.adapters.listeners.ItemActions;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

public class ChatroomListViewModel extends AbsListViewModel<Chatroom> {
    public static final String TAG = "ChatroomList";
    private boolean isEmptyChat;

    ChatroomListViewModel(String mCategoryName, ItemAdapter<Chatroom> mAdapter, ItemActions mAdapterView, RealmListAdapter<Chatroom> mAdapterDataModel, RecyclerView.ItemDecoration mItemDecoration) {
        super(mCategoryName, mAdapter, mAdapterView, mAdapterDataModel, mItemDecoration);
    }

    @Override
    public APIType getAPIType() {
        // setApi fills the GET_CHATROOM_LIST endpoint with the user id held in AppPreferences,
        // which is read again on every call.
        return APIType.GET_CHATROOM_LIST.setApi(AppPreferences.getUserId());
    }

    @Override
    protected Map<String, String> getParameters(LoadStatus status) {
        Map<String, String> params = new HashMap<>();
        switch (status) {
            case LOAD_REFRESH:
                // On refresh with a non-empty model, the touched-at time of model.get(0) is sent as
                // latest_touched_at in ISO date-time form. An empty model, and every other load
                // status, gives an empty map.
                if (!ObjectUtils.isCollectionEmpty(model)) {
                    params.put("latest_touched_at", DateUtils.isoDateTimeFormat.format(model.get(0).getTouchedAt()));
                }
                break;
        }
        return params;
    }

    public void setIsEmptyChat(boolean isEmpty) {
        isEmptyChat = isEmpty;
        // Firing BR.emptyChat makes data-bound views re-read isEmptyChat(). Without it they keep
        // showing the old value.
        notifyPropertyChanged(BR.emptyChat);
    }

    public boolean isEmptyChat() {
        return isEmptyChat;
    }
}
