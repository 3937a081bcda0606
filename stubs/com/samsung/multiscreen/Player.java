/* Stand-in for Samsung's Smart View (multiscreen) SDK, a device SDK that no registry serves: only the members that
 * fluttv/service/samsung/SamsungMediaPlayer and its player listeners call. There is no Smart View TV here, so a
 * service lookup reports an error and no player is ever made to play. */
package com.samsung.multiscreen;

import android.net.Uri;
import org.json.JSONObject;

public abstract class Player {
    public enum RepeatMode { }

    private Object listener;

    protected Player(Service service, Uri uri, String name) {
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public Object getListener() {
        return listener;
    }

    /** contentType: 1 audio, 2 video, 3 photo. */
    public void playContent(JSONObject content, int contentType, Result<Boolean> result) {
        result.onError(Error.create(404, "NOT_CONNECTED", "No Smart View TV"));
    }

    public void play() {
    }

    public void pause() {
    }

    public void stop() {
    }
}
