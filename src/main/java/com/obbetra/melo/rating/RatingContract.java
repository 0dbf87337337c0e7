package com.obbetra.melo.rating;

import android.location.Location;

import com.obbetra.melo.core.Lifecycle;
import com.obbetra.melo.enums.AppStatus;

public interface RatingContract {

    /**
     * Inputs the screen pushes into the presenter.
     */
    interface RatingView extends Lifecycle {

        void onLocation(Location location);

        void onStatus(AppStatus status);

        /**
         * RatingPresenter reacts only to BACKGROUND, by dropping its PubNub channels.
         */
        void onStatusChange(AppStatus status);

        void onResume();

        void onPause();
    }

    /**
     * Outputs the presenter drives on the screen.
     */
    interface RatingControls {

        void updateSubscription(boolean isSubscribed, int coins);

        void setRatingsChanged(boolean changed);

        void setCanRate(boolean isCurrentUserSubscribed);

        void showChatNotice(boolean show);

        void onDataLoaded();
    }
}
