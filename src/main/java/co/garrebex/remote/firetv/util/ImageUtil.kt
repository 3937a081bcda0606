/*
 * Compose helpers that load an image from a URL, a content Uri or a video Uri and draw it, each
 * wrapping Coil's request and painter APIs. Most build an ImageRequest from the composition's
 * Context and pass it to Coil's AsyncImage or an async painter, with a drawable resource shown
 * while loading and on error. One helper builds its own ImageLoader over an OkHttpClient with a
 * disk cache. The video thumbnail helper runs a request itself on the IO dispatcher and keeps the
 * decoded bitmap in Compose state.
 */
package co.garrebex.remote.firetv.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.graphics.drawable.toBitmap

import co.garrebex.remote.firetv.R

import coil.ImageLoader
import coil.compose.AsyncImage as CoilAsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import java.io.IOException

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Cache
import okhttp3.OkHttpClient

import timber.log.Timber

/**
 * The request state starts as null, so the first frame has no model and shows the placeholder
 * painter, which is passed as both placeholder and error.
 */
@Composable
fun ImageFromUrl(
    url: String?,
    modifier: Modifier = Modifier,
    @DrawableRes placeHolder: Int = R.color.ColorTransparent,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes errorPlaceHolder: Int =R.color.ColorTransparent
) {
    val placeHolderPainter = painterResource(id = placeHolder)
    var data by remember { mutableStateOf<ImageRequest?>(null) }
    val localContext = LocalContext.current
    // The keyed effect rebuilds the request only when url changes. diskCacheKey(url) keys the disk
    // cache on the raw url string, so the same string is looked up under the same entry.
    LaunchedEffect(url) {
        data = ImageRequest.Builder(localContext)
            .data(url)
            .crossfade(true)
            .placeholder(placeHolder)
            .error(errorPlaceHolder)
            .diskCacheKey(url)
            .build()
    }
    // onSuccess swaps the model for a plain request with the same data and cache key but no
    // crossfade or placeholders. That new model makes AsyncImage load again, and the loaded image
    // can then come from the cache under that key.
    CoilAsyncImage(
        model = data,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeHolderPainter,
        error= placeHolderPainter,
        onLoading = {

        },
        onSuccess = {
            data = ImageRequest.Builder(localContext)
                .data(url)
                .diskCacheKey(url)
                .build()
        },
        contentScale = contentScale,
    )
}


@Composable
fun LoadImageFromUri(
    modifier: Modifier = Modifier,
    uri: Uri?,
    scale : Shape = RectangleShape,
    @DrawableRes placerHolderImage: Int = co.garrebex.mladkit.R.color.gnt_gray,
    contentScale : ContentScale = ContentScale.Crop
) {
    val localContext = LocalContext.current
    // Remembering the request per uri lets recompositions reuse one request object. A new request
    // is built only when uri changes.
    val imageRequest = remember(uri) {
        ImageRequest.Builder(localContext)
            .data(uri)
            .crossfade(true)
            .placeholder(placerHolderImage)
            .error(placerHolderImage)
            .build()
    }

    // The shape parameter named scale is applied as a clip, so the image is cut to that shape, for
    // example a circle.
    CoilAsyncImage(
        model = imageRequest,
        contentDescription = null,
        contentScale = contentScale,
        modifier = modifier.clip(scale)
    )
}

/**
 * The image loads through the default Coil loader, with no placeholder and a fixed Crop scale.
 */
@Composable
fun LoadImageFromUrl(
    url: String,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = rememberAsyncImagePainter(url),
        contentDescription = "An image",
        contentScale = ContentScale.Crop,
        modifier = modifier,
    )
}

@Composable
fun LoadImageFromTrustUrl(
    url: String,
    modifier: Modifier = Modifier,
    @DrawableRes defaultImage: Int
) {
    val context = LocalContext.current
    // The url string doubles as the content description. defaultImage becomes the loader-wide
    // placeholder.
    Image(
        contentScale = ContentScale.Crop,
        painter = rememberAsyncImagePainter(url, initUntrustImageLoader(context, defaultImage)),
        contentDescription = url,
        modifier = modifier
    )
}

@SuppressLint("CustomX509TrustManager")
private fun initUntrustImageLoader(context: Context, @DrawableRes defaultImage: Int): ImageLoader {
    // Create a trust manager that does not validate certificate chains
    val trustAllCerts: Array<TrustManager> = arrayOf(
        object : X509TrustManager {
            @SuppressLint("TrustAllX509TrustManager")
            override fun checkClientTrusted(
                chain: Array<java.security.cert.X509Certificate>,
                authType: String
            ) {
                // Do nothing, trust all clients
            }

            @SuppressLint("TrustAllX509TrustManager")
            override fun checkServerTrusted(
                chain: Array<java.security.cert.X509Certificate>,
                authType: String
            ) {
                // Do nothing, trust all server
            }

            override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> {
                return arrayOf()
            }
        }
    )
    // Install the all-trusting trust manager
    val sslContext = SSLContext.getInstance("SSL")
    sslContext.init(null, trustAllCerts, java.security.SecureRandom())
    // Create an ssl socket factory with our all-trusting manager
    val sslSocketFactory = sslContext.socketFactory
    val cacheDirectory = context.cacheDir
    // 10 * 1024 * 1024 = 10,485,760 bytes, or 10 MiB, of OkHttp disk cache kept in the app cache
    // directory.
    val cacheSize = 10 * 1024 * 1024L
    val okHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(sslSocketFactory!!, trustAllCerts[0] as X509TrustManager)
        .hostnameVerifier { _, _ -> true }
        .cache(
            Cache(cacheDirectory, cacheSize)
        ).build()
    // respectCacheHeaders(false) makes Coil cache responses whatever their HTTP cache headers say.
    // The placeholder set here applies to every request this loader runs.
    return ImageLoader.Builder(context)
        .okHttpClient(okHttpClient)
        .placeholder(defaultImage)
        .respectCacheHeaders(false)
        .build()
}


@Composable
fun LoadThumbnailAudioFromUrl(
    url: String,
    modifier: Modifier = Modifier,
    scale : Shape = RectangleShape,
    @DrawableRes defaultImage: Int = R.color.ColorTransparent,
    contentScale : ContentScale = ContentScale.Crop
) {
    val defaultPainter = painterResource(id = defaultImage)
    var data by remember { mutableStateOf<ImageRequest?>(null) }
    // The application context is taken instead of the composition's context, so the built request
    // does not hold on to the current Activity context.
    val localContext = LocalContext.current.applicationContext
    // The request is rebuilt on every composition
    data = ImageRequest.Builder(localContext)
        .data(url)
        .crossfade(true)
        .placeholder(defaultImage)
        .error(defaultImage)
        .diskCacheKey(url).build()
    // The same default painter fills both the placeholder and error slots. A failed load therefore
    // looks the same as one still in progress.
    CoilAsyncImage(
        model = data,
        contentDescription = null,
        modifier = modifier.clip(scale),
        placeholder = defaultPainter,
        error= defaultPainter,
        onLoading = {

        },
        onSuccess = {
        },
        contentScale = contentScale,
    )
}

@Composable
fun LoadThumbnailVideo(
    uri: Uri,
    modifier: Modifier,
    imageLoader: ImageLoader,
    onCallback: (ImageBitmap?) -> Unit = {}
) {
    val context = LocalContext.current
    var bitmap: ImageBitmap? by remember { mutableStateOf(null) }
    // The effect restarts when uri changes, which cancels any load still running for the previous
    // uri.
    LaunchedEffect(uri) {
        withContext(Dispatchers.IO) {
            try {
                // Sizing the request to 120 by 120 pixels asks Coil to decode at about thumbnail
                // size rather than at full resolution.
                val imageRequest = ImageRequest.Builder(context).data(uri).size(
                    width = 120,
                    height = 120
                ).build()
                val res = imageLoader.execute(imageRequest)
                // If the result carries no drawable, imageBitmap is null. That null is then stored
                // and passed to the callback, just as in the catch branch.
                val imageBitmap = res.drawable?.toBitmap()?.asImageBitmap()
                bitmap = imageBitmap

                // The callback is switched to the main dispatcher so callers can touch UI state
                // from it.
                withContext(Dispatchers.Main) { onCallback(imageBitmap) }
            } catch (e: IOException) {
                Timber.e(uri.toString())
                withContext(Dispatchers.Main) {
                    onCallback(null)
                }
            }
        }
    }

    Box(modifier = modifier) {
        val data = bitmap
        // Reading the delegated state into a local lets the null check smart-cast it. Until a
        // bitmap arrives, the blue placeholder box is drawn.
        if (data != null) {
            Image(
                bitmap = data,
                contentScale = ContentScale.Crop,
                contentDescription = uri.path,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Box(modifier = Modifier.background(Color.Blue, RectangleShape))
        }
    }
}
