/*
 * Holds a native ad's builder type, layout id and optional template style.
 */
package co.garrebex.remote.firetv.base

import co.garrebex.mladkit.view.template.NativeTemplateStyle

data class NativeAdBuilderConfig(
    val builderType: BuilderType,
    val layoutId: Int,
    val templateStyle: NativeTemplateStyle? = null
)
