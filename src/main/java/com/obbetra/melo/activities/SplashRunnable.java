/*
 * When run, it starts the task for the activity's deep-link type with the deep-link bundle, then
 * finishes the splash activity.
 */
package com.obbetra.melo.activities;

final class SplashRunnable implements Runnable {

    private final SplashActivity activity;

    private SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SplashActivity activity) {
        return new SplashRunnable(activity);
    }

    @Override
    public void run() {
        com.obbetra.melo.activities.navigation.ActivityNavigator.getInstance().withBundle(activity.deepLinkBundle).startTask(activity, activity.deepLinkType.getTask());
        // Finishing after the launch keeps the splash screen off the back stack.
        activity.finish();
    }
}
