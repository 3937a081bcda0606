/*
 * Forwards text input to a RemoteViewModel through one of two HomeScreenKt senders, chosen by
 * kind.
 */
package co.garrebex.remote.firetv.ui.screen.home;

import ac.ConnectCallback;

import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel;

public final class HomeRemoteStringAdapter implements ConnectCallback {
    // Selects which callback body runs.
    public final int kind;
    public final RemoteViewModel viewModel;

    public HomeRemoteStringAdapter(RemoteViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // ac.ConnectCallback
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return HomeScreenKt.sendText(this.viewModel, (String) value);
            default:
                return HomeScreenKt.sendLongText(this.viewModel, (String) value);
        }
    }
}
