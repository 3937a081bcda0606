/*
 * Builds one entry of a video list for the given index. It looks up the video, marks it selected
 * when its contentUri matches the held selection, and passes it to ItemVideo with two callbacks.
 * The click callback stores the clicked video in selectedItem and then passes it with its index to
 * onVideo. The other callback forwards its argument together with this item to onCallback. Each
 * lambda is rebuilt only when its change checks report a difference or the value read back equals
 * V.n_2.a; otherwise the earlier value is reused.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import A4.g_2
import G.j_2
import V.c0_2
import V.o_2
import V.s_2
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import kotlin.jvm.functions.Function4
import o0.C_2

class VideoBottomCastItem(
    private val videos: List<LocalMedia>,
    private val selectedItem: c0_2<LocalMedia?>,
    private val onVideo: (LocalMedia, Int) -> Unit,
    private val imageLoader: g_2,
    private val onCallback: (C_2, LocalMedia) -> Unit
) : Function4<j_2, Int, o_2, Int, Unit> {

    override fun invoke(
        itemScope: j_2,
        index: Int,
        scope: o_2,
        changed0: Int
    ) {
        val composer = scope as s_2
        var changed = changed0
        // record whether the index argument changed
        if ((changed and 0x30) == 0) {
            changed = changed or if (composer.e(index)) 32 else 16
        }
        // nothing changed and the composer may skip this item
        if ((changed and 0x91) == 144 && composer.D()) {
            composer.S()
            return
        }
        // The index must lie within videos, or this lookup throws.
        val item = videos[index]
        // A null selection never matches, so no entry is selected; two videos sharing a contentUri
        // would both show as selected.
        val selected = selectedItem.value?.contentUri == item.contentUri
        composer.Z(454931829) // onClick
        // The last test holds when the index bits equal 32, which is the value set above when
        // composer.e(index) returned true.
        val onClickChanged = composer.g(selectedItem) or composer.g(onVideo) or ((changed and 0x70) == 32)
        var rememberedClick = composer.N()
        if (onClickChanged || rememberedClick == V.n_2.a) {
            // selectedItem is updated before onVideo runs, so onVideo already sees the new
            // selection.
            rememberedClick = { clickedItem: LocalMedia ->
                selectedItem.value = clickedItem
                onVideo.invoke(clickedItem, index)
            }
            composer.j0(rememberedClick)
        }
        var onClick = rememberedClick as (LocalMedia) -> Unit
        composer.q(false) // onClick
        composer.Z(454938653) // onCallback
        val callbackChanged = composer.g(onCallback) or composer.i(item)
        var rememberedCallback = composer.N()
        if (callbackChanged || rememberedCallback == V.n_2.a) {
            rememberedCallback = { target: C_2 ->
                onCallback.invoke(target, item)
            }
            composer.j0(rememberedCallback)
        }
        // This local shadows the constructor's onCallback, so ItemVideo receives the wrapped
        // one-argument lambda.
        var onCallback = rememberedCallback as (C_2) -> Unit
        composer.q(false) // onCallback

        ItemVideo(
            item,
            selected,
            onClick,
            imageLoader,
            onCallback,
            composer,
            0,
            0
        )
    }
}
