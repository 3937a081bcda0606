package co.garrebex.remote.firetv.config

/**
 * Build settings: ad unit ids are AdMob's public test units, keys are empty (the services stay
 * off), the terms and policy pages are those SettingScreen opens.
 */
object AppEnvConfig {
    const val appName = "firetv-remote"
    const val applicationName = "co.garrebex.remote.firetv"

    const val adjustToken = ""

    const val bannerAdIdAdmob = "ca-app-pub-3940256099942544/6300978111"
    const val interstitialAdIdAdmob = "ca-app-pub-3940256099942544/1033173712"
    const val openAdIdAdmob = "ca-app-pub-3940256099942544/9257395921"
    const val nativeAdIdAdmob = "ca-app-pub-3940256099942544/2247696110"

    const val playStoreUrl = "https://play.google.com/store/apps/details?id=$applicationName"
    const val termUrl = "http://remoteapp.example/policies/#tos"
    const val policyUrl = "http://remoteapp.example/policies/"
}
