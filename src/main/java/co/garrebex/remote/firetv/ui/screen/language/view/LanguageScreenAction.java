/*
 * Carries the language screen's view model, activity, scope holder and screen state into a
 * one-argument callback. Each invoke casts its argument to ItemContentScope and forwards it with
 * these four values to invokeLazyColumnContent.
 */
package co.garrebex.remote.firetv.ui.screen.language.view;

import layout.ItemContentScope;

import runtime.ScreenArgs;
import runtime.AlbumState;

import callback.ConnectCallback;

import co.garrebex.remote.firetv.activity.MainActivity;

public final class LanguageScreenAction implements ConnectCallback {
    public final MainActivity $activity;
    public final ScreenArgs $coroutineScope;
    public final AlbumState $screenState;
    public final LanguageViewModel $viewModel;

    /**
     * Parameter order differs from the order of the forwarded values: callers pass view model,
     * activity, scope, then state.
     */
    public LanguageScreenAction(LanguageViewModel viewModel, MainActivity activity, ScreenArgs coroutineScope, AlbumState screenState) {
        this.$screenState = screenState;
        this.$viewModel = viewModel;
        this.$activity = activity;
        this.$coroutineScope = coroutineScope;
    }

    @Override
    public final Object invoke(Object item) {
        return LanguageScreenKt$LanguageScreen$3.invokeLazyColumnContent(this.$screenState, this.$viewModel, this.$activity, this.$coroutineScope, (ItemContentScope) item);
    }
}
