/*
 * Stateless adapter that forwards an (Integer, LocalMedia) pair to the image grid's click handler.
 * The index stays boxed, so no unboxing happens here.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import co.garrebex.remote.firetv.data.model.media.LocalMedia;

import callback.BinaryLambda;

public final class ImageLocalMediaLambda implements BinaryLambda {
    @Override // callback.BinaryLambda
    public final Object invoke(Object obj, Object obj2) {
        return ImageLocalScreenKt$ImageLocalScreen$4$2.onMediaClick((Integer) obj, (LocalMedia) obj2);
    }
}
