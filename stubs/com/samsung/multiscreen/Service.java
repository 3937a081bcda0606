/* Stand-in for Samsung's Smart View (multiscreen) SDK, a device SDK that no registry serves: only the members that
 * fluttv/service/samsung/SamsungMediaPlayer and its player listeners call. There is no Smart View TV here, so a
 * service lookup reports an error and no player is ever made to play. */
package com.samsung.multiscreen;

import android.net.Uri;

public final class Service {
    private final Uri uri;

    private Service(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Looks up the Smart View service at uri; none answers here. */
    public static void getByURI(Uri uri, int timeout, Result<Service> result) {
        result.onError(Error.create(404, "NOT_FOUND", "No Smart View service at " + uri));
    }
}
