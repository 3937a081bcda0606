/*
 * An outcome flag with an optional url and error, each null unless supplied.
 */
package co.garrebex.mlsearchkit.yt5s.models

data class Yt5sResult(
    val isSuccess: Boolean,
    val url: String? = null,
    val error: String? = null
)
