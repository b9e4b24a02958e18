/*
 * Zero-argument callback whose two constructors fix its variant. Variant 0 forwards hero
 * listeners, two lists and an E_2 to the region-click handler. Variant 1 keeps a start Float, an
 * F_2 state, a target Float and a z.E_2. On invoke it resets the state's start and target and
 * builds a fresh c0_2, but only when either value differs from what the state already holds.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar;

import L.E_2;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import z.F_2;
import z.I_2;
import z.c0_2;

public final class TabBarStateUpdater implements Function0 {
    public final int variant;
    public final Object listeners;
    public final Object source;
    public final Object scope;
    public final Object value;

    public TabBarStateUpdater(LiveHeroListeners listeners, List source, E_2 scope, List value) {
        variant = 0;
        this.listeners = listeners;
        this.source = source;
        this.scope = scope;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TabBarKt.regionClicked((LiveHeroListeners) this.listeners, (List) source, (E_2) this.scope, (List) this.value);
            default:
                {
                    F_2 state = (F_2) source;
                    Float start = state.a;
                    // In variant 1 the listeners field holds the start Float. Float.equals
                    // compares by bits, so 0.0f and -0.0f count as different and NaN equals NaN.
                    // Example: a state with a=0 and b=1, given start 0 and target 1, changes
                    // nothing; target 2 triggers the reset.
                    Float listenersValue = (Float) this.listeners;
                    boolean equals = listenersValue.equals(start);
                    Float newValue = (Float) this.value;
                    // Rebuild the animation only when the start or target value changed
                    if (!equals || !newValue.equals(state.b)) {
                        state.a = listenersValue;
                        state.b = newValue;
                        z.E_2 tabScope = (z.E_2) this.scope;
                        state.d = new c0_2(tabScope, z.d_2.j, listenersValue, newValue, null);
                        I_2 holder = state.h;
                        Boolean flag = Boolean.TRUE;
                        holder.b.setValue(flag);
                        state.e = false;
                        state.f = true;
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public TabBarStateUpdater(Float listeners, F_2 source, Float value, z.E_2 scope) {
        variant = 1;
        this.listeners = listeners;
        this.source = source;
        this.value = value;
        this.scope = scope;
    }
}
