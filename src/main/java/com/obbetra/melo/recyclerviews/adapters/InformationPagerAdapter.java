package com.obbetra.melo.recyclerviews.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.databinding.LayerInfoSuperPassBinding;
import com.obbetra.melo.models.realm.User;

/**
 * The three information pages of the super pass dialog: what the pass does, then one page for each
 * of the two suggested users it opens. The page index is the pass count the page layout shows.
 */
public class InformationPagerAdapter extends PagerAdapter {

    private static final int PAGE_COUNT = 3;

    private final Context context;

    /**
     * Set by HolderMembersInjector after construction.
     */
    User firstUser;
    User secondUser;

    private String gemPrice;

    public InformationPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Store price of the gem pack, kept for the dialog; it does not change the pages.
     */
    public void setGemPrice(String gemPrice) {
        this.gemPrice = gemPrice;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayerInfoSuperPassBinding binding = LayerInfoSuperPassBinding.inflate(LayoutInflater.from(context), container, false);
        binding.setPassCount(position);
        binding.setUserName(getUserName(position));
        binding.executePendingBindings();
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Nickname of the user a page is about; "" for the first page and for a missing user.
     */
    private String getUserName(int position) {
        User user = position == 1 ? firstUser : position == 2 ? secondUser : null;
        if (user == null || !user.isValid() || user.getNickname() == null) return "";
        return user.getNickname();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
