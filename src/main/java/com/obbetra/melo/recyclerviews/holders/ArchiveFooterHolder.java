/*
 * Footer row for an archive list, built like the card row but on the footer layout. bind stores
 * the footer wrapper's key and status and binds the wrapper. setClickListener passes a listener on
 * to the layout.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.recyclerviews.ArchiveWrapper;
import com.obbetra.melo.recyclerviews.FooterWrapper;
import com.obbetra.melo.recyclerviews.holders.interfaces.ArchivableHolder;

public class ArchiveFooterHolder extends RecyclerView.ViewHolder implements ArchivableHolder<FooterWrapper> {

   public static ArchiveFooterHolder create(ViewGroup parent, String archiveId) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_archive_footer, parent, false);
      return new ArchiveFooterHolder(view);
   }

   protected ViewDataBinding binding;

   private String archiveId;

   private ArchiveWrapper.Status status;

   private ArchiveFooterHolder(View view) {
      super(view);
      binding = DataBindingUtil.bind(view);
   }

   @Override
   public void bind(FooterWrapper t) {
      archiveId = t.getKey();
      status = t.getStatus();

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
      // The listener is stored as layout variable 77 and applied on the next binding pass, or at
      // once when a later bind calls executePendingBindings.
      binding.setVariable(77, listener);
   }
}
