/*
 * Trampoline activity that turns an incoming intent URI into an in-app destination and then closes
 * itself. DeepLinkUtils turns the URI into a DeepLinkType and a Bundle of parameters. The app's
 * status and the session status then choose the path. With a valid session, the type's task is
 * started through ActivityNavigator. In the background with an invalid session, SplashActivity is
 * launched with the type name and bundle as extras. finish() runs on every path, so this activity
 * never stays on screen.
 */
package com.obbetra.melo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obbetra.melo.activities.navigation.ActivityNavigator;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.enums.DeepLinkType;
import com.obbetra.melo.utils.DeepLinkUtils;
import com.obbetra.melo.utils.Logger;
import com.obbetra.melo.utils.SessionManager;

public class DeepLinkActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            final Uri data = getIntent().getData();
            if (data != null) {
                Logger.logDebug("DeepLink Uri : " + data.toString());
                Logger.logDebug(LLabApp.getInstance().getAppStatus().name());

                final DeepLinkType type = DeepLinkUtils.resolveDeepLinkType(data);
                final Bundle deepLinkBundle = DeepLinkUtils.extractParams(type, data);

                switch (LLabApp.getInstance().getAppStatus()) {
                    // The default branch covers every app status except BACKGROUND and acts only
                    // on a VALID session; any other session status falls through to finish() with
                    // no navigation.
                    default:
                        switch (SessionManager.getStatus()) {


                            case VALID:
                                // DEFAULT carries no task, so a valid session with a DEFAULT link
                                // only closes this activity.
                                if (!type.equals(DeepLinkType.DEFAULT))
                                    ActivityNavigator.getInstance()
                                            .withBundle(deepLinkBundle)
                                            .startTask((Context) this, type.getTask());
                                break;


                        }
                        break;
                    case BACKGROUND:
                        switch (SessionManager.getStatus()) {

                            case INVALID:
                                final Intent intent = new Intent(this, SplashActivity.class);
                                // The type travels as its enum name string, not as the enum value.
                                intent.putExtra("DEEPLINK_TYPE", type.name());
                                intent.putExtra("DEEPLINK_BUNDLE", deepLinkBundle);
                                startActivity(intent);
                                break;

                            case VALID:
                                if (!type.equals(DeepLinkType.DEFAULT))
                                    ActivityNavigator.getInstance()
                                            .withBundle(deepLinkBundle)
                                            .startTask((Context) this, type.getTask());
                                break;

                        }
                        break;
                }
            }
        }
        // Reached whether or not an intent or URI was present.
        finish();
    }

}
