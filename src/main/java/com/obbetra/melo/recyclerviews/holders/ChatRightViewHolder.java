/*
 * Builds and binds a right-aligned chat message row. create inflates the row layout and pairs it
 * with a new MessageViewModel for the given source. bind lets the base class refresh that view
 * model, then hands both the message and the view model to the layout binding. Image URLs are
 * ignored here, while first and last flags are passed on to the view model.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.viewModel.MessageViewModel;

public class ChatRightViewHolder extends BaseMessageHolder {


    public static ChatRightViewHolder create(ViewGroup parent, String source) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_chat_right, parent, false);
        return new ChatRightViewHolder(view, new MessageViewModel(source));
    }

    private ChatRightViewHolder(View itemView, MessageViewModel viewModel) {
        super(itemView, viewModel);
    }

    @Override
    public void setImageUrl(String url) {
        return;
    }

    @Override
    public void setFirst(boolean isFirst) {
        if (viewModel != null) ((MessageViewModel) viewModel).setIsFirst(isFirst);
    }

    @Override
    public void setLast(boolean isLast) {
        if (viewModel != null) ((MessageViewModel) viewModel).setIsLast(isLast);
    }

    @Override
    public void bind(Message message) {
        super.bind(message);
        binding.setVariable(106, message);
        binding.setVariable(66, viewModel);
        // Flushing right away applies the new variables before the row is drawn, so a recycled row
        // cannot briefly show the previous message.
        binding.executePendingBindings();
    }

}
