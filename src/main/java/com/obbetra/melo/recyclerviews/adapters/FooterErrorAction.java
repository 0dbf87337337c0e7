/*
 * Handles an error from loadMore: it collapses the footer it was built with, if one was given, and
 * passes the throwable to NetworkErrorHandler.
 */
package com.obbetra.melo.recyclerviews.adapters;

import com.obbetra.melo.recyclerviews.FooterWrapper;
import com.obbetra.melo.utils.NetworkErrorHandler;

import rx.functions.Action1;

final class FooterErrorAction implements Action1 {

    private final FooterWrapper footer;

    private FooterErrorAction(FooterWrapper footer) {
        this.footer = footer;
    }

    public static Action1 create(FooterWrapper footer) {
        return new FooterErrorAction(footer);
    }

    @Override
    public void call(Object o) {
        if (footer != null) {
            footer.setExpanded(false);
        }
        // The emitted value must be a Throwable, or the cast throws.
        NetworkErrorHandler.handleError((Throwable) o);
    }
}
