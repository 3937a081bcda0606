package co.garrebex.mlsearchkit.mlsearch.models
