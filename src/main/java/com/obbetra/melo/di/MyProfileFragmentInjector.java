/*
 * Contract with a single inject method receiving a MyProfileFragment instance.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.MyProfileFragment;

public interface MyProfileFragmentInjector {
	void inject(MyProfileFragment myProfileFragment);
}
