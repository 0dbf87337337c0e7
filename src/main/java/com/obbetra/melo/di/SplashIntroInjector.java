/*
 * Contract with two inject overloads, one for SplashActivity and one for IntroActivity.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.activities.IntroActivity;
import com.obbetra.melo.activities.SplashActivity;

public interface SplashIntroInjector {

	void inject(SplashActivity activity);
	void inject(IntroActivity introActivity);
}
