/*
 * Builds a footer as one composable lambda: a renew_automatically caption, then a row. The row
 * holds a restore entry and terms and privacy FooterItem entries, with "|" text between them. Each
 * of the three labels writes its reported size through a callback into its own remembered float
 * holder. A fourth holder keeps a shared font size that starts from a locale default. An effect
 * keyed on all four holders waits until every label has a nonzero size. It then writes the
 * smallest size into the font holder and all three width holders, and every label and separator
 * styles itself from that shared size.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view

import a0.d_2
import a0.h1_2
import a0.i1_2
import ad.w_2
import androidx.appcompat.widget.p
import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.f
import androidx.compose.ui.e_2
import androidx.datastore.preferences.protobuf.t0_2
import androidx.work.r
import b0.b_2
import c2.z_2
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.colorTransparent
import co.garrebex.remote.firetv.util.AppUtil
import co.garrebex.remote.firetv.util.TextAutoScale
import fp.q_2
import g1.u_2
import k0.e6_2
import k0.l_2
import kotlinx.coroutines.CoroutineScope
import n2.h_2
import o0.k1_2
import o0.k_2
import o0.o0_2
import o0.s3_2
import o0.t2_2
import t1.t_2
import unnamed.a_2

object `ComposableSingletons$IntroSubsScreenKt` {
    internal val lambda_1: q_2<b_2, k_2, Int, Unit> = w0.a_2(1200820771, { colWrap: b_2, composer: k_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.c()) {
            composer.l()
        } else {
            val str = p.Z(R.string.renew_automatically, composer)
            val defTField = AppTextStyle.typography.a
            val footer = e_2.a_2.b
            val verticalPadding = 8f
            // The caption's chain is e_2.e(footer, 24f, verticalPadding), then c_2.c with
            // colorTransparent, then f.f. Its style is z_2.b with u_2.d, a_2.H(13) and
            // typography.a, and h_2(3) is passed as given.
            e6_2.b(
                str, f.f(
                    c_2.c(
                        androidx.compose.foundation.layout.e_2.e(footer, 24f, verticalPadding),
                        colorTransparent
                    )
                ), 0L, 0L, null, null, null, 0L, null, h_2(3), 0L, 0, false, 0, 0, null,
                z_2.b(
                    16777212,
                    u_2.d,
                    a_2.H(13),
                    0L,
                    defTField,
                    null,
                    null
                ),
                composer, 48, 0, 65020
            )
            // Of the four padding values, only the last is nonzero: verticalPadding, 8f. The
            // trailing 7 is passed as given.
            val modifierFooter = f.f(
                androidx.compose.foundation.layout.e_2.g(
                    footer,
                    0.0f,
                    0.0f,
                    0.0f,
                    verticalPadding,
                    7
                )
            )
            val carbonVertical = d_2.e
            val center = a1.a_2.a_3.j
            composer.D(693286680)
            // h1_2.a combines d_2.e with the a1 alignment value into the policy that is later
            // paired with v1.f.a_2.f_3.
            val rowMeasurePolicy = h1_2.a(carbonVertical, center, composer)
            composer.D(-1323940314)
            val currentCompositeKeyHash =
                composer.J()
            val localMap = composer.f()
            val helperManager = v1.f.a_2.b_5
            val skippableContent = t_2.b(
                modifierFooter
            )
            // composer.v() must be an o0.d_2. If it is not, b0.e_2.w() runs and a
            // NullPointerException is thrown, so none of the footer row is built.
            if (composer.v() !is o0.d_2) {
                b0.e_2.w()
                throw NullPointerException()
            }
            composer.k()
            // composer.t() chooses between composer.y with helperManager and composer.g().
            // Afterward, rowMeasurePolicy and localMap are each passed to s3_2.a with their own
            // v1.f.a_2 entry.
            if (composer.t()) {
                composer.y(
                    helperManager
                )
            } else {
                composer.g()
            }
            s3_2.a(
                composer,
                rowMeasurePolicy,
                v1.f.a_2.f_3
            )
            s3_2.a(
                composer,
                localMap,
                v1.f.a_2.e_4
            )
            val settings = v1.f.a_2.i
            // r.e runs when composer.t() is true or when composer.E() returns something other than
            // currentCompositeKeyHash.
            if (composer.t() || composer.E() != currentCompositeKeyHash) {
                r.e(
                    currentCompositeKeyHash,
                    composer,
                    currentCompositeKeyHash,
                    settings
                )
            }
            val updater = t2_2(composer)
            // skippableContent comes from t_2.b applied to modifierFooter. It is invoked with a
            // t2_2 that wraps this same composer.
            skippableContent.invoke(
                updater,
                composer,
                0
            )
            composer.D(
                2058660585
            )
            // Each of the three width holders sits between a composer.D and a composer.L call.
            // When the slot equals boxScope.a, a holder is made with w_2.D(0.0f) and passed to
            // composer.z. Any other slot value is cast to k1_2. A 0.0f value marks a label that
            // has not reported yet, which the effect checks.
            composer.D(-492369756)
            var rememderRestoreWidth =
                composer.E()
            val boxScope = k_2.a_2
            if (rememderRestoreWidth == boxScope.a) {
                rememderRestoreWidth = w_2.D(0.0f)
                composer.z(rememderRestoreWidth)
            }
            composer.L()
            val rememderRestoreWidth2 = rememderRestoreWidth as k1_2
            composer.D(-492369756)
            var rememderTosWidth = composer.E()
            if (rememderTosWidth == boxScope.a) {
                rememderTosWidth = w_2.D(0.0f)
                composer.z(rememderTosWidth)
            }
            composer.L()
            val rememderTosWidth2 = rememderTosWidth as k1_2
            composer.D(-492369756)
            var rememderPrivacyWidth = composer.E()
            if (rememderPrivacyWidth == boxScope.a) {
                rememderPrivacyWidth = w_2.D(0.0f)
                composer.z(rememderPrivacyWidth)
            }
            composer.L()
            val rememderPrivacyWidth2 = rememderPrivacyWidth as k1_2
            // 12.0f is the default for any locale other than en, which gets 14.0f, and ru, which
            // gets 10.0f.
            var fontSize = 12.0f
            composer.D(1618982084)
            // The three composer.n results are joined with or, which unlike || always evaluates
            // both sides. So every width value is compared on every pass.
            val rememberFontSize = composer.n(
                        rememderRestoreWidth2.c()
                    ) or composer.n(
                        rememderTosWidth2.c()
                    ) or composer.n(
                        rememderPrivacyWidth2.c()
                    )
            var rememderFontSize = composer.E()
            // A new font holder is built when any width compares as changed or when the slot still
            // equals boxScope.a. It starts from the locale default, for example 10.0f under ru,
            // not from the size the effect wrote before.
            if (rememberFontSize || rememderFontSize == boxScope.a) {
                if (AppUtil.locale == "en") {
                    fontSize = 14.0f
                } else if (AppUtil.locale == "ru") {
                    fontSize = 10.0f
                }
                rememderFontSize = w_2.D(fontSize)
                composer.z(rememderFontSize)
            }
            composer.L()
            val rememderFontSize2 = rememderFontSize as k1_2
            // The effect lambda is rebuilt and stored when composer.n flags any of the four
            // holders. The loop also uses or, so every key is checked.
            val effectKeys = arrayOf(rememderRestoreWidth2, rememderTosWidth2, rememderPrivacyWidth2, rememderFontSize2)
            composer.D(-568225417)
            var effectKeysChanged = false
            for (key in effectKeys) {
                effectKeysChanged = effectKeysChanged or composer.n(key)
            }
            var fontSizeEffect = composer.E()
            if (effectKeysChanged || fontSizeEffect == boxScope.a) {
                // Once all three footer labels report a size, shrink them all to the smallest one
                val effect: suspend CoroutineScope.() -> Unit = {
                    if (rememderRestoreWidth2.c() != 0.0f && rememderTosWidth2.c() != 0.0f && rememderPrivacyWidth2.c() != 0.0f) {
                        // When all three widths are already equal, nothing is written, so once
                        // they match, later runs leave the holders alone. For example, with widths
                        // 14, 12 and 11, the equality test fails and the nested Math.min gives 11
                        // for rememderFontSize2.k. Each width holder then receives
                        // rememderFontSize2.c().
                        if (!(rememderRestoreWidth2.c() == rememderTosWidth2.c() && rememderRestoreWidth2.c() == rememderPrivacyWidth2.c())) {
                            rememderFontSize2.k(
                                Math.min(
                                    rememderRestoreWidth2.c(),
                                    Math.min(
                                        rememderTosWidth2.c(),
                                        rememderPrivacyWidth2.c()
                                    )
                                )
                            )
                            rememderRestoreWidth2.k(rememderFontSize2.c())
                            rememderTosWidth2.k(rememderFontSize2.c())
                            rememderPrivacyWidth2.k(rememderFontSize2.c())
                        }
                    }
                }
                fontSizeEffect = effect
                composer.z(fontSizeEffect)
            }
            composer.L()
            // o0_2.b gets the three current width values as its keys, plus the stored effect
            // lambda.
            o0_2.b(
                rememderRestoreWidth2.c(),
                rememderTosWidth2.c(),
                rememderPrivacyWidth2.c(),
                fontSizeEffect as suspend CoroutineScope.() -> Unit, composer
            )
            // The restore entry's first lambda is empty, so no action code is attached to it here.
            // Its content is a w0.b_2.b lambda keyed -494445116 that uses the same 81/16 skip
            // test.
            l_2.b({
            }, null, w0.b_2.b(
                    composer,
                    -494445116
                ) { textButton: i1_2, composer2: k_2, changed2: Int ->
                    if ((changed2 and 81) == 16 && composer2.c()) {
                        composer2.l()
                    } else {
                        val restoreLbl = p.Z(R.string.restore, composer2)
                        val defMedium = AppTextStyle.typography.i
                        // The size comes from rememderFontSize2 through a_2.G. A new shared font
                        // size therefore restyles this label along with both separators and both
                        // FooterItem entries.
                        val restoreStyle = z_2.b(
                            16777212,
                            u_2.b(
                                u_2.d,
                                0.6f
                            ),
                            a_2.G(
                                rememderFontSize2.c()
                            ),
                            0L,
                            defMedium,
                            null,
                            null
                        )
                        // onRestoreSize is recreated only when composer2.n flags
                        // rememderRestoreWidth2 or the slot equals k_2.a_2.a. It stores every
                        // Float that TextAutoScale passes to it into that holder, which drives the
                        // effect above.
                        composer2.D(1157296644)
                        val restoreChanged = composer2.n(rememderRestoreWidth2)
                        var onRestoreSize = composer2.E()
                        if (restoreChanged || onRestoreSize == k_2.a_2.a) {
                            onRestoreSize = { size: Float -> rememderRestoreWidth2.k(size) }
                            composer2.z(onRestoreSize)
                        }
                        composer2.L()
                        TextAutoScale(
                            null,
                            restoreLbl,
                            restoreStyle,
                            0L,
                            0,
                            false,
                            0,
                            onRestoreSize as (Float) -> Unit,
                            composer2,
                            0,
                            121
                        )
                    }
                }, composer, 805306374, 510
            )
            // This separator's style matches the restore label's: u_2.d through u_2.b with 0.6f,
            // typography.i, and the shared font size. An identical call sits between the terms and
            // privacy entries.
            e6_2.b(
                "|", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z_2.b(
                    16777212,
                    u_2.b(u_2.d, 0.6f),
                    a_2.G(
                        rememderFontSize2.c()
                    ),
                    0L,
                    AppTextStyle.typography.i,
                    null,
                    null
                ),
                composer, 6, 0, 65534
            )
            val tosLabel = p.Z(
                R.string.term_of_use,
                composer
            )
            val termUrl = AppEnvConfig.termUrl
            val tosFontSize = rememderFontSize2.c()
            // The terms entry follows the restore pattern. FooterItem receives the label,
            // AppEnvConfig.termUrl, the current shared size, and a remembered callback that writes
            // into rememderTosWidth2.
            composer.D(1157296644)
            val tosChanged = composer.n(rememderTosWidth2)
            var onTosSize = composer.E()
            if (tosChanged || onTosSize == boxScope.a) {
                onTosSize = { size: Float ->
                    rememderTosWidth2.k(
                        size
                    )
                }
                composer.z(onTosSize)
            }
            composer.L()
            FooterItem(
                tosLabel,
                termUrl,
                tosFontSize,
                onTosSize as (Float) -> Unit,
                composer,
                0,
                0
            )
            e6_2.b(
                "|", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z_2.b(
                    16777212,
                    u_2.b(u_2.d, 0.6f),
                    a_2.G(
                        rememderFontSize2.c()
                    ),
                    0L,
                    AppTextStyle.typography.i,
                    null,
                    null
                ),
                composer, 6, 0, 65534
            )
            val privacyLabel = p.Z(
                R.string.privacy_policy,
                composer
            )
            val policyUrl = AppEnvConfig.policyUrl
            val privacyFontSize = rememderFontSize2.c()
            // Same wiring for privacy, with AppEnvConfig.policyUrl and rememderPrivacyWidth2. This
            // is the last of the three holders the effect waits on before equalising sizes.
            composer.D(1157296644)
            val privacyChanged = composer.n(rememderPrivacyWidth2)
            var onPrivacySize = composer.E()
            if (privacyChanged || onPrivacySize == boxScope.a) {
                onPrivacySize = { size: Float ->
                    rememderPrivacyWidth2.k(
                        size
                    )
                }
                composer.z(onPrivacySize)
            }
            composer.L()
            FooterItem(
                privacyLabel,
                policyUrl,
                privacyFontSize, onPrivacySize as (Float) -> Unit, composer, 0, 0
            )
            // t0_2.g is the last call made on composer in this lambda, after all three footer
            // entries are emitted.
            t0_2.g(
                composer
            )
        }
    }, false)
}
