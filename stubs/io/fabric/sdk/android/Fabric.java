// Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, not served here). Plain: with() only notes
// the kits in this process; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static volatile Fabric singleton;

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    singleton = new Fabric();
                    Log.i("Fabric", "Initialized " + kits.length + " kit(s) (local stand-in, nothing is reported)");
                }
            }
        }
        return singleton;
    }
}
