package com.obbetra.melo.networks.gson;

import com.obbetra.melo.models.Screen;

import io.realm.Realm;

// Updates the average score and trial of a stored screen from a newly parsed one.
final class ScreenMergeTransaction implements Realm.Transaction {

    private final Screen source;
    private final Screen target;

    /**
     * Arguments are target then source. Swapping them would copy the stored values onto the parsed
     * screen.
     */
    private ScreenMergeTransaction(Screen target, Screen source) {
        this.target = target;
        this.source = source;
    }

    public static Realm.Transaction createTransaction(Screen target, Screen source) {
        return new ScreenMergeTransaction(target, source);
    }


    @Override
    public void execute(Realm realm) {
        // Realm allows setters on a stored object only inside a transaction. All other fields of
        // the stored screen are kept.
        target.setScoreAvg(source.getScoreAvg());
        target.setTrial(source.getTrial());
    }
}
