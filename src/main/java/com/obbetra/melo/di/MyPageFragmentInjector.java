/*
 * Contract with a single inject method receiving a MyPageFragment instance.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.MyPageFragment;

public interface MyPageFragmentInjector {
	void inject(MyPageFragment myPageFragment);
}
