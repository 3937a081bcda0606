/*
 * Adapts a two-argument callback to countryKey by casting the first argument to an Integer index
 * and the second to a LangCountry.
 */
package co.garrebex.remote.firetv.ui.screen.language.view;

import callback.BinaryLambda;

public final class LanguageCountryConsumer implements BinaryLambda {
    @Override
    public final Object invoke(Object index, Object country) {
        return LanguageScreenKt$LanguageScreen$3.countryKey((Integer) index, (LangCountry) country);
    }
}
