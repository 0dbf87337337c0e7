/*
 * RxJava success callback for the unlock request. It treats the emitted object as the unlocked
 * ArchiveCard, logs a success event through the wrapper and opens the USER task for that card's
 * partner.
 */
package com.obbetra.melo.recyclerviews;

import android.view.View;

import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.activities.navigation.ArgsBuilder;
import com.obbetra.melo.fragments.task.FragmentTask;
import com.obbetra.melo.models.ArchiveCard;

import rx.functions.Action1;

final class LockedArchiveSuccessAction implements Action1
{
    private final View view;
    private final ArchiveCardWrapper wrapper;

    private LockedArchiveSuccessAction(ArchiveCardWrapper wrapper, View view)
    {
        this.wrapper = wrapper;
        this.view = view;
    }

    public static Action1 create(ArchiveCardWrapper wrapper, View view)
    {
        return new LockedArchiveSuccessAction(wrapper, view);
    }

    @Override
    final public void call(Object o)
    {
        // Anything other than an ArchiveCard makes this cast throw.
        ArchiveCard card = (ArchiveCard) o;

        wrapper.trackEvent("success_locked_archive_popup");

        // The partner id comes from the emitted card, not from wrapper.card.
        ActivityNavigator.getInstance()
                .withBundle(new ArgsBuilder().setUserId(card.getPartnerId()).getBundle())
                .startTask(view.getContext(), FragmentTask.USER);
    }
}
