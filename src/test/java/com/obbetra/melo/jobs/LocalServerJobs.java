package com.obbetra.melo.jobs;

import com.obbetra.melo.AppRunner;

import org.junit.Before;
import org.junit.BeforeClass;

import localserver.LocalServers;

/** The job tests' common ground: the local servers, started once per class, and a fresh app before each test. */
public abstract class LocalServerJobs {

    static LocalServers servers;

    @BeforeClass
    public static void startServers() {
        servers = AppRunner.servers();
    }

    @Before
    public void resetApp() throws Exception {
        AppRunner.reset();
    }
}
