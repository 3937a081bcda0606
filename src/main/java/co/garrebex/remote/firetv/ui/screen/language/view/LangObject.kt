/*
 * Gives the display order of the languages and turns a saved locale code back into its entry.
 */
package co.garrebex.remote.firetv.ui.screen.language.view

val listCountry =
    listOf(
        LangCountry.ENG,
        LangCountry.SPA,
        LangCountry.ITA,
        LangCountry.POT,
        LangCountry.TUR,
        LangCountry.JAP,
        LangCountry.KOR,
        LangCountry.ARA,
        LangCountry.CHI,
        LangCountry.FRE,
        LangCountry.GER,
        LangCountry.IND,
        LangCountry.POL,
        LangCountry.RUS,
    )

/**
 * The match is exact and case-sensitive. An unknown, empty or region-qualified code such as
 * "en-US" falls back to ENG.
 */
fun findCountry(locale: String): LangCountry = listCountry.find { it.code == locale } ?: LangCountry.ENG
