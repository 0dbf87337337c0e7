/*
 * Contract with a single inject method receiving a PhotoFragment instance.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.PhotoFragment;

public interface PhotoFragmentInjector {
	void inject(PhotoFragment photoFragment);
}
