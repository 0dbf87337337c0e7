/*
 * Abstract chat-message holder over ViewModelViewHolder<Message>. Subclasses supply the setters
 * for an image URL and the first/last flags.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.view.View;

import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;
import com.obbetra.melo.recyclerviews.holders.base.ViewModelViewHolder;

public abstract class BaseMessageHolder extends ViewModelViewHolder<Message> {

   protected BaseMessageHolder(View view, BaseViewModel<Message> viewModel) {
      super(view, viewModel);
   }

   public abstract void setImageUrl(String url);

   public abstract void setFirst(boolean isTitle);

   public abstract void setLast(boolean isTitle);

}
