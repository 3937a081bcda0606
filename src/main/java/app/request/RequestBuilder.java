/*
 * Collects image-request settings and turns them into an ImageLoadRequest, starting either empty
 * from a Context or seeded from an existing request. Most settings are nullable, with null meaning
 * not set. build() resolves each setting in order: the explicit value, then a fallback from the
 * source request (for lifecycle, size provider and scale only), then RequestDefaults or a computed
 * value. The raw settings are also stored on the new request as RequestOptions. The seeding
 * constructor reads them back from there, so rebuilding keeps explicit and defaulted values apart.
 * Only the non-final fields can change after construction.
 */
package app.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.async.Defaults;
import app.async.RequestUtils;
import app.cache.MemoryCacheKey;
import app.collections.EmptyListHolder;
import app.collections.MapCopies;
import app.components.Components;
import app.core.Interceptors;
import app.coroutines.Dispatcher;
import app.decode.DecoderFactory;
import app.decode.FixedSizeDecoderFactory;
import app.http.RequestHeaders;
import app.http.RequestHeadersBuilder;
import app.listener.RequestListener;
import app.loader.LoaderHandle;
import app.tags.TagsBuilder;
import app.ui.DisplaySizeProvider;
import app.ui.ScaleMode;
import app.ui.SizePrecision;
import app.ui.SizeProvider;
import app.ui.ViewSizeProvider;
import app.util.MapUtils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A builder for creating a new instance of {@link ImageLoadRequest}.
 */
public final class RequestBuilder {

    public final Context context;
    public final TagsBuilder tags;
    /**
     * Supplies every option still null when build() runs, and is passed unchanged into the built
     * request.
     */
    public RequestDefaults defaults;
    /**
     * A null value at build time becomes NullRequestData.instance, so the built request never
     * carries null data.
     */
    public Object data;
    public final RequestListener target;
    public DecoderFactory decoderFactory;
    public final boolean allowHardware;
    public final Boolean allowRgb565;
    public final Boolean premultipliedAlpha;
    public final Bitmap.Config bitmapConfig;
    /**
     * Assigned only on API 26 and above; on older versions it keeps the field default, null.
     */
    public ColorSpace colorSpace;
    public final LinkedHashMap extras;
    public Drawable placeholderDrawable;
    public Integer placeholderResId;
    public Drawable errorDrawable;
    public Integer errorResId;
    public final RequestListener listener;
    public MemoryCacheKey memoryCacheKey;
    public String diskCacheKey;
    public final Drawable fallbackDrawable;
    public final Integer fallbackResId;
    public final RequestHeadersBuilder headers;
    public SizePrecision precision;
    public ScaleMode scale;
    public final Interceptors interceptors;
    public final boolean allowInexactSize;
    public final LoaderHandle imageLoader;
    public final Components components;
    /**
     * The Context-only constructor sets this to EmptyListHolder.instance rather than null.
     */
    public final List transformations;
    public final CacheMode networkCachePolicy;
    public final CacheMode memoryCachePolicy;
    public final CacheMode diskCachePolicy;
    public final Dispatcher fetcherDispatcher;
    public final Dispatcher decoderDispatcher;
    public final Dispatcher transformationDispatcher;
    public final Dispatcher interceptorDispatcher;
    public final Lifecycle lifecycle;

    /**
     * These fallbacks hold resolved values of the source request and are filled only when its
     * context matches; build() consults them after the explicit lifecycle, size provider and
     * scale.
     */
    public Lifecycle fallbackLifecycle;
    public SizeProvider sizeResolver;

    public SizeProvider fallbackSizeResolver;
    public ScaleMode fallbackScale;


    /**
     * Seeds the builder from a request. The options holder supplies the values that were set
     * explicitly, each possibly null, and the request itself supplies the rest.
     */
    public RequestBuilder(ImageLoadRequest request, Context context)
    {

        this.context = context;
        this.defaults = request.defaults;
        this.data = request.data;
        this.memoryCacheKey = request.memoryCacheKey;
        this.imageLoader = request.imageLoader;
        this.listener = request.listener;
        this.diskCacheKey = request.diskCacheKey;
        // Values are read from the options rather than from the request's resolved fields. A value
        // that came from the defaults therefore stays null here and is resolved against defaults
        // again in build().
        RequestOptions parametersObj = request.options;
        this.bitmapConfig = parametersObj.bitmapConfig;

        if (Build.VERSION.SDK_INT >= 26) {
            this.colorSpace = request.colorSpace;
        }

        this.precision = parametersObj.precision;
        this.interceptors = request.interceptors;
        this.components = request.components;
        this.transformations = request.transformations;
        this.decoderFactory = parametersObj.decoderFactory;
        // build() turns this builder back into RequestHeaders.
        this.headers = request.headers.newBuilder();
        // A mutable map made from the source extras; build() freezes it again with
        // MapUtils.toImmutableMap.
        this.extras = MapCopies.toMutableMap(request.extras.values);
        this.allowHardware = request.allowHardware;
        this.allowRgb565 = parametersObj.allowRgb565;
        this.premultipliedAlpha = parametersObj.premultipliedAlpha;
        this.allowInexactSize = request.allowInexactSize;
        this.memoryCachePolicy = parametersObj.memoryCachePolicy;
        this.diskCachePolicy = parametersObj.diskCachePolicy;
        this.networkCachePolicy = parametersObj.networkCachePolicy;
        this.interceptorDispatcher = parametersObj.interceptorDispatcher;
        this.fetcherDispatcher = parametersObj.fetcherDispatcher;
        this.decoderDispatcher = parametersObj.decoderDispatcher;
        this.transformationDispatcher = parametersObj.transformationDispatcher;
        RequestTags tagsObj = request.tags;
        // Tags also go into a builder, which build() turns back into RequestTags.
        this.tags = new TagsBuilder(tagsObj);
        this.target = request.target;
        this.placeholderResId = request.placeholderResId;
        this.placeholderDrawable = request.placeholderDrawable;
        this.errorResId = request.errorResId;
        this.errorDrawable = request.errorDrawable;
        this.fallbackResId = request.fallbackResId;
        this.fallbackDrawable = request.fallbackDrawable;
        this.lifecycle = parametersObj.lifecycle;
        this.sizeResolver = parametersObj.sizeResolver;
        this.scale = parametersObj.scale;

        // This is a reference comparison: values resolved for the source request are reused only
        // when the new context is that same object. For any other context the three fallbacks are
        // null, and build() derives them anew from the new context.
        if(request.context == context)
        {
            this.fallbackLifecycle = request.lifecycle;
            this.fallbackSizeResolver = request.sizeResolver;
            this.fallbackScale = request.scale;
        }
        else{
            this.fallbackLifecycle = null;
            this.fallbackSizeResolver = null;
            this.fallbackScale = null;
        }



    }



    /**
     * Works only on local variables and leaves the builder's fields unchanged, so build() can be
     * called more than once.
     */
    public ImageLoadRequest build()
    {
        // Example: a builder with no data produces a request whose data is
        // NullRequestData.instance.
        Object dataVal = data != null ? data : NullRequestData.instance;
        MemoryCacheKey memoryCacheKeyVal = memoryCacheKey;
        String diskCacheKeyVal = diskCacheKey;
        // Each nullable option falls back to the matching field of defaults; for example, a null
        // bitmapConfig takes defaults.bitmapConfig.
        Bitmap.Config bitmapConfigVal = bitmapConfig != null ? bitmapConfig : defaults.bitmapConfig;
        ColorSpace colorSpaceVal = colorSpace;
        SizePrecision precisionVal = precision != null ? precision : defaults.precision;
        DecoderFactory decoderFactoryVal = decoderFactory != null ? decoderFactory : defaults.decoderFactory;
        RequestHeadersBuilder headers = this.headers;
        RequestHeaders headersVal;
        // headers is null for a builder made from a Context alone. In that case, or when build()
        // returns null, the shared empty headers are used.
        if (headers != null) {
            headersVal = headers.build();
        } else {
            headersVal = null;
        }
        if (headersVal == null) {
            headersVal = RequestUtils.emptyHeaders;
        } else {
            // Reads RequestUtils on this path as well, so the class is loaded either way.
            Bitmap.Config[] configs = RequestUtils.bitmapConfigs;
        }
        LinkedHashMap extras = this.extras;
        RequestExtras extrasVal;
        // Extras null becomes RequestExtras.EMPTY; otherwise the current entries are frozen into
        // an immutable map.
        if (extras != null) {
            Map map = MapUtils.toImmutableMap(extras);
            extrasVal = new RequestExtras(map);
        } else {
            extrasVal = null;
        }
        extrasVal = extrasVal != null
                ? extrasVal
                : RequestExtras.EMPTY;
        // These are boxed Booleans: null means unset and takes the default, and any other value is
        // unboxed.
        boolean allowRgb565Val = allowRgb565 != null
                ? allowRgb565
                : defaults.allowRgb565;
        boolean premultipliedAlphaVal = premultipliedAlpha != null
                ? premultipliedAlpha
                : defaults.premultipliedAlpha;
        CacheMode memoryCachePolicyVal = memoryCachePolicy != null ? memoryCachePolicy : defaults.memoryCachePolicy;
        CacheMode diskCachePolicyVal = diskCachePolicy != null ? diskCachePolicy : defaults.diskCachePolicy;
        CacheMode networkCachePolicyVal = networkCachePolicy != null ? networkCachePolicy : defaults.networkCachePolicy;
        Dispatcher interceptorDispatcherVal = interceptorDispatcher != null ? interceptorDispatcher : defaults.interceptorDispatcher;
        Dispatcher fetcherDispatcherVal = fetcherDispatcher != null ? fetcherDispatcher : defaults.fetcherDispatcher;
        Dispatcher decoderDispatcherVal = decoderDispatcher != null ? decoderDispatcher : defaults.decoderDispatcher;
        Dispatcher transformationDispatcherVal = transformationDispatcher != null ? transformationDispatcher : defaults.transformationDispatcher;
        Lifecycle lifecycleVal;
        Lifecycle lifecycle = this.lifecycle;
        // Lifecycle order: the explicit value, then the fallback from the source request, then the
        // first LifecycleOwner found by unwrapping the context, and finally GlobalLifecycle.
        if (lifecycle != null) {
            lifecycleVal = lifecycle;
        } else {
            Lifecycle fallbackLifecycle = this.fallbackLifecycle;
            if (fallbackLifecycle != null) {
                lifecycleVal = fallbackLifecycle;
            } else {
                // Unwrap the context until one of them owns a lifecycle.
                Context context = this.context;
                // Example: a LifecycleOwner wrapped once in a ContextWrapper takes two passes, one
                // to unwrap and one to read its lifecycle. A context chain that ends in a
                // non-wrapper non-owner ends on GlobalLifecycle.
                while (true) {
                    if (context instanceof LifecycleOwner) {
                        lifecycle = ((LifecycleOwner) context).getLifecycle();
                    } else if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    } else {
                        lifecycle = null;
                    }
                    // An owner that returns a null lifecycle also ends on GlobalLifecycle.
                    if (lifecycle == null) {
                        lifecycle = GlobalLifecycle.instance;
                    }
                    break;
                }
                lifecycleVal = lifecycle;
            }
        }
        SizeProvider sizeResolverVal;
        // Size provider order: the explicit value, then the fallback from the source request,
        // otherwise a new DisplaySizeProvider for this builder's context.
        if (this.sizeResolver != null)
        {
            sizeResolverVal = this.sizeResolver;
        }
        else
        {
            SizeProvider fallbackSizeResolver = this.fallbackSizeResolver;

            if(fallbackSizeResolver != null)
            {
                sizeResolverVal = this.fallbackSizeResolver;
            }
            else
                {
                    sizeResolverVal = new DisplaySizeProvider(this.context);
                }

        }
        ScaleMode scaleVal;

        scaleVal = this.scale;

        // Scale order: explicit value, then the fallback from the source request, then the view of an
        // explicitly set view-based provider, then FIT.
        if(scaleVal == null)
        {
            scaleVal = this.fallbackScale;

            if(scaleVal== null)
            {
                SizeProvider sizeResolverCopy = this.sizeResolver;
                Object sizeResolver1 = !(sizeResolverCopy instanceof ViewSizeProvider) ? null : sizeResolverCopy;

                if(sizeResolver1 != null)
                {
                    // A view-based size provider takes the scale from its view: an ImageView that
                    // fits its image inside gives FIT, any other ImageView FILL, any other view FIT.
                    View view = ((ViewSizeProvider) sizeResolver1).getView();
                    // Example: an ImageView set to CENTER_CROP or CENTER gives FILL.
                    ImageView.ScaleType scaleType = view instanceof ImageView ? ((ImageView) view).getScaleType() : null;
                    scaleVal = scaleType == null || scaleType == ImageView.ScaleType.FIT_START || scaleType == ImageView.ScaleType.FIT_CENTER
                            || scaleType == ImageView.ScaleType.FIT_END || scaleType == ImageView.ScaleType.CENTER_INSIDE ? ScaleMode.FIT : ScaleMode.FILL;
                }
                else
                {
                    scaleVal = ScaleMode.FIT;
                }


            }
        }
        RequestTags tagsVal;
        TagsBuilder tags = this.tags;
        // Tags null becomes RequestTags.EMPTY; otherwise the builder's entries are frozen into an
        // immutable map.
        if (tags != null) {
            Map map = MapUtils.toImmutableMap(tags.entries);
            tagsVal = new RequestTags(map);
        } else {
            tagsVal = null;
        }
        tagsVal = tagsVal != null
                ? tagsVal
                : RequestTags.EMPTY;
        Integer placeholderResIdVal = placeholderResId;
        Drawable placeholderDrawableVal = placeholderDrawable;
        Integer errorResIdVal = errorResId;
        Drawable errorDrawableVal = errorDrawable;

        // Built from the raw fields, not the resolved values, so unset options stay null. A
        // builder seeded from the new request therefore keeps following the defaults instead of
        // freezing the values resolved here.
        RequestOptions parameters =  new RequestOptions(this.lifecycle,
                this.sizeResolver,
                this.scale,
                this.interceptorDispatcher,
                this.fetcherDispatcher,
                this.decoderDispatcher,
                this.transformationDispatcher,
                this.decoderFactory,
                this.precision,
                this.bitmapConfig,
                this.allowRgb565,
                this.premultipliedAlpha,
                this.memoryCachePolicy,
                this.diskCachePolicy,
                this.networkCachePolicy);

        // The defaults object is passed on, so a builder seeded from this request starts from the
        // same defaults.
        RequestDefaults  defaultsval = this.defaults;
        LoaderHandle imageLoaderVal = this.imageLoader;
        RequestListener listenerVal = this.listener;
        Interceptors interceptorsVal = this.interceptors;
        Components componentsVal = this.components;
        List transformationsVal = this.transformations;
        boolean allowHardwareVal = this.allowHardware;
        boolean allowInexactSizeVal = this.allowInexactSize;
        RequestListener targetVal = this.target;
        Integer fallbackResIdVal = this.fallbackResId;
        Drawable fallbackDrawableVal = this.fallbackDrawable;
        Context contextVal = this.context;



        return new ImageLoadRequest(contextVal,
                dataVal,
                memoryCacheKeyVal,
                imageLoaderVal,
                listenerVal,
                diskCacheKeyVal,
                bitmapConfigVal,
                colorSpaceVal,
                precisionVal,
                interceptorsVal,
                componentsVal,
                transformationsVal,
                decoderFactoryVal,
                headersVal,
                extrasVal,
                allowHardwareVal,
                allowRgb565Val,
                premultipliedAlphaVal,
                allowInexactSizeVal,
                memoryCachePolicyVal,
                diskCachePolicyVal,
                networkCachePolicyVal,
                interceptorDispatcherVal,
                fetcherDispatcherVal,
                decoderDispatcherVal,
                transformationDispatcherVal,
                lifecycleVal,
                sizeResolverVal,
                scaleVal,
                tagsVal,
                targetVal,
                placeholderResIdVal,
                placeholderDrawableVal,
                errorResIdVal,
                errorDrawableVal,
                fallbackResIdVal,
                fallbackDrawableVal,
                parameters,

                defaultsval);
    }


    /**
     * Starts with every option unset, defaults taken from Defaults.requestDefaults, an empty
     * transformation list, and hardware bitmaps and inexact sizes allowed. Headers, extras and
     * tags are null, so build() uses the shared empty values for them.
     */
    public RequestBuilder(Context context)
    {
        this.context = context;
        this.defaults = Defaults.requestDefaults;
        this.data = null;
        this.memoryCacheKey = null;
        this.imageLoader = null;
        this.listener = null;
        this.diskCacheKey = null;
        this.bitmapConfig = null;

        // The field stays null on every version; the guard only limits the assignment to API 26
        // and above.
        if(Build.VERSION.SDK_INT >= 26)
        {
            this.colorSpace = null;
        }
        this.precision = null;
        this.interceptors = null;
        this.components = null;
        this.transformations = EmptyListHolder.instance;
        this.decoderFactory = null;
        this.headers = null;
        this.extras = null;
        this.allowHardware = true;
        this.allowRgb565 = null;
        this.premultipliedAlpha = null;
        this.allowInexactSize = true;
        this.memoryCachePolicy = null;
        this.diskCachePolicy = null;
        this.networkCachePolicy = null;
        this.interceptorDispatcher = null;
        this.fetcherDispatcher = null;
        this.decoderDispatcher = null;
        this.transformationDispatcher = null;
        this.tags = null;
        this.target = null;
        this.placeholderResId = null;
        this.placeholderDrawable = null;
        this.errorResId = null;
        this.errorDrawable = null;
        this.fallbackResId = null;
        this.fallbackDrawable = null;
        this.lifecycle = null;
        this.sizeResolver = null;
        this.scale = null;

        this.fallbackLifecycle = null;
        this.fallbackSizeResolver = null;
        this.fallbackScale = null;
    }

    public final void setFixedSize()
    {
        // Replaces any decoder factory, whether explicit or seeded from a request, with one built
        // with 100. Because the field is no longer null, build() does not fall back to
        // defaults.decoderFactory.
        this.decoderFactory = new FixedSizeDecoderFactory(100);
    }

    }
