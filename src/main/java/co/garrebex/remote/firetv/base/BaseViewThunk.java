/*
 * A stateless no-argument callback that returns the value of BaseViewKt$BaseView$2.unitLambda().
 */
package co.garrebex.remote.firetv.base;

import ac.a_2;

public final class BaseViewThunk implements a_2 {
    @Override
    public final Object invoke() {
        return BaseViewKt$BaseView$2.unitLambda();
    }
}
