/*
 * Lists the languages the user can pick. Each entry pairs a string resource for its name, a flag
 * drawable and the two-letter language code that is saved and matched against the device locale.
 */
package co.garrebex.remote.firetv.ui.screen.language.view

import co.garrebex.remote.firetv.R

enum class LangCountry(
    val displayName: Int,
    val icon: Int,
    val code: String,
    ) {
    /**
     * Lookups compare the code column, never the constant name, so JAP must keep "ja" and CHI "zh"
     * for those matches to succeed.
     */
    ENG(R.string.english_en, R.drawable.flag_usa, "en"),
    SPA(R.string.spanish_es, R.drawable.flag_spain, "es"),
    ITA(R.string.italian_it, R.drawable.flag_italy, "it"),
    POT(R.string.portuguese_pt, R.drawable.flag_portugal, "pt"),
    TUR(R.string.turkish_tr, R.drawable.flag_turkey, "tr"),
    JAP(R.string.japanese_jp, R.drawable.flag_japan, "ja"),
    KOR(R.string.korean_kr, R.drawable.flag_korea, "ko"),
    ARA(R.string.arabic_ar, R.drawable.flag_arabic, "ar"),
    CHI(R.string.chinese_cn, R.drawable.flag_china, "zh"),
    FRE(R.string.french_fr, R.drawable.flag_france, "fr"),
    GER(R.string.german_de, R.drawable.flag_germany, "de"),
    IND(R.string.indian_hi, R.drawable.flag_india, "hi"),
    POL(R.string.polish_pl, R.drawable.flag_poland, "pl"),
    RUS(R.string.russian_ru, R.drawable.flag_russia, "ru"),
}
