/*
 * Contract with a single inject method receiving a MessageFragment instance.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.MessageFragment;

public interface MessageFragmentInjector {

	void inject(MessageFragment messageFragment);
}
