/*
 * Implements the one-argument ConnectCallback for three cases chosen by kind. Kinds 0 and 1
 * receive a WebView and pass it with two AlbumState values to WebPageKt or WebViewPageKt. Any
 * other kind receives a ColumnScope and builds lazy-column content from a List and a BinaryLambda
 * item renderer.
 */
package co.garrebex.remote.firetv.ui.screen.browser;

import F.ColumnScope;

import V.AlbumState;

import ac.BinaryLambda;
import ac.ConnectCallback;

import android.webkit.WebView;

import java.util.List;

public final class WebViewLambda implements ConnectCallback {
    public final Object first;
    // Selects the target of invoke().
    public final int kind;
    public final Object second;

    /**
     * Kind is the first parameter here, not the last. First and second are stored untyped and must
     * match what the chosen branch casts them to.
     */
    public WebViewLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                {
                    AlbumState second = (AlbumState) this.second;
                    WebView webView = (WebView) arg;
                    return WebPageKt.loadUrlAndBind((AlbumState) this.first, second, webView);
                }
            case 1:
                {
                    AlbumState second = (AlbumState) this.second;
                    WebView webView = (WebView) arg;
                    return WebViewPageKt.loadUrlOrSearch((AlbumState) this.first, second, webView);
                }
            default:
                {
                    BinaryLambda itemContent = (BinaryLambda) this.second;
                    // This ColumnScope comes from package F, not the V.ColumnScope used by the
                    // BinaryLambda classes, so the two are not interchangeable.
                    ColumnScope columnScope = (ColumnScope) arg;
                    return CastVideoBottomSheetKt$CastVideoBottomSheet$1.invokeLazyColumnContent((List) this.first, itemContent, columnScope);
                }
        }
    }
}
