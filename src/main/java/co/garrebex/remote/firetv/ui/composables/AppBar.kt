/*
 * Holds four composable lambdas, each wrapped by w0.a_2 with its own fixed key and false. The
 * first three are identical apart from the key and all call HSpacing_kHDZbjc with 0f. The fourth
 * draws a rounded close icon tinted with the theme's text colour. Every lambda first checks its
 * changed flags and may call composer.l() instead of drawing.
 */
package co.garrebex.remote.firetv.ui.composables

import androidx.compose.material3.q_2
import androidx.compose.ui.e_2

import co.garrebex.remote.firetv.ui.theme.AppThemeManager

import fp.p

import g1.u_2
import g1.v0_2

import k1.c_2
import k1.d_2
import k1.f
import k1.l_2

import l0.a_2

import o0.k_2

import ro.a0_2

object `ComposableSingletons$AppBarKt` {
	internal var lambda_1: p<k_2, Int, a0_2> = w0.a_2(
		-1319284378,
		object : p<k_2, Int, a0_2> {
			override fun invoke(
				composer: k_2,
				changed: Int,
			): a0_2 {
				// `and` binds tighter than `==`, so this tests (changed and 0xB) == 2; for
				// example, changed = 6 gives 0110 and 1011 = 0010 = 2, so the skip branch is taken
				// if composer.c() also returns true.
				if (changed and 0xB == 2 && composer.c()) {
					composer.l()
				} else {
					// The same spacing call appears in lambda_1, lambda_2 and lambda_3, so a
					// change to one usually needs repeating in the other two.
					HSpacing_kHDZbjc(0f, composer, 0, 1)
				}
				return a0_2.a
			}
		},
		false,
	)

	internal var lambda_2: p<k_2, Int, a0_2> = w0.a_2(
		383986902,
		object : p<k_2, Int, a0_2> {
			override fun invoke(
				composer: k_2,
				changed: Int,
			): a0_2 {
				if (changed and 0xB == 2 && composer.c()) {
					composer.l()
				} else {
					HSpacing_kHDZbjc(0f, composer, 0, 1)
				}
				return a0_2.a
			}
		},
		false,
	)

	internal var lambda_3: p<k_2, Int, a0_2> = w0.a_2(
		1195429711,
		object : p<k_2, Int, a0_2> {
			override fun invoke(
				composer: k_2,
				changed: Int,
			): a0_2 {
				if (changed and 0xB == 2 && composer.c()) {
					composer.l()
				} else {
					HSpacing_kHDZbjc(0f, composer, 0, 1)
				}
				return a0_2.a
			}
		},
		false,
	)

	internal var lambda_4: p<k_2, Int, a0_2> = w0.a_2(
		1632306252,
		object : p<k_2, Int, a0_2> {
			override fun invoke(
				composer: k_2,
				changed: Int,
			): a0_2 {
				if (changed and 0xB == 2 && composer.c()) {
					composer.l()
				} else {
					// "Rounded.Close" vector, built once and cached
					var closeIcon: c_2? = a_2.a
					// a_2.a is a shared static slot, so the path below is built only while it is
					// still null, and later invocations reuse the stored icon.
					if (closeIcon == null) {
						// Named "Rounded.Close", with its four size values all 24f.
						val builder = c_2.a_2(
							"Rounded.Close",
							24f,
							24f,
							24f,
							24f,
							0L,
							0,
							false,
							224,
						)
						val fillType = l_2.a
						val fill = v0_2(u_2.b)
						val pathBuilder = d_2()
						val nodes: ArrayList<f> = pathBuilder.a
						// Path data runs in 24 by 24 units, starting at (18.3, 5.71), and the
						// calls below must stay in this order because each one appends to the same
						// nodes list.
						nodes.add(
							f.f_2(18.3f, 5.71f),
						)
						pathBuilder.a(
							-0.39f,
							-0.39f,
							-1.02f,
							-0.39f,
							-1.41f,
							0f,
						)
						pathBuilder.b(
							12f,
							10.59f,
						)
						pathBuilder.b(
							7.11f,
							5.7f,
						)
						pathBuilder.a(
							-0.39f,
							-0.39f,
							-1.02f,
							-0.39f,
							-1.41f,
							0f,
						)
						pathBuilder.a(
							-0.39f,
							0.39f,
							-0.39f,
							1.02f,
							0f,
							1.41f,
						)
						pathBuilder.b(
							10.59f,
							12f,
						)
						pathBuilder.b(
							5.7f,
							16.89f,
						)
						pathBuilder.a(
							-0.39f,
							0.39f,
							-0.39f,
							1.02f,
							0f,
							1.41f,
						)
						pathBuilder.a(
							0.39f,
							0.39f,
							1.02f,
							0.39f,
							1.41f,
							0f,
						)
						pathBuilder.b(
							12f,
							13.41f,
						)
						nodes.add(
							f.m_2(4.89f, 4.89f),
						)
						pathBuilder.a(
							0.39f,
							0.39f,
							1.02f,
							0.39f,
							1.41f,
							0f,
						)
						pathBuilder.a(
							0.39f,
							-0.39f,
							0.39f,
							-1.02f,
							0f,
							-1.41f,
						)
						pathBuilder.b(
							13.41f,
							12f,
						)
						nodes.add(
							f.m_2(4.89f, -4.89f),
						)
						pathBuilder.a(
							0.38f,
							-0.38f,
							0.38f,
							-1.02f,
							0f,
							-1.4f,
						)
						nodes.add(f.b_2.c)
						// Runs only after the last node is added, so the path is handed over
						// complete together with fill.
						c_2.a_2.c(builder, nodes, fill)
						closeIcon = builder.d()
						// Stored so the next invocation takes the cached branch.
						a_2.a = closeIcon
					}
					// The colour is read from AppThemeManager.colorTheme on every invocation
					// rather than being fixed into the cached icon, and the size argument is 24f.
					q_2.b(
						closeIcon,
						"",
						androidx.compose.foundation.layout.f.j(e_2.a_2.b, 24f),
						AppThemeManager.colorTheme.getTextColor_0d7_KjU(),
						composer,
						432,
						0,
					)
				}
				return a0_2.a
			}
		},
		false,
	)
}
