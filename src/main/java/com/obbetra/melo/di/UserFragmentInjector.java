/*
 * Contract with a single inject method receiving a UserFragment instance.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.UserFragment;

public interface UserFragmentInjector {
	void inject(UserFragment userFragment);
}
