/*
 * Exposes LiveRepository operations on live streams and networks to the UI layer through an
 * AndroidViewModel. Each view model builds its own repository from the Application at construction
 * and forwards every call to it unchanged. Results come back either as LiveData or as plain values
 * returned directly.
 */
package ule.android.cbc.ca.listenandroid.live.viewmodel;

import android.app.Application;
import android.location.Location;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository;
import ule.android.cbc.ca.listenandroid.data.entity.live.Live;
import ule.android.cbc.ca.listenandroid.data.entity.live.NetworkInfo;

/**
 * LiveViewModel to be used for LiveRepository methods
 * Use individual methods to connect fragments to database
 *
 */
public class LiveViewModel extends AndroidViewModel {
    /**
     * Set once in the constructor and used by every method, so the view model holds no other state
     * of its own.
     */
    private final LiveRepository mRepository;

    public LiveViewModel(Application application) {
        super(application);
        // Builds a new repository per view model instead of receiving one, using the Application
        // context so that it does not hold onto an Activity.
        mRepository = new LiveRepository(application);
    }

    /**
     * Returns a plain int instead of LiveData, so the caller gets the count as the repository
     * reports it at the moment of the call.
     */
    public int getLiveCount() {
        return mRepository.getLiveCount();
    }

    public void insertLiveStreams(){
        mRepository.insertLiveStreams();
    }

    /**
     * Returns LiveData, so observers receive updates through the repository instead of a single
     * snapshot.
     */
    public LiveData<List<Live>> getAllStreams(){
        return mRepository.getAllStreams();
    }

    public void deleteAllStreams(){
        mRepository.deleteAllStreams();
    }

    public Live getStreamByStreamId(String streamId){return mRepository.getStreamByStreamID(streamId); }

    /**
     * Hands the network id and device location straight to the repository, which alone decides
     * what "closest" means and what happens when the location is null.
     */
    public Live getClosestLiveStream(String networkId, Location location){
        return mRepository.getClosestLiveStream(networkId, location);
    }

    public List<Live> getStreamsByProvince(String province, String networkId){
        return mRepository.getStreamsByProvince(province, networkId);
    }

    public List<Live> getStreamsByProgram(String networkId, String fullTitle){
        return mRepository.getStreamsByProgram(networkId, fullTitle);
    }

    /**
     * The east-to-west order, if any, comes from the repository; this method does not sort.
     */
    public List<Live> getLiveStreamsByNetworkIdEastWest(String networkId){
        return mRepository.getLiveStreamsByNetworkIdEastWest(networkId);
    }

    public void insertNetworkData () { mRepository.insertNetworkData(); }

    public LiveData<List<NetworkInfo>> getAllNetworks() { return mRepository.getAllNetworks(); }

    public int getNetworkCount() { return mRepository.getNetworkCount(); }

    public void deleteAllNetworks() {
        mRepository.deleteAllNetworks();
    }
}
