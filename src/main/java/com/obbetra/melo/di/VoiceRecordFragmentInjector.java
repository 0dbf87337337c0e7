/*
 * Contract with a single inject method receiving a VoiceRecordFragment instance.
 */
package com.obbetra.melo.di;

import com.obbetra.melo.fragments.VoiceRecordFragment;

public interface VoiceRecordFragmentInjector {
	void inject(VoiceRecordFragment voiceRecordFragment);
}
