/*
 * Left-side chat bubble. create inflates the left chat layout and pairs the view with a new
 * MessageViewModel built from the title. The setters cast the inherited view model back to
 * MessageViewModel to set the image URL and the first/last flags.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.viewModel.MessageViewModel;

public class LeftMessageHolder extends BaseMessageHolder {

   public static LeftMessageHolder create(ViewGroup parent, String title) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_chat_left, parent, false);
      return new LeftMessageHolder(view, new MessageViewModel(title));
   }

   private LeftMessageHolder(View view, MessageViewModel viewModel) {
      super(view, viewModel);
   }

   @Override
   public void setImageUrl(String url) {
      ((MessageViewModel)viewModel).setImageURL(url);
   }

   @Override
   public void setFirst(boolean isTitle) {
      ((MessageViewModel)viewModel).setIsFirst(isTitle);
   }

   @Override
   public void setLast(boolean isTitle) {
      ((MessageViewModel)viewModel).setIsLast(isTitle);
   }

   @Override
   public void bind(Message t) {
      // super.bind runs first, and only then are the message (variable 65) and the view model
      // (variable 66) pushed to the layout and flushed.
      super.bind(t);
      binding.setVariable(65, t);
      binding.setVariable(66, viewModel);
      binding.executePendingBindings();
   }

}
