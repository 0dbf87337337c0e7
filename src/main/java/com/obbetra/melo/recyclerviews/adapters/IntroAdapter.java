/*
 * Serves four pages: positions 0 to 2 are tutorial pages filled from three parallel resource
 * arrays, and the last position is the login page. At most one login holder is tracked at a time.
 * It is subscribed when it is created or bound as a new holder, and it is unsubscribed when it is
 * recycled or when the adapter leaves the RecyclerView.
 */
package com.obbetra.melo.recyclerviews.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.R;
import com.obbetra.melo.recyclerviews.holders.LoginViewHolder;
import com.obbetra.melo.recyclerviews.holders.TutorialViewHolder;

/**
 * Pages of the intro screen: three tutorial pages, then the login page. The login holder is
 * inflated with the activity, because it starts the Facebook sign-in on it, and it listens to its
 * button from creation until it is recycled or the list goes away.
 */
public class IntroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TUTORIAL = 0;
    private static final int TYPE_LOGIN = 1;

    /**
     * The three arrays are indexed by the same position, so they must keep equal lengths. The item
     * count is derived from this one.
     */
    private static final int[] TUTORIAL_IMAGES = {
            R.drawable.img_tutorial_01,
            R.drawable.img_tutorial_02,
            R.drawable.img_tutorial_03,
    };
    private static final int[] TUTORIAL_TITLES = {
            R.string.tutorial_title1,
            R.string.tutorial_title2,
            R.string.tutorial_title3,
    };
    private static final int[] TUTORIAL_DESCRIPTIONS = {
            R.string.tutorial_description1,
            R.string.tutorial_description2,
            R.string.tutorial_description3,
    };

    private final Activity activity;
    private LoginViewHolder loginViewHolder;

    public IntroAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // This is 3 + 1 = 4 pages, with the login page at position 3.
        return TUTORIAL_IMAGES.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < TUTORIAL_IMAGES.length ? TYPE_TUTORIAL : TYPE_LOGIN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the activity rather than from the parent's context.
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_LOGIN) {
            View view = inflater.inflate(R.layout.layer_holder_login, parent, false);
            // The holder is tracked and subscribed as soon as it is created, before any bind.
            loginViewHolder = new LoginViewHolder(view);
            loginViewHolder.subscribe();
            return loginViewHolder;
        }
        return new TutorialViewHolder(inflater.inflate(R.layout.layer_holder_tutorial, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TutorialViewHolder) {
            TutorialViewHolder tutorial = (TutorialViewHolder) holder;
            tutorial.imageView.setImageResource(TUTORIAL_IMAGES[position]);
            tutorial.titleView.setText(TUTORIAL_TITLES[position]);
            tutorial.descriptionView.setText(TUTORIAL_DESCRIPTIONS[position]);
            // The page indicator is moved to match the page being shown.
            tutorial.indicator.setCurrentItem(position);
        } else if (holder instanceof LoginViewHolder && holder != loginViewHolder) {
            loginViewHolder = (LoginViewHolder) holder;
            loginViewHolder.subscribe();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only the tracked login holder is unsubscribed. Tutorial holders hold no subscription.
        if (holder == loginViewHolder) {
            loginViewHolder.unsubscribe();
            loginViewHolder = null;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // This stops the login button from calling back into the activity once the list is gone.
        if (loginViewHolder != null) {
            loginViewHolder.unsubscribe();
            loginViewHolder = null;
        }
    }
}
