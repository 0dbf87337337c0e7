/*
 * Launches the app from its launcher entry against the local servers and prints the class and
 * visible texts of each screen reached, following at most three screens. The assertion fails only
 * if the launch itself gives no activity.
 */
package com.obbetra.melo;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command: launches the app as a user would and prints each screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void startServers() {
        // The returned servers are not kept: what matters is that starting them points the app's
        // settings at them before the Application is built.
        AppRunner.servers();
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppRunner.launch();
        // A screen that starts no other one within AppRunner.next's wait ends the walk early,
        // keeping the last screen reached.
        for (int i = 0; screen != null && i < 3; i++) {
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " shows " + AppRunner.texts(screen));
            Activity next = AppRunner.next(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
        assertNotNull(screen);
    }
}
