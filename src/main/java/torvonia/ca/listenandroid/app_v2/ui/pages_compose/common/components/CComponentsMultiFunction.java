/*
 * Packs up to four Object slots and two ints into one composable callable. It runs one of seven UI
 * pieces: a restricted dialog, a dropdown menu, a card base, a tab bar, an outline button, an info
 * message or an account page. Each constructor lays its arguments into first through fourth in a
 * different order, and invoke casts the slots back according to selector. The constructor used and
 * the selector value must therefore agree.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import tabs.SelectedTabState;

import auth.session.UserData;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.cards.CCardBaseKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar.TabBarKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CButtonOutlineKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CItemInfoMessageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.AccountPageKt;

import runtime.Composer;

import functions.ComposableLambda;
import functions.ComposableSlot;
import functions.Function0;
import functions.Function1;

import ui.Modifier;

import java.util.List;

public final class CComponentsMultiFunction implements ComposableLambda {

    public final int firstInt;
    public final int selector;
    /**
     * The slots are untyped; their meaning depends entirely on selector and on which constructor
     * filled them.
     */
    public final Object third;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final int secondInt;

    /**
     * Fixes selector 0: str goes to first, and the three Function0 arguments go to second, third
     * and fourth in order, as the restricted dialog branch reads them.
     */
    public CComponentsMultiFunction(
            int i,
            String str,
            Function0 function0,
            Function0 function02,
            Function0 function03,
            int i2) {
        this.selector = 0;
        this.firstInt = i;
        this.first = str;
        this.second = function0;
        this.third = function02;
        this.fourth = function03;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the two invoke arguments to Composer and Integer itself, so a wrong
        // type fails only when that branch runs.
        switch (this.selector) {
            case 0:
                return CAlertDialogKt.runRestrictedDialog(this.firstInt, (String) this.first,
                        (Function0) this.second,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        this.secondInt,
                        (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CDropdownMenuKt.invokeCDropdownMenu((Modifier) this.first,
                        (List) this.second,
                        (Function1) this.third,
                        (ComposableSlot) this.fourth,
                        this.firstInt,
                        this.secondInt,
                        (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // The card base reads third as the List and second as the Function0, which is the
                // layout produced by the constructor that takes a Function0 third parameter.
                return CCardBaseKt.recomposeCCardBase((Modifier) this.first,
                        (List) this.third,
                        (Function0) this.second,
                        (ComposableLambda) this.fourth,
                        this.firstInt,
                        this.secondInt,
                        (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return TabBarKt.tabBar((SelectedTabState) this.first,
                        (LiveHeroListeners) this.second,
                        (List) this.third,
                        (List) this.fourth,
                        this.firstInt,
                        this.secondInt,
                        (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // The slot roles here follow the Modifier, Integer, String, Function0 constructor,
                // which sets selector 4 itself.
                return CButtonOutlineKt.recomposeCOutlineButton((Modifier) this.third,
                        (Integer) this.fourth,
                        (String) this.first,
                        (Function0) this.second,
                        this.firstInt,
                        this.secondInt,
                        (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return CItemInfoMessageKt.invokeCItemInfoMessage((Modifier) this.second,
                        (Integer) this.third,
                        (String) this.first,
                        (String) this.fourth,
                        this.firstInt,
                        this.secondInt,
                        (Composer) obj, ((Integer) obj2).intValue());
            default:
                return AccountPageKt.updateAccountPage((UserData) this.first,
                        (Function1) this.third,
                        (Function0) this.second,
                        (ProfileViewModel) this.fourth,
                        this.firstInt,
                        this.secondInt,
                        (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Stores obj2 in third and function0 in second, swapping their order. For example, a Modifier,
     * a List, a Function0 and a ComposableLambda with i3 set to 2 let case 2 cast each slot back
     * to its type.
     */
    public CComponentsMultiFunction(Object obj, Object obj2, Function0 function0, Object obj3, int i, int i2, int i3) {
        this.selector = i3;
        this.first = obj;
        this.third = obj2;
        this.second = function0;
        this.fourth = obj3;
        this.firstInt = i;
        this.secondInt = i2;
    }

    /**
     * Keeps the arguments in order, first to fourth, as cases 1 and 3 read them; selector comes
     * from i3.
     */
    public CComponentsMultiFunction(
            Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.selector = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.firstInt = i;
        this.secondInt = i2;
    }

    public CComponentsMultiFunction(
            Modifier modifier,
            Integer num,
            String str,
            Function0 function0,
            int i,
            int i2) {
        this.selector = 4;
        this.third = modifier;
        this.fourth = num;
        this.first = str;
        this.second = function0;
        this.firstInt = i;
        this.secondInt = i2;
    }

    /**
     * Fixes selector 5 and puts the modifier in second and the number in third, the positions case
     * 5 casts them from.
     */
    public CComponentsMultiFunction(
            Modifier modifier, Integer num, String str, String str2, int i, int i2) {
        this.selector = 5;
        this.second = modifier;
        this.third = num;
        this.first = str;
        this.fourth = str2;
        this.firstInt = i;
        this.secondInt = i2;
    }
}
