/*
 * Keeps the arguments of one of four component calls in generic slots. On invoke with a
 * f0.Composer and a boxed Integer, it casts each slot to the type its kind needs and forwards it
 * together with bits and extraBits. The slot names do not fix the types: onClick carries a String
 * for kinds 0 and 1, but a gc.Function2 or a LiveHeroListeners for kinds 2 and 3. Kinds 2 and 3
 * have dedicated constructors that set kind, while the first constructor takes kind from the
 * caller.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.items.CItemUserProfileKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.CLazyTitledRowsKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero.CLiveHeroV1Kt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners;
import torvonia.ca.listenandroid.media.util.PlayerState;

import java.util.List;

public final class ComposableInvokerC implements gc.Function2 {
    public final int kind;
    public final Object modifier;
    public final Object label;
    public final Object items;
    public final Object state;
    public final Object onClick;
    /**
     * Cast to Integer for kind 0, gc.Function0 for kind 1, gc.q_2 for kind 2 and PlayerState
     * otherwise.
     */
    public final Object playerState;
    public final int bits;
    public final int extraBits;

    /**
     * Its String onClick fits only the String casts of kinds 0 and 1; modifier is cast to
     * r0.Modifier in every branch except kind 2.
     */
    public ComposableInvokerC(r0.Modifier modifier, String label, String onClick, Object playerState, Object items, Tb.Function state, int bits, int extraBits, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.onClick = onClick;
        this.playerState = playerState;
        this.items = items;
        this.state = state;
        this.bits = bits;
        this.extraBits = extraBits;
    }

    public ComposableInvokerC(r0.Modifier modifier, List items, LiveViewModel.Companion.Tab label, LiveHeroListeners onClick, PlayerState playerState, List state, int bits, int extraBits) {
        this.kind = 3;
        this.modifier = modifier;
        this.items = items;
        this.label = label;
        this.onClick = onClick;
        this.playerState = playerState;
        this.state = state;
        this.bits = bits;
        this.extraBits = extraBits;
    }

    /**
     * Here modifier is a plain Object, which matches kind 2, whose call passes it on without a
     * cast.
     */
    public ComposableInvokerC(String label, List items, Object modifier, gc.Function1 state, gc.Function2 onClick, gc.q_2 playerState, int bits, int extraBits) {
        this.kind = 2;
        this.label = label;
        this.items = items;
        this.modifier = modifier;
        this.state = state;
        this.onClick = onClick;
        this.playerState = playerState;
        this.bits = bits;
        this.extraBits = extraBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return CDropdownMenuKt.invokeCDropdownMenuField((r0.Modifier) this.modifier, (String) this.label, (String) this.onClick, (Integer) this.playerState, (List) this.items, (gc.Function1) this.state, this.bits, this.extraBits, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                // Kind 1 treats playerState, items and state all as gc.Function0, so the field
                // names say nothing about their content here.
                return CItemUserProfileKt.callCItemUserProfile((r0.Modifier) this.modifier, (String) this.label, (String) this.onClick, (gc.Function0) this.playerState, (gc.Function0) this.items, (gc.Function0) this.state, this.bits, this.extraBits, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return CLazyTitledRowsKt.recomposeCLazyTitledRow((String) this.label, (List) this.items, this.modifier, (gc.Function1) this.state, (gc.Function2) this.onClick, (gc.q_2) this.playerState, this.bits, this.extraBits, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            // Reached by kind 3 and by any other unmatched kind, so label must be a Tab and state
            // a List.
            default:
                return CLiveHeroV1Kt.invokeCLiveHeroV1((r0.Modifier) this.modifier, (List) this.items, (LiveViewModel.Companion.Tab) this.label, (LiveHeroListeners) this.onClick, (PlayerState) this.playerState, (List) this.state, this.bits, this.extraBits, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
