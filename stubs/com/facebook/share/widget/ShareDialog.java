// Stand-in for com.facebook.share.widget.ShareDialog (Facebook SDK share, a service that cannot be
// reached here). Plain: nothing is posted; the share is written to logcat.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhotoContent;

public final class ShareDialog {

    private ShareDialog() {
    }

    public static void show(Activity activity, ShareContent shareContent) {
        int photos = shareContent instanceof SharePhotoContent ? ((SharePhotoContent) shareContent).getPhotos().size() : 0;
        Log.i("ShareDialog", "Share from " + activity.getClass().getSimpleName() + " with " + photos
                + " photo(s) (local stand-in: nothing is posted)");
    }
}
