/*
 * Item holder for an archive card. create inflates the card layout, and the constructor attaches
 * its data binding. bind then copies the wrapper's key and status into fields and pushes the
 * wrapper into the layout. getTitle and getStatus return whatever the latest bind stored.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.recyclerviews.ArchiveCardWrapper;
import com.obbetra.melo.recyclerviews.ArchiveWrapper;
import com.obbetra.melo.recyclerviews.holders.interfaces.ArchivableHolder;

public class ArchiveCardHolder extends RecyclerView.ViewHolder implements ArchivableHolder<ArchiveCardWrapper> {

   public static ArchiveCardHolder create(ViewGroup parent, String archiveId) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_archive_card, parent, false);
      return new ArchiveCardHolder(view);
   }

   protected ViewDataBinding binding;

   private String archiveId;

   private ArchiveWrapper.Status status;

   private ArchiveCardHolder(View view) {
      super(view);
      binding = DataBindingUtil.bind(view);
   }

   @Override
   public void bind(ArchiveCardWrapper t) {
      archiveId = t.getKey();
      status = t.getStatus();

      // Sets layout variable 131 to the wrapper and flushes at once, so the row shows the new data
      // before RecyclerView measures it rather than on the next frame.
      binding.setVariable(131, t);
      binding.executePendingBindings();

   }

   @Override
   public String getTitle() {
      return archiveId;
   }

   @Override
   public ArchiveWrapper.Status getStatus() {
      return status;
   }

   @Override
   public void setClickListener(View.OnClickListener listener) {

   }
}
