/*
 * Returns the result of one of six static methods, chosen by a fixed integer. Ids 0 to 4 each call
 * a different method on ComposableSingletons$CButtonTextKt$1, and any other id calls
 * PlaybackButtonKt.doNothing.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons;

import gc.a_2;

// One class for several no-argument lambdas; classId picks which one runs.
public final class ButtonContentSupplier implements a_2 {
    /**
     * Set once in the constructor and read on every invoke. A value outside 0 to 4, such as 5 or
     * -1, reaches the default branch instead of failing.
     */
    public final int classId;

    public ButtonContentSupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ComposableSingletons$CButtonTextKt$1.clickFirst();
            case 1:
                return ComposableSingletons$CButtonTextKt$1.clickSecond();
            case 2:
                return ComposableSingletons$CButtonTextKt$1.clickThird();
            case 3:
                return ComposableSingletons$CButtonTextKt$1.clickFourth();
            case 4:
                return ComposableSingletons$CButtonTextKt$1.clickFifth();
            default:
                return PlaybackButtonKt.doNothing();
        }
    }
}
