/*
 * Parses music JSON with Jackson into lineups, per-stream playlist rows, playlist tracks, a stream
 * URL and a playlist image. The lineup parsers use at() with defaults, so missing fields yield
 * empty or zero values. The track, URL and image parsers use get() instead. There, a missing field
 * raises a NullPointerException, which is caught and logged. Failures return null, except in
 * parsePlaylistJsonData, which returns whatever tracks it parsed before the error.
 */
package ule.android.cbc.ca.listenandroid.data.api.converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ule.android.cbc.ca.listenandroid.data.entity.music.Lineup;
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist;
import ule.android.cbc.ca.listenandroid.data.entity.music.MusicStream;

import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD;
import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE;

public class MusicJSONHandler {

    private static final String TAG = "MusicJSONHandler";

    /**
     * The parameter holds JSON text, not a stream, and is parsed through readTree(String). Each
     * element of "data" becomes one Lineup. Nested music streams are not read here.
     */
    public static List<Lineup> parseLineupJsonData(String inputStream) {

        LOGD(TAG, "Parsing lineup data...");
        ObjectMapper objectMapper = new ObjectMapper();
        List<Lineup> lineupList = new ArrayList<>();

        try {

            JsonNode rootNode = objectMapper.readTree(inputStream);
            JsonNode lineupArrayNode = rootNode.at("/data");

            if(lineupArrayNode.isArray()) {

                for(JsonNode lineupNode : lineupArrayNode) {

                    // Absent flags read as false and an absent priority reads as 0, so incomplete
                    // lineups still get added.
                    Lineup lineup = new Lineup(
                            lineupNode.at("/id").asText(),
                            lineupNode.at("/name").asText(),
                            lineupNode.at("/isHero").asBoolean(),
                            lineupNode.at("/isCollection").asBoolean(),
                            lineupNode.at("/priority").asInt());
                    lineupList.add(lineup);
                }
            }

            return lineupList;

        } catch (JsonProcessingException e) {
            LOGE(TAG, "JsonProcessingException: " + e.getMessage());
        } catch (IOException e) {
            LOGE(TAG, "IOException: " + e.getMessage());
        }

        return null;
    }

    /**
     * Flattens lineups and their "musicStreams" arrays into one LineupPlaylist per stream. Each
     * row carries its lineup's id, name and flags, so one lineup with three streams yields three
     * rows that share those values.
     */
    public static List<LineupPlaylist> parseLineupPlaylistJsonData(String inputStream) {

        ObjectMapper objectMapper = new ObjectMapper();
        List<LineupPlaylist> lineupPlaylistList = new ArrayList<>();
        LOGD(TAG, "parseLineupPlaylistJsonData ");

        try {
            JsonNode rootNode = objectMapper.readTree(inputStream);
            JsonNode lineupArrayNode = rootNode.at("/data");
            // size() is 0 when "data" is missing or not a container, so this log line is safe for
            // any input.
            LOGD(TAG, "parseLineupPlaylistJsonData jsonNode size: " + lineupArrayNode.size());

            if(lineupArrayNode.isArray()) {

                for(JsonNode lineupNode : lineupArrayNode) {
                    // Read once per lineup and copied into every row built from its streams.
                    String lineupId = lineupNode.at("/id").asText();
                    String lineupName = lineupNode.at("/name").asText();
                    boolean lineupIsHero = lineupNode.at("/isHero").asBoolean();
                    boolean lineupIsCollection = lineupNode.at("/isCollection").asBoolean();

                    // level 2: musicStreams
                    JsonNode musicStreamsArrayNode = lineupNode.at("/musicStreams");
                    if(musicStreamsArrayNode.isArray()) {

                        for(JsonNode musicStreamNode : musicStreamsArrayNode) {

                            // Related media is taken from the stream node through
                            // ShowJSONHandler.getRelatedMedia, and the other fields are plain text
                            // lookups on the same node.
                            LineupPlaylist lineupPlaylist = new LineupPlaylist(
                                    lineupId,
                                    lineupName,
                                    musicStreamNode.at("/id").asText(),
                                    musicStreamNode.at("/title").asText(),
                                    musicStreamNode.at("/summary").asText(),
                                    musicStreamNode.at("/imageURL").asText(),
                                    musicStreamNode.at("/genreID").asText(),
                                    musicStreamNode.at("/genreName").asText(),
                                    musicStreamNode.at("/webURL").asText(),
                                    musicStreamNode.at("/heroImageURL").asText(),
                                    lineupIsHero,
                                    lineupIsCollection,
                                    ShowJSONHandler.getRelatedMedia(musicStreamNode)
                            );
                            lineupPlaylistList.add(lineupPlaylist);

                        }

                    }

                }

            }

            return lineupPlaylistList;

        } catch (JsonProcessingException e) {
            LOGE(TAG, "Error processing JSON: " + e.getMessage());
        } catch (IOException e) {
            LOGE(TAG, "Error reading data: " + e.getMessage());
        }
        return null;
    }




    /**
     * Reads the "tracks" array into MusicStream objects. Only track types "1" and "2" produce
     * entries. Unlike the lineup parsers, it uses get(), so any missing required field stops
     * parsing at that track.
     */
    public static ArrayList<MusicStream> parsePlaylistJsonData(InputStream inputStream) {

        ObjectMapper objectMapper = new ObjectMapper();
        ArrayList<MusicStream> musicStreams = new ArrayList<>();

        try {

            JsonNode rootNode = objectMapper.readTree(inputStream);
            JsonNode tracksNode = rootNode.at("/tracks");

            if(tracksNode.isArray()) {

                for(JsonNode currentNode : tracksNode) {

                    // get() returns null for an absent field, so a track without wamId,
                    // trackTypeId or applicationCode throws a NullPointerException here. The
                    // multi-catch below handles it.
                    String wamId = currentNode.get("wamId").asText();
                    String musicType = currentNode.get("trackTypeId").asText();
                    String appCode = currentNode.get("applicationCode").asText();
                    MusicStream musicStream = null;

                    String title = "";
                    // asText turns a numeric or string "1" into the same text, so either JSON form
                    // selects this branch.
                    if(musicType.equals("1")) {

                        title = currentNode.get("trackTitle").asText();
                        String albumLibraryIdentifier = currentNode.get("albumLibraryIdentifier").asText();
                        String albumTitle = currentNode.get("albumTitle").asText();
                        String performers = currentNode.get("performers").asText();
                        String composers = currentNode.get("composers").asText();
                        String duration = currentNode.get("duration").asText();
                        // Long.valueOf parses the duration text and throws NumberFormatException
                        // if it is not an integer; "240" gives 240, "4:00" aborts the loop.
                        musicStream = new MusicStream(wamId, albumLibraryIdentifier,
                                musicType, albumTitle, performers, composers, Long.valueOf(duration));

                    } else if(musicType.equals("2")) {

                        title = currentNode.get("title").asText();
                        // Type 2 reads duration with asLong, which gives 0 instead of failing when
                        // the value cannot be converted.
                        long duration = currentNode.get("duration").asLong();
                        musicStream = new MusicStream(wamId, musicType, duration);

                    }

                    // Tracks of any other type leave musicStream null and are skipped without
                    // error.
                    if(musicStream != null) {
                        musicStream.setTitle(title);
                        musicStream.setAppCode(appCode);
                        musicStreams.add(musicStream);
                    }

                }

            }

            return musicStreams;

        } catch (JsonProcessingException | NullPointerException | NumberFormatException e) {

            LOGE(TAG, "Error processing JSON: " + e.getMessage());

        } catch (IOException e) {

            LOGE(TAG, "Error reading data: " + e.getMessage());

        }

        // On any caught error, the tracks added before the failing one are still returned. This
        // method never returns null.
        return musicStreams;

    }

    /**
     * Returns the text of the top-level "url" field. A missing field raises a
     * NullPointerException, which is caught, so the method returns null.
     */
    public static String parseMusicStreamUrl(InputStream inputStream) {

        ObjectMapper objectMapper = new ObjectMapper();
        try {

            JsonNode rootNode = objectMapper.readTree(inputStream);
            String streamUrl = rootNode.get("url").asText();
            return streamUrl;

        }catch (JsonProcessingException | NullPointerException e) {

            LOGE(TAG, "Error processing JSON: " + e.getMessage());

        } catch (IOException e) {

            LOGE(TAG, "Error reading data: " + e.getMessage());

        }

        return null;
    }

    public static String getPlaylistImage(InputStream inputStream) {

        ObjectMapper objectMapper = new ObjectMapper();
        try {

            JsonNode rootNode = objectMapper.readTree(inputStream);
            // If "data" is absent, at() gives a missing node whose get() returns null. The
            // resulting NullPointerException is caught and the method returns null, just as when
            // only "image" is missing.
            String image = rootNode.at("/data").get("image").asText();
            return image;

        }catch (JsonProcessingException | NullPointerException e) {

            LOGE(TAG, "Error processing JSON: " + e.getMessage());

        } catch (IOException e) {

            LOGE(TAG, "Error reading data: " + e.getMessage());

        }

        return null;
    }

}
