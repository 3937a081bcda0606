/*
 * Captures two state values and a Context. When invoked with a RemoteKey, it forwards them to a
 * key handler in AppWidgetOption1 or in AppWidgetOption4. The selector is the field named scope:
 * the Context-first constructor sets it to 0 and the state-first constructor sets it to 1.
 */
package co.garrebex.remote.firetv.widget;

import V.c0_2;

import ac.k;

import android.content.Context;

import co.garrebex.remote.firetv.data.model.RemoteKey;

public final class RemoteKeyAction implements k {
    public final c0_2 descriptor;
    public final Context modifier;
    // Selects which key handler runs
    public final int scope;
    public final c0_2 viewmodel;

    public RemoteKeyAction(Context context, c0_2 state, c0_2 viewmodel) {
        this.scope = 0;
        this.descriptor = state;
        this.modifier = context;
        this.viewmodel = viewmodel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.scope) {
            case 0:
                return AppWidgetOption1$provideGlance$2$2$1$2$2.content$lambda$19(this.descriptor, this.modifier, this.viewmodel, (RemoteKey) obj);
            default:
                return AppWidgetOption4$provideGlance$2$2$1$3$2.primaryDpad$lambda$9$lambda$5(this.descriptor, this.modifier, this.viewmodel, (RemoteKey) obj);
        }
    }

    public RemoteKeyAction(c0_2 state, Context context, c0_2 viewmodel) {
        this.scope = 1;
        this.descriptor = state;
        this.modifier = context;
        this.viewmodel = viewmodel;
    }
}
