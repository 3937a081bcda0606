// Stand-in for play-services-ads' AdValue (the served versions do not resolve together here): a paid-event value.
package com.google.android.gms.ads

class AdValue(val valueMicros: Long, val currencyCode: String)
