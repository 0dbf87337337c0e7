/*
 * Checks under Robolectric that the Application built from the manifest is an LLabApp and that it
 * has created a non-null app component.
 */
package com.obbetra.melo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obbetra.melo.application.LLabApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestApplicationBuildsItsComponent() {
        // RuntimeEnvironment.getApplication() is the Application instance Robolectric set up for
        // this test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof LLabApp);
        assertNotNull(LLabApp.getInstance().getAppComponent());
    }
}
