/*
 * One composable callback class serves three different render calls, chosen by a kind tag that
 * each constructor sets: 0 for PageContentKt.renderPage, 1 for
 * CCardPlayHistoryKt.renderCCardPlayHistory and 2 for DownloadsPageKt.downloadsListAction. The
 * shared fields are typed Object so each constructor can store differently typed values in them,
 * and invoke casts them back according to kind. A field therefore means different things per kind;
 * playerState, for example, holds a UnitValue for kind 0, a Function0 for kind 1 and a PlayerState
 * for kind 2. Kind 0 returns Unit.INSTANCE, while kinds 1 and 2 return whatever their callee
 * returns.
 */
package app.ui.composables;

import app.deferred.Deferred;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.DragDropState;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CCardPlayHistoryKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.PlayHistoryCardData;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.DownloadsPageKt;
import torvonia.ca.listenandroid.media.util.PlayerState;
import composition.Composer;
import composition.ComposerKt;
import functions.ComposableLambda;
import functions.Function0;
import functions.Function1;
import lazylist.DownloadsState;
import runtime.Function;
import runtime.Unit;
import slots.Slot;
import modifiers.Modifier;
import graphics.Theme;

import java.util.List;

public final class MultiPageLambda implements ComposableLambda {
    /**
     * Set at construction to 0, 1 or 2. It must match the constructor used, because invoke's casts
     * assume that constructor's parameter types.
     */
    public final int kind;
    public final Object primary;
    public final Object item;
    public final Object secondary;
    public final Object playerState;
    public final Object callbackA;
    public final Object callbackB;
    /**
     * Typed Function rather than Object, so each constructor's argument here, a Slot or a
     * Function1, has to be a Function.
     */
    public final Function callbackC;
    public final boolean expanded;
    public final int changedFlags;
    
    /**
     * Kind 0 holds the arguments for renderPage. callbackC must be a Slot, because invoke casts it
     * back to one.
     */
    public MultiPageLambda(Function0 primary, Modifier item, boolean expanded, Theme secondary,
                            UnitValue playerState, ButtonHandler callbackA, Deferred callbackB,
                            Slot callbackC, int changedFlags) {
        this.kind = 0;
        this.primary = primary;
        this.item = item;
        this.secondary = secondary;
        this.playerState = playerState;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.expanded = expanded;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1 holds the arguments for the play-history card, and both primary and playerState hold
     * Function0 actions here.
     */
    public MultiPageLambda(
            PlayHistoryCardData item,
            PlayerState secondary,
            boolean expanded,
            Function0 primary,
            Function0 playerState,
            Function1 callbackA,
            Function1 callbackB,
            Function1 callbackC,
            int changedFlags
    ) {
        this.kind = 1;
        this.item = item;
        this.secondary = secondary;
        this.expanded = expanded;
        this.primary = primary;
        this.playerState = playerState;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 2 holds the arguments for the downloads list, and callbackA and callbackB hold
     * composable lambdas.
     */
    public MultiPageLambda(
            DownloadsState primary,
            DragDropState item,
            List secondary,
            boolean expanded,
            PlayerState playerState,
            ComposableLambda callbackA,
            ComposableLambda callbackB,
            Function1 callbackC,
            int changedFlags
    ) {
        this.kind = 2;
        this.primary = primary;
        this.item = item;
        this.secondary = secondary;
        this.expanded = expanded;
        this.playerState = playerState;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object indexObject) {
        // Any kind other than 0 or 1 falls to the default branch, which the constructors only ever
        // reach with kind 2.
        switch (kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ((Integer) indexObject).getClass();
                // Kind 0 only checks that the second argument is an Integer. It sends changedFlags
                // with bit 0 set through updateChangedFlags, so 6 becomes 7.
                int updatedFlags = ComposerKt.updateChangedFlags(changedFlags | 1);
                Slot slot = (Slot) callbackC;
                PageContentKt.renderPage((Function0) primary, (Modifier) item, expanded, (Theme) secondary, (UnitValue) playerState, (ButtonHandler) callbackA, (Deferred) callbackB, slot, composer2, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composer;
                // Kinds 1 and 2 pass the unboxed second argument on as changedSlots and pass the
                // stored changedFlags unmodified, without updateChangedFlags. A null argument
                // throws NullPointerException on unboxing.
                int changedSlots = (Integer) indexObject;

                PlayHistoryCardData playHistoryCardData = (PlayHistoryCardData) item;
                PlayerState playerStateValue = (PlayerState) secondary;
                Function0 primaryAction = (Function0) primary;
                Function0 secondaryAction = (Function0) playerState;
                Function1 firstCallback = (Function1) callbackA;
                Function1 secondCallback = (Function1) callbackB;
                Function1 thirdCallback = (Function1) callbackC;
                int flags = changedFlags;

                return CCardPlayHistoryKt.renderCCardPlayHistory(
                        playHistoryCardData,
                        playerStateValue,
                        expanded,
                        primaryAction,
                        secondaryAction,
                        firstCallback,
                        secondCallback,
                        thirdCallback,
                        flags,
                        composer2,
                        changedSlots
                );
            }
            default: {
                Composer composer2 = (Composer) composer;
                int changedSlots = (Integer) indexObject;

                Function1 itemCallback = (Function1) callbackC;
                int flags = changedFlags;
                DownloadsState downloadsState = (DownloadsState) primary;

                return DownloadsPageKt.downloadsListAction(
                        downloadsState,
                        (DragDropState) item,
                        (List) secondary,
                        expanded,
                        (PlayerState) playerState,
                        (ComposableLambda) callbackA,
                        (ComposableLambda) callbackB,
                        itemCallback,
                        flags,
                        composer2,
                        changedSlots
                );
            }
        }
    }
}
