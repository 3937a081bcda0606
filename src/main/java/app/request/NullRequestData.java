package app.request;

/**
 * Stand-in data for a request built without any data.
 */
public final class NullRequestData {

    /**
     * One shared instance, so every request built without data holds the same object.
     */
    public static final NullRequestData instance = new NullRequestData();

    @Override
    public String toString() {
        return "coil.request.NullRequestData";
    }
}
