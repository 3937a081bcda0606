/*
 * A two-argument callback that renders a native ad from a fixed title, config, padding holder,
 * width and height. It calls renderNativeAd for variant 0 and renderNativeAdLayout for any other
 * value. All fields are set once in the constructor, so only the two invoke arguments change from
 * call to call.
 */
package co.garrebex.remote.firetv.base;

import ac.n_2;

import h0.o_2;

public final class NativeAdComposable implements n_2 {
    public final String title;
    public final NativeAdBuilderConfig config;
    public final o_2 paddingHolder;
    public final int width;
    public final int height;

    public NativeAdComposable(
            String title,
            NativeAdBuilderConfig config,
            o_2 paddingHolder,
            int width,
            int height,
            int variant
    ) {
        this.variant = variant;
        this.title = title;
        this.config = config;
        this.paddingHolder = paddingHolder;
        this.width = width;
        this.height = height;
    }

    public final int variant;

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (variant) {
            case 0:
                return NativeAdComponentKt.renderNativeAd(
                        title,
                        config,
                        paddingHolder,
                        width,
                        height,
                        (V.o_2) o1,
                        (Integer) o2
                );
            default:
                return NativeAdComponentKt.renderNativeAdLayout(
                        title,
                        config,
                        paddingHolder,
                        width,
                        height,
                        (V.o_2) o1,
                        (Integer) o2
                );
        }
    }
}
