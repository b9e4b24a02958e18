/*
 * Turns live-radio JSON into entity lists using Jackson's tree model, with one method for live
 * streams and one for network summaries. Both read the array under "data" and walk it with JSON
 * pointer lookups. A missing field gives an empty string or zero rather than failing, so a partial
 * record still yields an object. A missing or non-array "data" gives an empty list, and an
 * unreadable stream gives null. Callers must therefore tell "nothing found" apart from "could not
 * parse".
 */
package ule.android.cbc.ca.listenandroid.data.api.converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ule.android.cbc.ca.listenandroid.data.entity.Network;
import ule.android.cbc.ca.listenandroid.data.entity.live.Live;
import ule.android.cbc.ca.listenandroid.data.entity.live.LiveStream;
import ule.android.cbc.ca.listenandroid.data.entity.live.Location;
import ule.android.cbc.ca.listenandroid.data.entity.live.NetworkInfo;

import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD;
import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE;

/**
 * JSON Helper class to parse Live stream JSON Object
 */

public class LiveJSONHandler {

    private static final String TAG = "LiveJSONHandler";

    /**
     * Flattens a two-level tree of networks, each with a "streams" array, into one Live per
     * stream, pairing the network with that stream. The returned list keeps document order:
     * networks first, then streams within each network.
     */
    public static List<Live> parseLiveJsonData(InputStream inputStream) {

        LOGD(TAG, "Parsing Live JSON data...");
        ObjectMapper objectMapper = new ObjectMapper();
        List<Live> liveList = new ArrayList<>();

        try {
            // at() returns a missing node instead of null when a path is absent, so the isArray
            // checks below are the only guards these lookups need.
            JsonNode rootNode = objectMapper.readTree(inputStream);
            JsonNode networksArrayNode = rootNode.at("/data");

            if (networksArrayNode.isArray()) {
                //Get NetWork
                for (JsonNode networkNode : networksArrayNode) {
                    // Built once per network element, so every Live made from that network's
                    // streams shares this same Network instance.
                    Network network = new Network(
                            networkNode.at("/id").asText(),
                            networkNode.at("/name").asText(),
                            networkNode.at("/logoURL").asText());

                    // Level 2: LiveStreamURL
                    JsonNode liveStreamArrayNode = networkNode.at("/streams");
                    // A network without a "streams" array adds nothing to the result, so it never
                    // appears in the returned list.
                    if (liveStreamArrayNode.isArray()) {
                        for (JsonNode streamURLNode : liveStreamArrayNode) {

                            // Absent coordinates read as 0.0 because asDouble falls back to zero.
                            Location location = new Location(
                                    streamURLNode.at("/longitude").asDouble(),
                                    streamURLNode.at("/latitude").asDouble());

                            // Prefixes the stream title with its network name, so a network "Net"
                            // with a stream titled "East" gives "Net: East". The bare stream title
                            // is also passed separately below.
                            String streamTitle = networkNode.at("/name").asText() + ": " +
                                    streamURLNode.at("/title").asText();
                            LiveStream liveStream = new LiveStream(
                                    streamURLNode.at("/id").asText(),
                                    streamTitle,
                                    streamURLNode.at("/streamURL").asText(),
                                    streamURLNode.at("/title").asText(),
                                    networkNode.at("/logoURL").asText(),
                                    streamURLNode.at("/province").asText(),
                                    location,
                                    streamURLNode.at("/programGuideLocationKey").asText()
                            );

                            Live live = new Live(network, liveStream);
                            liveList.add(live);

                        }
                    }
                }
            }

            LOGD(TAG, "Lvie size: "+ liveList.size());
            return liveList;

        } catch (JsonProcessingException e) {
            // JsonProcessingException is a subclass of IOException, so its catch has to come first
            // or the IOException catch would make it unreachable.
            LOGE(TAG, "JsonProcessingException: " + e.getMessage());
         } catch (IOException e) {
             LOGE(TAG, "IOException: " + e.getMessage());
        }

        // Reached only after an exception, so null means the input could not be read. An empty
        // list means the input was read but held no streams.
        return null;
    }



    /**
     * Builds one NetworkInfo per element of "data" and ignores any streams nested inside. The
     * network id fills both the NetworkInfo id and the id of its nested Network.
     */
    public static List<NetworkInfo> parseNetworkJsonData(InputStream inputStream) {

        ObjectMapper objectMapper = new ObjectMapper();
        List<NetworkInfo> networkInfoList = new ArrayList<>();

        try {
            JsonNode rootNode = objectMapper.readTree(inputStream);
            JsonNode networksArrayNode = rootNode.at("/data");

            if (networksArrayNode.isArray()) {

                // Level 1: Network node
                for (JsonNode networkNode : networksArrayNode) {

                    Network network = new Network(
                            networkNode.at("/id").asText(),
                            networkNode.at("/name").asText(),
                            networkNode.at("/logoUrl").asText());
                    // The default stream id is kept as text. An absent "defaultLiveStreamId"
                    // becomes an empty string.
                    NetworkInfo networkInfo = new NetworkInfo(
                            networkNode.at("/id").asText(),
                            networkNode.at("/defaultLiveStreamId").asText(),
                            network);

                    networkInfoList.add(networkInfo);
                }
            }

            return networkInfoList;

        } catch (JsonProcessingException e) {
            LOGE(TAG, "Error processing JSON: " + e.getMessage());
          } catch (IOException e) {
             LOGE(TAG, "Error reading data: " + e.getMessage());
        }
        // As in parseLiveJsonData, null signals a read or parse failure rather than an empty
        // result.
        return null;
    }

}
