/*
 * The constructor binds the two views and takes the Cloudinary client from the app component. bind
 * then either loads the stored value through that client or falls back to the placeholder view.
 */
package com.obbetra.melo.recyclerviews.holders;

import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cloudinary.Cloudinary;
import com.obbetra.melo.R;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.models.realm.RealmString;
import com.obbetra.melo.recyclerviews.holders.base.BaseViewHolder;
import com.obbetra.melo.recyclerviews.holders.interfaces.Bindable;
import com.obbetra.melo.uis.ResizableImageView;

/**
 * Shows a rate image, or a placeholder when there is no value. A blurred profile drawable chosen
 * by the getAdapterPosition() index always sits behind it.
 */
public class RateImageBindingHolder extends BaseViewHolder implements Bindable<RealmString>{

   /**
    * @drawable/img_blurprofile_00
    * @drawable/img_blurprofile_01
    * @drawable/img_blurprofile_02
    * @drawable/img_blurprofile_03
    * @drawable/img_blurprofile_04
    * @drawable/img_blurprofile_05
    * @drawable/img_blurprofile_06
    * @drawable/img_blurprofile_07
    * @drawable/img_blurprofile_08
    */
   private static int blurProfileImages[] = {
           R.drawable.img_blurprofile_00,
                   R.drawable.img_blurprofile_01,
                   R.drawable.img_blurprofile_02,
                   R.drawable.img_blurprofile_03,
                   R.drawable.img_blurprofile_04,
                   R.drawable.img_blurprofile_05,
                   R.drawable.img_blurprofile_06,
                   R.drawable.img_blurprofile_07,
                   R.drawable.img_blurprofile_08,
   };

   public static RateImageBindingHolder create(ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_holder_rate_image, parent, false);
      return new RateImageBindingHolder(view);
   }

   private Cloudinary cloudinary;

   @BindView(R.id.rate_image)
   ResizableImageView imageView;

   @BindView(R.id.rate_placeholder)
   AppCompatImageView placeholderView;

   private RateImageBindingHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      cloudinary = LLabApp.getInstance().getAppComponent().getCloudinary();
   }


   @Override
   public void bind(RealmString string) {
      // getAdapterPosition indexes the nine-entry array, so only positions 0 to 8 are valid. The
      // background is set before setImageURI so it shows while the image loads.
      imageView.getHierarchy().setPlaceholderImage(android.support.v4.content.ContextCompat.getDrawable(LLabApp.getInstance(), blurProfileImages[getAdapterPosition()]));
      // A null RealmString and one whose value is null both count as empty.
      if (string != null && string.getValue() != null) {
         placeholderView.setVisibility(View.GONE);
         // The stored value is passed to Cloudinary as the image's public id and turned into a
         // delivery URL.
         String url = cloudinary.url().generate(string.getValue());
         imageView.setImageURI(url);
      }
      else {
         placeholderView.setVisibility(View.VISIBLE);
         // Empty cells at positions 0 to 7 get the question icon, and position 8 gets the
         // more-profiles icon. For example, position 3 shows the question icon and position 8 the
         // more icon.
         placeholderView.setImageResource(getAdapterPosition() < 8? R.drawable.img_question : R.drawable.img_moreprofile);
      }

   }
}
