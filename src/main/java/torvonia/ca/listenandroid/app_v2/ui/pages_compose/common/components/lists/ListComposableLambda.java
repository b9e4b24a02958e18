/*
 * Holds the captured arguments of one composable call so that invoke can repeat the call with a
 * new composer. invoke passes the stored values, the composer p0 and the unboxed p1 to the method
 * chosen by switching_field. Five constructors fill the same primary, secondary and tertiary slots
 * in different orders. Three of them fix the id (7, 0 and 4), and two take it from the caller. The
 * branch that runs must read each slot back as the type that was stored in it.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CHighlightedClipKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CLiveProgramKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CMusicPlaylistKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CUpNextKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.HighlightClipListeners;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.MusicPlaylistListeners;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.OnAirListeners;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.UpNextListeners;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CItemSignInKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CTabsKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.LocalStationsPageKt;
import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.LiveProgram;
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup;
import torvonia.ca.listenandroid.data.database.entities.Program;
import torvonia.ca.listenandroid.media.util.PlayerState;

import Tb.e_2;

import f0.o_2;

import gc.a_2;
import gc.k_2;
import gc.n_2;
import gc.p_2;

import java.util.List;

import r0.r_2;

// Recomposition lambda shared by several composables; switching_field picks the target.
public final class ListComposableLambda implements n_2 {
    public final int switching_field;
    /**
     * Its position differs by branch. It is the first argument for id 7, the second for ids 0, 5
     * and 6, and the third for ids 1 to 4.
     */
    public final int index;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int changed;
    public final int defaults;

    /**
     * Fixes the id at 7, so the List, Integer and k_2 reach
     * LocalStationsPageKt.localStationsPage$lambda through the default branch.
     */
    public ListComposableLambda(int index, List primary, Integer secondary, k_2 tertiary, int changed, int defaults) {
        this.switching_field = 7;
        this.index = index;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes the id at 0, which reads primary as the DragDropState, secondary as the r_2 and
     * tertiary as the p_2.
     */
    public ListComposableLambda(DragDropState primary, int index, r_2 secondary, p_2 tertiary, int changed, int defaults) {
        this.switching_field = 0;
        this.primary = primary;
        this.index = index;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fits ids 1 to 3, where primary is the item, secondary its listeners and tertiary the
     * PlayerState. The id must match the pair: for example, a Clip with HighlightClipListeners
     * needs id 1, and any other id would fail a cast.
     */
    public ListComposableLambda(Object primary, Object secondary, int index, PlayerState playerState, int changed, int defaults, int switchingField) {
        this.switching_field = switchingField;
        this.primary = primary;
        this.secondary = secondary;
        this.index = index;
        this.tertiary = playerState;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Puts the modifier in secondary, which branches 5 and 6 read as r_2. Id 5 needs a_2 in both
     * primary and tertiary. Id 6 needs a List in primary and a k_2 in tertiary. Whatever is passed
     * as e_2 must therefore also be the type its id casts to.
     */
    public ListComposableLambda(r_2 modifier, int index, Object primary, e_2 tertiary, int changed, int defaults, int switchingField) {
        this.switching_field = switchingField;
        this.secondary = modifier;
        this.index = index;
        this.primary = primary;
        this.tertiary = tertiary;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes the id at 4 and stores the listeners in primary and the modifier in secondary. Branch
     * 4 passes secondary first and primary second.
     */
    public ListComposableLambda(r_2 modifier, UpNextListeners upNextListeners, int index, Program program, int changed, int defaults) {
        this.switching_field = 4;
        this.secondary = modifier;
        this.primary = upNextListeners;
        this.index = index;
        this.tertiary = program;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.switching_field) {
            case 0:
                return CListDraggableKt.recomposeDraggableListItem$lambda2((DragDropState) this.primary, this.index, (r_2) this.secondary, (p_2) this.tertiary, this.changed, this.defaults, (o_2) p0, ((Integer) p1).intValue());
            case 1:
                return CHighlightedClipKt.renderCHighlightedClip$lambda2((Clip) this.primary, (HighlightClipListeners) this.secondary, this.index, (PlayerState) this.tertiary, this.changed, this.defaults, (o_2) p0, ((Integer) p1).intValue());
            case 2:
                return CLiveProgramKt.invokeCLiveProgram$lambda2((LiveProgram) this.primary, (OnAirListeners) this.secondary, this.index, (PlayerState) this.tertiary, this.changed, this.defaults, (o_2) p0, ((Integer) p1).intValue());
            case 3:
                return CMusicPlaylistKt.invokeCMusicPlaylist$lambda2((PlaylistLineup) this.primary, (MusicPlaylistListeners) this.secondary, this.index, (PlayerState) this.tertiary, this.changed, this.defaults, (o_2) p0, ((Integer) p1).intValue());
            case 4:
                return CUpNextKt.invokeCUpNext$lambda2((r_2) this.secondary, (UpNextListeners) this.primary, this.index, (Program) this.tertiary, this.changed, this.defaults, (o_2) p0, ((Integer) p1).intValue());
            case 5:
                return CItemSignInKt.invokeCItemSignIn$lambda2((r_2) this.secondary, this.index, (a_2) this.primary, (a_2) this.tertiary, this.changed, this.defaults, (o_2) p0, ((Integer) p1).intValue());
            case 6:
                return CTabsKt.CTabsRowEntry$lambda2((r_2) this.secondary, this.index, (List) this.primary, (k_2) this.tertiary, this.changed, this.defaults, (o_2) p0, ((Integer) p1).intValue());
            // Reached for 7 and for any unmatched id. Slots filled for some other layout would
            // fail the cast to List, Integer or k_2 here.
            default:
                return LocalStationsPageKt.localStationsPage$lambda(this.index, (List) this.primary, (Integer) this.secondary, (k_2) this.tertiary, this.changed, this.defaults, (o_2) p0, ((Integer) p1).intValue());
        }
    }
}
