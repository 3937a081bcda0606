/*
 * Carries version details decoded by kotlinx.serialization, with two snake_case keys mapped to
 * camelCase properties.
 */
package co.garrebex.mlsearchkit.youtubedl.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode.
 */
@Serializable
data class Version(
    val version: String? = null,
    @SerialName("current_git_head")
    val currentGitHead: String? = null,
    @SerialName("release_git_head")
    val releaseGitHead: String? = null,
    val repository: String? = null
)
