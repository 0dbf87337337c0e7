/*
 * Contract for the buy screen: the view shows user status, actions and completion, and the
 * presenter adds nothing beyond Lifecycle.
 */
package com.obbetra.melo.buy;

import com.obbetra.melo.core.Lifecycle;
import com.obbetra.melo.models.Action;

public interface BuyContract {

    interface View2 {
        void showUserStatus(boolean isSubscribed, int coins);

        void showAction(Action action);

        void showPurchaseDone();
    }

    interface Presenter extends Lifecycle {

    }
}
