/*
 * Holds everything needed to build the page's WebView. When invoked with a Context, it forwards
 * all captured values plus that Context to createWebView and returns the result.
 */
package co.garrebex.remote.firetv.ui.screen.browser;

import V.AlbumState;

import ac.ConnectCallback;

import android.content.Context;

public final class WebViewPageLambda implements ConnectCallback {
    public final Context context;
    public final ConnectCallback onError;
    public final ConnectCallback onLoad;
    public final ConnectCallback onProgress;
    /**
     * The builder is shared by reference with createWebView, so any change made to it there is
     * visible to every other holder of the same builder.
     */
    public final StringBuilder sb;
    public final AlbumState titleState;
    public final AlbumState urlState;
    public final AlbumState firstDelegate;
    public final AlbumState secondDelegate;
    public final AlbumState thirdDelegate;

    public WebViewPageLambda(Context context, AlbumState urlState, AlbumState titleState, ConnectCallback onLoad, ConnectCallback onError, ConnectCallback onProgress, StringBuilder sb, AlbumState firstDelegate, AlbumState secondDelegate, AlbumState thirdDelegate) {
        this.context = context;
        this.urlState = urlState;
        this.titleState = titleState;
        this.onLoad = onLoad;
        this.onError = onError;
        this.onProgress = onProgress;
        this.sb = sb;
        this.firstDelegate = firstDelegate;
        this.secondDelegate = secondDelegate;
        this.thirdDelegate = thirdDelegate;
    }

    @Override
    public final Object invoke(Object arg) {
        AlbumState thirdDelegate = this.thirdDelegate;
        // Two contexts reach createWebView: the captured one, and the one supplied when invoke()
        // runs, which is passed last. A non-Context argument throws ClassCastException.
        Context viewContext = (Context) arg;
        return WebViewPageKt.createWebView(this.context, this.urlState, this.titleState, this.onLoad, this.onError, this.onProgress, this.sb, this.firstDelegate, this.secondDelegate, thirdDelegate, viewContext);
    }
}
