/*
 * Forwards a Stream, together with the stored view model, to one of two local stations functions.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;
import torvonia.ca.listenandroid.data.database.entities.Stream;

public final class StreamViewModelHandler implements gc.k_2 {
    public final int kind;
    public final ProfileViewModel viewModel;

    public StreamViewModelHandler(ProfileViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object item) {
        // 0 updates the selection, and every other value updates playback.
        switch (this.kind) {
            case 0:
                return LocalStationsPageKt.updateStationSelection(this.viewModel, (Stream) item);
            default:
                return LocalStationsPageKt.updateStationPlayback(this.viewModel, (Stream) item);
        }
    }
}
