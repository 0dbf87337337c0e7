/*
 * Stateless singleton listener. The Adjust SDK calls onAttributionChanged with each new
 * attribution, and this listener passes it straight to AdjustTracker.onAttributionChanged.
 */
package com.obbetra.melo.utils;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

final class AttributionListener implements OnAttributionChangedListener
{
    private static final AttributionListener instance = new AttributionListener();

    /**
     * The private constructor leaves the shared instance from getInstance as the only one.
     */
    private AttributionListener()
    {
        // guard
    }

    public static OnAttributionChangedListener getInstance()
    {
        return instance;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution)
    {
        AdjustTracker.onAttributionChanged(attribution);
    }
}
