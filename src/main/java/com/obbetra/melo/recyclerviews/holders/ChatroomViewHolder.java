/*
 * Shows one chatroom in a list and opens it when tapped. bind remembers the chatroom id and passes
 * the chatroom and the holder itself, as click listener, to the layout binding. onClick logs a
 * click event under the source given at creation, then starts the CHATROOM task with a bundle
 * carrying that id. No view model is used, so the base class skips its view model steps.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.activities.navigation.ArgsBuilder;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.recyclerviews.holders.base.ViewModelViewHolder;
import com.obbetra.melo.utils.AnalyticsTracker;

public class ChatroomViewHolder extends ViewModelViewHolder<Chatroom> implements View.OnClickListener {

    private String source;
    /**
     * Taken from the most recent bind so that a click opens the room the row currently shows. It
     * stays null until bind has run.
     */
    private String chatroomId;


    public static ChatroomViewHolder create(ViewGroup parent, String source) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_chatroom, parent, false);
        return new ChatroomViewHolder(view, source);
    }

    private ChatroomViewHolder(View itemView, String source) {
        super(itemView, null);
        this.source = source;
    }

    @Override
    public void bind(Chatroom chatroom) {
        super.bind(chatroom);
        this.chatroomId = chatroom.getId();
        binding.setVariable(11, chatroom);
        binding.setVariable(77, this);
        binding.executePendingBindings();
    }


    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().logEvent(source, "click_chatroom");
        ActivityNavigator.getInstance().withBundle((new ArgsBuilder()).setChatroomId(chatroomId).getBundle())
                .startTask(v.getContext(), FragmentTask.CHATROOM);

    }
}
