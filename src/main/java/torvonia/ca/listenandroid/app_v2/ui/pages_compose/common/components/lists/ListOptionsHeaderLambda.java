/*
 * Casts its two arguments to Integer and String, forwards them to
 * ComposableSingletons$CListOptionsKt$1.lambda7$lambda6$lambda1 and returns the result.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists;

import gc.n_2;

public final class ListOptionsHeaderLambda implements n_2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        return ComposableSingletons$CListOptionsKt$1.lambda7$lambda6$lambda1((Integer) p0, (String) p1);
    }
}
