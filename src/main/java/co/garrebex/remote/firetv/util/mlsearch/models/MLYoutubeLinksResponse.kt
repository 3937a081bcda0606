/*
 * Gives a list of stream link entries one type name for a whole response.
 */
package co.garrebex.remote.firetv.util.mlsearch.models

typealias MLYoutubeLinksResponse = List<MLYoutubeLinks>
