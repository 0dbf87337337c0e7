/*
 * Header row for an archive list whose caption comes from the local Realm store. bind looks up a
 * StatusItem by the wrapper's key and shows its display name, falling back to the raw key. The key
 * and status are kept for getTitle and getStatus, and setClickListener forwards a listener to the
 * layout.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.enums.StatusItem;
import com.obbetra.melo.recyclerviews.ArchiveWrapper;
import com.obbetra.melo.recyclerviews.HeaderWrapper;
import com.obbetra.melo.recyclerviews.holders.interfaces.ArchivableHolder;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.Realm;

public class ArchiveHeaderHolder extends RecyclerView.ViewHolder implements ArchivableHolder<HeaderWrapper> {

   public static ArchiveHeaderHolder create(ViewGroup parent, String archiveId) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_archive_header, parent, false);
      return new ArchiveHeaderHolder(view);
   }

   protected ViewDataBinding binding;

   private String archiveId;

   private ArchiveWrapper.Status status;

   private ArchiveHeaderHolder(View view) {
      super(view);
      binding = DataBindingUtil.bind(view);
   }

   @Override
   public void bind(HeaderWrapper t) {
      archiveId = t.getKey();
      status = t.getStatus();

      // Each bind opens its own default Realm instance, and the finally block closes it even if
      // the query throws, so no instance is left open.
      Realm realm = Realm.getDefaultInstance();
      String headerText;
      try {
         StatusItem statusItem = realm.where(StatusItem.class).equalTo("statusName", archiveId).findFirst();
         // The display name is read into a plain String before close, because Realm objects can't
         // be read once their instance is closed. A key with no matching statusName is shown as it
         // is.
         headerText = ObjectUtils.isRealmObjectValid(statusItem) ? statusItem.getDisplayName() : archiveId;
      } finally {
         realm.close();
      }

      binding.setVariable(131, t);
      // The resolved caption goes into layout variable 88 beside the wrapper, and both are flushed
      // together.
      binding.setVariable(88, headerText);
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
      binding.setVariable(77, listener);
   }
}
