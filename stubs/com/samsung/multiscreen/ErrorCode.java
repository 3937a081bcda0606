/* Stand-in for Samsung's Smart View (multiscreen) SDK, a device SDK that no registry serves: only the members that
 * fluttv/service/samsung/SamsungMediaPlayer and its player listeners call. There is no Smart View TV here, so a
 * service lookup reports an error and no player is ever made to play. */
package com.samsung.multiscreen;

import java.util.Arrays;
import java.util.List;

public final class ErrorCode {
    private static final List<String> NAMES = Arrays.asList("PLAYER_ERROR_UNKNOWN", "PLAYER_ERROR_INVALID_URI");
    private final String name;

    public ErrorCode(String name) {
        this.name = name;
    }

    /** The code of a known name; 0 (unknown) for any other. */
    public int value() {
        return Math.max(NAMES.indexOf(name), 0);
    }

    @Override
    public String toString() {
        return name;
    }
}
