/*
 * Each call returns the result of ComposableSingletons$CCardBaseKt$2.onClickNoOp; nothing is
 * stored between calls.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.cards;

import gc.a_2;

public final class CardBaseContentSupplier implements a_2 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$CCardBaseKt$2.onClickNoOp();
    }
}
