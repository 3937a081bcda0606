package co.garrebex.remote.firetv.ui.screen.browser

import android.annotation.SuppressLint
import android.util.Patterns
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import java.net.URLEncoder

/**
 * The browser's page. Loads tempUrlPage whenever it changes, reports load progress, the address
 * now shown (updateUrl) and each finished page (onEnableNextPrevious), and hands its WebView out
 * through webView for back and forward.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewPage(
    tempUrlPage: MutableState<String>,
    onEnableNextPrevious: (String?) -> Unit,
    updateUrl: (String) -> Unit,
    onProgress: (Int) -> Unit,
    webView: MutableState<WebView?>,
) {
    val loaded = remember { mutableListOf("") }
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = MkWebViewClient(onLoading = onProgress, onUrl = updateUrl, onFinish = onEnableNextPrevious)
                webChromeClient = MkWebChromeClient(onLoading = onProgress, onFinish = onEnableNextPrevious, onUrl = updateUrl)
                webView.value = this
            }
        },
        update = { view ->
            val text = tempUrlPage.value
            if (text.isNotBlank() && text != loaded[0]) {
                loaded[0] = text
                view.loadUrl(loadUrlOrSearch(text))
            }
        }
    )
}

/**
 * An address is loaded as given (https:// is added when it has no scheme); any other text is
 * searched for.
 */
fun loadUrlOrSearch(text: String): String {
    val trimmed = text.trim()
    return when {
        trimmed.startsWith("http://") || trimmed.startsWith("https://") -> trimmed
        Patterns.WEB_URL.matcher(trimmed).matches() -> "https://$trimmed"
        else -> "https://www.google.com/search?q=" + URLEncoder.encode(trimmed, "UTF-8")
    }
}
