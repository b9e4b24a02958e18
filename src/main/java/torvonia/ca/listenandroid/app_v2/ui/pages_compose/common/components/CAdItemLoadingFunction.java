/*
 * Packs a modifier and two ints into one two-argument composable callable that renders either an
 * ad item or a loading item.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.items.CItemLoadingKt;

import runtime.Composer;

import functions.ComposableLambda;

import ui.Modifier;

public final class CAdItemLoadingFunction implements ComposableLambda {

    public final int selector;
    public final int firstInt;
    public final Modifier modifier;
    public final int secondInt;

    public CAdItemLoadingFunction(
            Modifier modifier, int i, int i2, int i3) {
        // Taken from the last constructor argument: 0 selects renderCAd, and any other value
        // selects callCItemLoading.
        this.selector = i3;
        this.modifier = modifier;
        this.firstInt = i;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                // The first invoke argument must be a Composer and the second an Integer; other
                // types throw ClassCastException before anything renders.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Both branches pass the stored ints in the same order, firstInt then secondInt.
                return CAdKt.renderCAd(this.modifier,
                        this.firstInt,
                        this.secondInt,
                        composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return CItemLoadingKt.callCItemLoading(this.modifier,
                        this.firstInt,
                        this.secondInt,
                        composer2, intValue2);
        }
    }
}
