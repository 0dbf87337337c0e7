/*
 * Starts the local stand-in servers (ApiServer and PubNubServer) and points the app at them through
 * the system properties its settings read: melo.api.url (NetworkModule), melo.pubnub.origin and
 * melo.pubnub.subscribeKey (AppModule).
 */
package localserver;

import java.io.IOException;

public final class LocalServers {

    public static final String API_URL = "melo.api.url";
    public static final String PUBNUB_ORIGIN = "melo.pubnub.origin";
    public static final String PUBNUB_SUBSCRIBE_KEY = "melo.pubnub.subscribeKey";

    private static LocalServers running;

    public final PubNubServer pubnub;
    public final ApiServer api;

    private LocalServers(PubNubServer pubnub, ApiServer api) {
        this.pubnub = pubnub;
        this.api = api;
    }

    /**
     * Starts both servers (once per JVM; later calls return the same ones) and sets the system
     * properties. Call it before the Application is created, e.g. from a test's static block or
     * @BeforeClass.
     */
    public static synchronized LocalServers start() throws IOException {
        if (running == null) {
            PubNubServer pubnub = new PubNubServer().start();
            ApiServer api = new ApiServer(pubnub).start();
            running = new LocalServers(pubnub, api);
        }
        System.setProperty(API_URL, running.api.url());
        System.setProperty(PUBNUB_ORIGIN, running.pubnub.origin());
        if (System.getProperty(PUBNUB_SUBSCRIBE_KEY) == null) System.setProperty(PUBNUB_SUBSCRIBE_KEY, "local-sub-key");
        return running;
    }

    /** Stops both servers and clears the properties (the app falls back to its own hosts). */
    public static synchronized void stop() {
        if (running != null) {
            running.api.stop();
            running.pubnub.stop();
            running = null;
        }
        System.clearProperty(API_URL);
        System.clearProperty(PUBNUB_ORIGIN);
        System.clearProperty(PUBNUB_SUBSCRIBE_KEY);
    }

    /** Runs both servers alone until the process is stopped, printing the settings to use. */
    public static void main(String[] args) throws Exception {
        LocalServers servers = start();
        System.out.println("API server:    " + servers.api.url());
        System.out.println("PubNub origin: " + servers.pubnub.origin() + " (http)");
        System.out.println("-D" + API_URL + "=" + servers.api.url()
                + " -D" + PUBNUB_ORIGIN + "=" + servers.pubnub.origin()
                + " -D" + PUBNUB_SUBSCRIBE_KEY + "=" + System.getProperty(PUBNUB_SUBSCRIBE_KEY));
        Thread.currentThread().join();
    }
}
