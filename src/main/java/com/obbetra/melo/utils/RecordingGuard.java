/*
 * filter step of play. A path passes only while the owner is not recording, so play completes with
 * no items during a recording. The path itself is ignored.
 */
package com.obbetra.melo.utils;

import rx.functions.Func1;

final class RecordingGuard implements Func1<String, Boolean> {
    private final AudioRecorderPlayer owner;

    private RecordingGuard(AudioRecorderPlayer owner) {
        this.owner = owner;
    }

    public static Func1<String, Boolean> create(AudioRecorderPlayer owner) {
        return new RecordingGuard(owner);
    }

    @Override
    public Boolean call(String path) {
        return !owner.recording;
    }
}
