/*
 * Builds and binds a system message row, with a new MessageViewModel created per holder for the
 * given source. bind refreshes the view model through the base class, then pushes the message and
 * the view model into the layout binding and flushes them.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.viewModel.MessageViewModel;

public class ChatSystemMessageViewHolder extends BaseMessageHolder {


    public static ChatSystemMessageViewHolder create(ViewGroup parent, String source) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_chat_system_message, parent, false);
        return new ChatSystemMessageViewHolder(view, new MessageViewModel(source));
    }

    private ChatSystemMessageViewHolder(View itemView, MessageViewModel viewModel) {
        super(itemView, viewModel);
    }

    /**
     * Unlike the right-aligned row, this one stores the image URL on the view model. The cast
     * holds because create always supplies a MessageViewModel.
     */
    @Override
    public void setImageUrl(String url) {
        ((MessageViewModel) viewModel).setImageURL(url);
    }

    @Override
    public void setFirst(boolean isFirst) {
        // System rows ignore the first and last grouping flags, and setLast below does the same.
        return;
    }

    @Override
    public void setLast(boolean isLast) {
        return;
    }

    @Override
    public void bind(Message message) {
        super.bind(message);
        binding.setVariable(116, message);
        binding.setVariable(66, viewModel);
        binding.executePendingBindings();
    }

}
