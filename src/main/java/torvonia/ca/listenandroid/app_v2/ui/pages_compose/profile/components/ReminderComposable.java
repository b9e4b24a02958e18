/*
 * Captures up to seven untyped values and a changed value. It passes them, with the Composer and
 * int flags, to a reminder card, the history list content or the reminder edit options, chosen by
 * the variant code. Fields are typed Object or Function so one class fits all three signatures.
 * Each branch casts them to what its target needs, and a mismatch throws ClassCastException only
 * on invocation.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import android.content.Context;

import androidx.compose.runtime.Composer;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.HistoryPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.RemindersPageKt;
import torvonia.ca.listenandroid.data.database.entities.ReminderViewData;
import torvonia.ca.listenandroid.media.util.PlayerState;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReminderComposable implements Function2 {
    // Selects which composable is restarted and how the captured values are cast.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object seventh;
    public final Function fifth;
    public final Function sixth;
    public final int changed;

    /**
     * Typed constructor for the edit options path. It fixes the variant at 2 and puts the view
     * model in seventh and the two callbacks in fifth and sixth, which are the slots the default
     * branch reads them from.
     */
    public ReminderComposable(ReminderViewData reminder, List items, Context context, CoroutineScope scope, ProfileViewModel viewModel, Function0 primaryCallback, Function0 secondaryCallback, int changed) {
        this.variant = 2;
        this.first = reminder;
        this.second = items;
        this.third = context;
        this.fourth = scope;
        this.seventh = viewModel;
        this.fifth = primaryCallback;
        this.sixth = secondaryCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                return CCardReminderKt.invokeCCardReminder((String) this.first, (String) this.second, (String) this.third, (String) this.fourth, (Function0) this.fifth, (Function0) this.sixth, (Function0) this.seventh, this.changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return HistoryPageKt.historyListContent((List) this.first, (PlayerState) this.second, (Function2) this.third, (Function2) this.fourth, (Function1) this.fifth, (Function1) this.sixth, (Function1) this.seventh, this.changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                // Reads seventh before fifth and sixth, so the ProfileViewModel is passed ahead of
                // the two Function0 callbacks.
                return RemindersPageKt.editOptions((ReminderViewData) this.first, (List) this.second, (Context) this.third, (CoroutineScope) this.fourth, (ProfileViewModel) this.seventh, (Function0) this.fifth, (Function0) this.sixth, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * General constructor: the caller picks the variant and must fill the slots that branch casts.
     * For example, variant 1 needs a List first, a PlayerState second, Function2 values third and
     * fourth, and Function1 values fifth to seventh.
     */
    public ReminderComposable(Object first, Object second, Object third, Object fourth, Function fifth, Function sixth, Function seventh, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changed = changed;
    }
}
