/*
 * Represents one archived card as an observable list row, with a delete-mode flag and a selection
 * flag that data binding reads. A click does nothing unless the card's Realm object is still
 * valid. In delete mode a click toggles the selection. Otherwise it logs an analytics event and
 * then does one of three things: shows an information dialog, offers to unlock the card through a
 * confirmation dialog, or opens the partner's user screen.
 */
package com.obbetra.melo.recyclerviews;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.activities.navigation.ArgsBuilder;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.uis.AlertDialogBuilder;
import com.obbetra.melo.utils.AnalyticsTracker;
import com.obbetra.melo.utils.ObjectUtils;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class ArchiveCardWrapper extends ArchiveWrapper
{

    /**
     * When true, clicks toggle selection instead of opening the card.
     */
    private boolean deleteMode;
    private boolean selected;
    /**
     * Every analytics event from this wrapper is logged under this screen name.
     */
    private String screenName;

    ArchiveCard card;

    public ArchiveCardWrapper(String key, ArchiveCard card, String screenName)
    {
        super(key);

        this.screenName = screenName;

        // Set here so list code can tell card rows apart from header and footer rows.
        status = Status.CARD;

        setCard(card);
    }

    public void setCard(ArchiveCard card)
    {
        this.card = card;

        // Bound views re-read the card after this notification.
        notifyPropertyChanged(BR.card);
    }

    /**
     * Sends the card's status as the single "choose_card" parameter, so card must be non-null. The
     * locked-card dialog listeners in this package also call it.
     */
    protected void trackEvent(String eventName)
    {
        Map<String, String> params = new HashMap<>();
        params.put("choose_card", card.getCardStatus());
        AnalyticsTracker.getInstance().logEventWithParams(screenName, eventName, params);
    }

    public ArchiveCard getCard()
    {
        return card;
    }

    public boolean isDeleteMode()
    {
        return deleteMode;
    }

    /**
     * Any change of mode clears the selection, so no row stays selected after switching in or out
     * of delete mode.
     */
    public void setDeleteMode(boolean deleteMode)
    {
        this.deleteMode = deleteMode;
        notifyPropertyChanged(BR.deleteMode);
        setSelected(false);
    }

    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Selection changes only through a click in delete mode or through setDeleteMode.
     */
    private void setSelected(boolean selected)
    {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    public void onCardClick(View v)
    {
        // Clicks are ignored unless ObjectUtils.isRealmObjectValid accepts the card.
        if (ObjectUtils.isRealmObjectValid(card))
        {
            if (deleteMode)
            {
                trackEvent("click_delete_card");
                setSelected(!isSelected());

            } else
            {
                trackEvent("choose_card");

                // A card in screen progress gets an OK-only notice and is never checked for a
                // lock. Only cards that are neither in screen progress nor locked navigate.
                if (card.isScreen())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setPositiveButton(R.string.ok, null);
                    String message = String.format(v.getContext().getString(R.string.card_is_in_screen_progress), card.getName());
                    new AlertDialogBuilder(builder).setMessage(message).show();
                } else if (card.isLocked())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    String message = v.getContext().getString(R.string.locked_click_popup_message2);
                    // The Realm instance is opened only for this lookup and is closed before the
                    // dialog shows. When no valid OPEN_LOCKED_CARD action exists, the gem cost
                    // shown is 0. An action amount of 5 formats use_gem_information with 5,
                    // appended after a blank line.
                    Realm realm = Realm.getDefaultInstance();
                    Action action = realm.where(Action.class).equalTo("name", "OPEN_LOCKED_CARD").findFirst();
                    message += "\n\n" + String.format(v.getContext().getString(R.string.use_gem_information), ObjectUtils.isRealmObjectValid(action) ? action.getAmount() : 0);
                    realm.close();
                    trackEvent("click_locked_archive");
                    // OK starts the unlock request. Cancel only logs an event.
                    builder.setPositiveButton(R.string.ok, LockedArchiveOkListener.create(this, v)).setNegativeButton(R.string.cancel, LockedArchiveCancelListener.create(this));
                    new AlertDialogBuilder(builder).setMessage(message).show();
                } else
                {
                    // Opens the USER task with the card's partner id in the bundle.
                    ActivityNavigator.getInstance()
                            .withBundle(new ArgsBuilder().setUserId(card.getPartnerId()).getBundle())
                            .startTask(v.getContext(), FragmentTask.USER);
                }
            }
        }
    }

}
