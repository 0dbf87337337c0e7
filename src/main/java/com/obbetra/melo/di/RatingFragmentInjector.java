/*
 * Contract with a single inject method receiving a RatingFragment instance.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.RatingFragment;

public interface RatingFragmentInjector {
	void inject(RatingFragment ratingFragment);
}
