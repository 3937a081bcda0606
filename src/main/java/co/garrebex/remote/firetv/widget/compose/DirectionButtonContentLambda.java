/*
 * Wraps an owner, two states and a direction handler into one no-argument press callback for the
 * direction button. Kind picks which press handler receives them, and invoke returns that
 * handler's result.
 */
package co.garrebex.remote.firetv.widget.compose;

import V.c0_2;

import ac.a_2;
import ac.k;

import vd.A_2;

/**
 * No-argument press callback that hands the captured scope, states and direction handler to
 * the direction press handler selected by {@code kind}.
 */
public final class DirectionButtonContentLambda implements a_2 {
    public final int kind;
    public final A_2 owner;
    public final c0_2 state;
    public final k handler;
    public final c0_2 extraState;


    /**
     * The clickJobState argument is stored as extraState.
     */
    public DirectionButtonContentLambda(A_2 owner, c0_2 state, k handler, c0_2 clickJobState, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.handler = handler;
        this.extraState = clickJobState;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 reach up and down in one handler class. Kinds 2 and 3 reach left and OK in
        // another, and every other value, including 4, a negative one or anything larger, reaches
        // right.
        switch (kind) {
            case 0:
                return WidgetDirectionButtonKt$WidgetDirectionButton$1$1.onUpPress(owner, state, handler, extraState);
            case 1:
                return WidgetDirectionButtonKt$WidgetDirectionButton$1$1.onDownPress(owner, state, handler, extraState);
            case 2:
                return WidgetDirectionButtonKt$WidgetDirectionButton$1$2.onLeftPress(owner, state, handler, extraState);
            case 3:
                return WidgetDirectionButtonKt$WidgetDirectionButton$1$2.onOkPress(owner, state, handler, extraState);
            default:
                return WidgetDirectionButtonKt$WidgetDirectionButton$1$2.onRightPress(owner, state, handler, extraState);
        }
    }
}
