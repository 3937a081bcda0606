/*
 * Gives a list of search results one type name for a whole response; the list is serializable
 * because each element is.
 */
package co.garrebex.remote.firetv.util.mlsearch.models

typealias MLGoogleSearchResponse = List<MLGoogleSearchResult>
