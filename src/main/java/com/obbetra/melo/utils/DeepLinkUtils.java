/*
 * Maps incoming deep-link URIs to DeepLinkType values and pulls their parameters into a navigation
 * bundle. initDeepLinkUris builds one pattern URI per type in enum order. resolveDeepLinkType
 * relies on that order to turn a list index back into a type, so initDeepLinkUris must run first.
 * Path segments containing File.pathSeparator are placeholders: resolveDeepLinkType treats them as
 * wildcards, and extractParams copies the matching URI segment into an ArgsBuilder by placeholder
 * name.
 */
package com.obbetra.melo.utils;

import android.net.Uri;
import android.os.Bundle;

import com.obbetra.melo.R;
import com.obbetra.melo.activities.navigation.ArgsBuilder;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.enums.DeepLinkType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeepLinkUtils {

    /**
     * Index i holds the pattern for DeepLinkType.values()[i]; the list is null until
     * initDeepLinkUris runs.
     */
    private static List<Uri> deepLinkUris;

    public static void initDeepLinkUris() {
        deepLinkUris = new ArrayList<>();

        for (DeepLinkType deepLinkType : DeepLinkType.values()) {
            // Each type's path is split on File.separator, and each piece is appended as its own
            // path segment.
            deepLinkUris.add(buildUri(deepLinkType.getHost(),
                    deepLinkType.getPath().split(File.separator)));
        }
    }

    private static Uri buildUri(String host, String[] pathArr) {
        Uri result = null;
        // A null host or a null segment array yields null instead of a URI.
        if ((host != null) && (pathArr != null)) {
            Uri.Builder deeplinkBuilder = new Uri.Builder().scheme(LLabApp.getInstance().getString(R.string.scheme_host));
            deeplinkBuilder.authority(host);
            for (String path : pathArr) {
                deeplinkBuilder.appendPath(path);
            }
            result = deeplinkBuilder.build();
        }
        return result;
    }

    public static DeepLinkType resolveDeepLinkType(Uri uri) {
        if (uri != null) {
            for (int i = 0; i < deepLinkUris.size(); i++) {
                Uri deepLinkUri = deepLinkUris.get(i);
                // A pattern matches only with the same authority and the same segment count. The
                // first match in enum order wins, and no match or a null uri gives DEFAULT.
                if (deepLinkUri.getAuthority().equals(uri.getAuthority())
                        && (deepLinkUri.getPathSegments().size() == uri.getPathSegments().size())) {
                    boolean matchedResult = true;

                    // segments containing the path separator are placeholders that match any value
                    for (int j = 0; j < deepLinkUri.getPathSegments().size(); j++) {
                        String customSegment = deepLinkUri.getPathSegments().get(j);
                        String uriSegment = uri.getPathSegments().get(j);
                        if (!customSegment.contains(File.pathSeparator) && !customSegment.equals(uriSegment)) {
                            matchedResult = false;
                            break;
                        }
                    }

                    if (matchedResult) {
                        return DeepLinkType.values()[i];
                    }
                }
            }
        }
        return DeepLinkType.DEFAULT;
    }

    /**
     * Returns null for a null type. Rebuilds the type's pattern, and for each placeholder strips
     * the separator and uses the rest as a key. A placeholder naming ChatroomId whose URI segment
     * is 42 sets chatroom id 42. Placeholders other than UserId and ChatroomId are ignored. The
     * uri needs at least as many segments as the pattern.
     */
    public static Bundle extractParams(DeepLinkType deepLinkType, Uri uri) {
        Bundle result = null;
        if (deepLinkType != null) {
            Uri deepLinkUri = buildUri(
                    deepLinkType.getHost(),
                    deepLinkType.getPath().split(File.separator)
            );

            List<String> customSegments = deepLinkUri.getPathSegments();
            ArgsBuilder builder = new ArgsBuilder();
            for (int i = 0; i < customSegments.size(); i++) {
                String customSegment = customSegments.get(i);
                if (customSegment.contains(File.pathSeparator)) {
                    customSegment = customSegment.replace(File.pathSeparator, "");
                    String uriSegment = uri.getPathSegments().get(i);
                    switch (customSegment) {
                        case "UserId":
                            builder.setUserId(uriSegment);
                            break;
                        case "ChatroomId":
                            builder.setChatroomId(uriSegment);
                            break;
                        default:
                            break;
                    }
                }
            }
            result = builder.getBundle();
        }
        return result;
    }

}
