/* Stand-in for Samsung's Smart View (multiscreen) SDK, a device SDK that no registry serves: only the members that
 * fluttv/service/samsung/SamsungMediaPlayer and its player listeners call. There is no Smart View TV here, so a
 * service lookup reports an error and no player is ever made to play. */
package com.samsung.multiscreen;

public final class Error {
    private final long code;
    private final String name;
    private final String message;

    private Error(long code, String name, String message) {
        this.code = code;
        this.name = name;
        this.message = message;
    }

    public static Error create(long code, String name, String message) {
        return new Error(code, name, message);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Error(" + code + ", " + name + ", " + message + ")";
    }
}
