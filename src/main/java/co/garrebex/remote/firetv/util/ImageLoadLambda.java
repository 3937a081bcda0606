/*
 * Captures the arguments of an image-drawing call so that it can run later with two more
 * arguments. Each constructor fixes kind: the String constructor sets it to 0 and the Uri
 * constructor sets it to 1. invoke switches on kind and forwards every captured value, plus the
 * incoming pair, to ImageUtilKt.recomposeThumbnailAudio or ImageUtilKt.recomposeImageFromUri.
 */
package co.garrebex.remote.firetv.util;

import E0.l_2;

import ac.n_2;

import android.net.Uri;

import h0.o_2;

import o0.S;

public final class ImageLoadLambda implements n_2 {
    // 0 loads from a String source, 1 from a Uri source
    public final int kind;
    public final o_2 imageModifier;
    public final int resourceId;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Declared as Comparable so it can hold either a String or an android.net.Uri, since both
     * implement Comparable. invoke casts it back according to kind, and that only holds because
     * each constructor sets kind to match the type it stores.
     */
    public final Comparable source;
    public final l_2 descriptor;
    public final S modifier;

    public ImageLoadLambda(String source, o_2 imageModifier, S modifier, int resourceId, l_2 descriptor, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.source = source;
        this.imageModifier = imageModifier;
        this.modifier = modifier;
        this.resourceId = resourceId;
        this.descriptor = descriptor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                V.o_2 columnScope = (V.o_2) first;
                // The second argument must be an Integer. A null second argument throws
                // NullPointerException on unboxing, and an argument of another type throws
                // ClassCastException.
                int intValue = ((Integer) second).intValue();
                return ImageUtilKt.recomposeThumbnailAudio((String) this.source, this.imageModifier, this.modifier, this.resourceId, this.descriptor, this.changedFlags, this.defaultFlags, columnScope, intValue);
            // Any kind other than 0 reaches this branch. Only the Uri constructor sets a non-zero
            // kind, so source is a Uri here.
            default:
                V.o_2 columnScope2 = (V.o_2) first;
                int intValue2 = ((Integer) second).intValue();
                // The argument order differs from the String branch: imageModifier comes before
                // the source here.
                return ImageUtilKt.recomposeImageFromUri(this.imageModifier, (Uri) this.source, this.modifier, this.resourceId, this.descriptor, this.changedFlags, this.defaultFlags, columnScope2, intValue2);
        }
    }

    public ImageLoadLambda(o_2 imageModifier, Uri source, S modifier, int resourceId, l_2 descriptor, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.imageModifier = imageModifier;
        this.source = source;
        this.modifier = modifier;
        this.resourceId = resourceId;
        this.descriptor = descriptor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
