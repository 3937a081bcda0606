/* Stand-in for Samsung's Smart View (multiscreen) SDK, a device SDK that no registry serves: only the members that
 * fluttv/service/samsung/SamsungMediaPlayer and its player listeners call. There is no Smart View TV here, so a
 * service lookup reports an error and no player is ever made to play. */
package com.samsung.multiscreen;

import android.net.Uri;

public final class VideoPlayer extends Player {
    public VideoPlayer(Service service, Uri uri, String name) {
        super(service, uri, name);
    }
}
