// Part of the local stand-in server (see LocalServer): the catalogue it loads from catalogue.json and
// the answers it computes from it. Nothing here is canned: lists, pages, schedules and
// recommendations are worked out from the catalogue, the clock and the request.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Catalogue {

    static final int PAGE_SIZE = 10;
    /** The apps fill their highlights row (the Live page takes 3) from page 1 and "More highlights" from page 2 on. */
    static final int FEATURED_PAGE_SIZE = 3;
    private static final String EXCLUSIVE_TIER = "authenticated";
    private static final DateTimeFormatter DAY_ID = DateTimeFormatter.BASIC_ISO_DATE;

    final ObjectMapper json = new ObjectMapper();
    private final JsonNode root;
    private final Map<Integer, JsonNode> networks = new LinkedHashMap<>();
    private final Map<Integer, JsonNode> stations = new LinkedHashMap<>();
    private final Map<String, JsonNode> shows = new LinkedHashMap<>();
    private final Map<Integer, JsonNode> clips = new LinkedHashMap<>();
    private final Map<Integer, JsonNode> tracks = new LinkedHashMap<>();
    private final Map<String, JsonNode> playlists = new LinkedHashMap<>();
    private final Map<Integer, String> categories = new LinkedHashMap<>();

    Catalogue(InputStream in) throws IOException {
        root = json.readTree(in);
        root.path("networks").forEach(n -> networks.put(n.path("id").asInt(), n));
        root.path("stations").forEach(s -> stations.put(s.path("id").asInt(), s));
        root.path("shows").forEach(s -> shows.put(s.path("id").asText(), s));
        root.path("clips").forEach(c -> clips.put(c.path("id").asInt(), c));
        root.path("tracks").forEach(t -> tracks.put(t.path("wamId").asInt(), t));
        root.path("playlists").forEach(p -> playlists.put(p.path("id").asText(), p));
        root.path("categories").forEach(c -> categories.put(c.path("id").asInt(), c.path("name").asText()));
    }

    // ---- networks and stations

    ArrayNode networks(String base, boolean withStreams) {
        ArrayNode out = json.createArrayNode();
        networks.values().stream().sorted(Comparator.comparingInt(n -> n.path("priority").asInt()))
                .forEach(n -> out.add(networkJson(n, base, withStreams)));
        return out;
    }

    private ObjectNode networkJson(JsonNode n, String base, boolean withStreams) {
        int id = n.path("id").asInt();
        JsonNode station = stations.get(n.path("defaultStation").asInt());
        ObjectNode o = json.createObjectNode();
        o.put("id", id).put("name", n.path("name").asText()).put("priority", n.path("priority").asInt());
        String logo = images(base) + "images/network/" + id + ".png";
        o.put("logoURL", logo).put("logoUrl", logo);
        int oldId = station == null ? 0 : station.path("id").asInt();
        int newId = station == null ? 0 : station.path("mediaId").asInt();
        o.put("defaultLiveStreamID", oldId).put("defaultLiveStreamId", oldId).put("defaultStreamOldId", oldId);
        o.put("defaultLiveStreamMediaID", newId).put("defaultStreamNewId", newId);
        if (withStreams) {
            ArrayNode streams = o.putArray("streams");
            stations.values().stream().filter(s -> s.path("networkId").asInt() == id)
                    .forEach(s -> streams.add(stationJson(s, base)));
        }
        return o;
    }

    private ObjectNode stationJson(JsonNode s, String base) {
        int id = s.path("id").asInt();
        ObjectNode o = json.createObjectNode();
        o.put("id", id).put("streamID", s.path("mediaId").asInt()).put("networkID", s.path("networkId").asInt());
        o.put("title", s.path("title").asText()).put("province", s.path("province").asText());
        o.put("streamURL", base + "audio/live/" + id + "/playlist.m3u8");
        o.put("validationStreamURL", base + "validate/live/" + id);
        o.put("latitude", s.path("latitude").asDouble()).put("longitude", s.path("longitude").asDouble());
        o.put("programGuideLocationKey", s.path("locationKey").asText());
        return o;
    }

    /** The live stream of a station, by its id or media id; null when there is none. */
    JsonNode station(int id) {
        JsonNode s = stations.get(id);
        if (s != null) return s;
        return stations.values().stream().filter(st -> st.path("mediaId").asInt() == id).findFirst().orElse(null);
    }

    /** The provinces west to east, then the territories: the order places are listed in. */
    private static final List<String> PROVINCES = List.of("British Columbia", "Alberta", "Saskatchewan", "Manitoba",
            "Ontario", "Quebec", "New Brunswick", "Nova Scotia", "Prince Edward Island", "Newfoundland and Labrador",
            "Yukon", "Northwest Territories", "Nunavut");

    /** Places with their stations and frequencies, one entry per location key, by province and then name. */
    ArrayNode frequencies(String base) {
        Map<String, List<JsonNode>> byPlace = stations.values().stream()
                .collect(Collectors.groupingBy(s -> s.path("locationKey").asText(), LinkedHashMap::new, Collectors.toList()));
        ArrayNode out = json.createArrayNode();
        byPlace.values().stream().sorted(Comparator.comparingInt((List<JsonNode> list) -> PROVINCES.indexOf(list.get(0).path("province").asText()))
                .thenComparing(list -> list.get(0).path("title").asText())).forEach(list -> {
            JsonNode first = list.get(0);
            ObjectNode place = out.addObject();
            place.put("latitude", first.path("latitude").asDouble()).put("longitude", first.path("longitude").asDouble());
            place.put("name", first.path("title").asText()).put("province", first.path("province").asText());
            ArrayNode st = place.putArray("stations");
            list.stream().sorted(Comparator.comparingInt(s -> networks.get(s.path("networkId").asInt()).path("priority").asInt()))
                    .forEach(s -> {
                        ObjectNode entry = st.addObject();
                        entry.set("frequencies", s.path("frequencies").deepCopy());
                        ObjectNode net = networkJson(networks.get(s.path("networkId").asInt()), base, false);
                        // the network's default stream here is this place's station
                        net.put("defaultLiveStreamId", s.path("id").asInt()).put("defaultLiveStreamID", s.path("id").asInt())
                                .put("defaultStreamOldId", s.path("id").asInt())
                                .put("defaultLiveStreamMediaID", s.path("mediaId").asInt())
                                .put("defaultStreamNewId", s.path("mediaId").asInt());
                        entry.set("network", net);
                    });
        });
        return out;
    }

    // ---- shows

    private boolean isPodcast(JsonNode show) {
        return show.path("podcast").asBoolean();
    }

    private List<JsonNode> clipsOf(String showId) {
        return clips.values().stream().filter(c -> c.path("showId").asText().equals(showId))
                .sorted(Comparator.comparingLong((JsonNode c) -> releasedAt(c)).reversed()).collect(Collectors.toList());
    }

    ArrayNode shows(String base, Predicate<JsonNode> filter) {
        ArrayNode out = json.createArrayNode();
        shows.values().stream().filter(filter).forEach(s -> out.add(showJson(s, base)));
        return out;
    }

    JsonNode show(String id) {
        return shows.get(id);
    }

    ObjectNode showJson(JsonNode s, String base) {
        String id = s.path("id").asText();
        List<JsonNode> own = clipsOf(id);
        ObjectNode o = json.createObjectNode();
        o.put("id", id).put("showID", id).put("neuroID", id);
        o.put("networkID", s.path("networkId").asInt());
        o.putArray("networkIDs").add(s.path("networkId").asInt());
        String title = s.path("title").asText();
        String slug = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
        o.put("title", title).put("slugTitle", slug).put("sortTitle", title.replaceFirst("^(?i)the ", ""));
        o.put("description", s.path("description").asText()).put("hosts", s.path("hosts").asText());
        o.put("originalPodcast", s.path("original").asBoolean()).put("isInternational", false);
        o.put("isMusicShow", s.path("music").asBoolean());
        o.put("webURL", base + "pages/shows/" + slug);
        String image = images(base) + "images/show/" + id + ".png";
        o.put("image", image).put("squareImage", image).put("coverImage", images(base) + "images/show-cover/" + id + ".png")
                .put("thumbnail", image);
        long episodes = own.stream().filter(c -> "Episode".equals(c.path("type").asText())).count();
        o.put("episodeCount", episodes).put("segmentCount", own.size() - episodes).put("clipCount", own.size());
        o.put("playlogCount", s.path("music").asBoolean() ? playlogDays(s).size() : 0);
        o.put("googlePlayUrl", "").put("rssUrl", isPodcast(s) ? base + "pages/rss/" + id : "")
                .put("spotifyUrl", "").put("amazonMusicUrl", "");
        int category = s.path("category").asInt();
        o.put("itunesCategoryID", category).put("itunesCategoryDescription", categories.getOrDefault(category, ""));
        String sponsor = s.path("sponsor").asText("");
        o.put("isSponsored", !sponsor.isEmpty()).put("sponsorName", sponsor);
        o.putArray("relatedMedia");
        ObjectNode sc = o.putObject("sponsorCategory");
        sc.put("label", sponsor.isEmpty() ? "" : "Sponsored").put("name", sponsor)
                .put("image", sponsor.isEmpty() ? "" : images(base) + "images/sponsor/" + id + ".png")
                .put("link", sponsor.isEmpty() ? "" : base + "pages/sponsor/" + id);
        ArrayNode excluded = sc.putArray("excludedEpisodeIDs");
        own.stream().filter(c -> EXCLUSIVE_TIER.equals(c.path("tier").asText())).forEach(c -> excluded.add(c.path("id").asInt()));
        o.put("scheduledTime", scheduleText(s));
        o.put("featured", s.has("featured")).put("featuredOrder", s.path("featured").asInt(0))
                .put("essential", s.path("essential").asBoolean());
        if (!own.isEmpty() && isPodcast(s)) {
            o.set("featuredEpisode", clipJson(own.get(0), base));
        }
        return o;
    }

    private String scheduleText(JsonNode s) {
        List<String> parts = new ArrayList<>();
        s.path("slots").forEach(slot -> parts.add(slot.path("days").asText() + " " + slot.path("start").asText()
                + "-" + slot.path("end").asText()));
        return String.join("; ", parts);
    }

    /** Shows heard in a region (on air there) and the podcasts, most clips first. */
    List<String> popularShows(String locationKey) {
        return shows.values().stream().filter(s -> !s.path("retired").asBoolean())
                .filter(s -> inRegion(s, locationKey) || isPodcast(s))
                .sorted(Comparator.comparingInt((JsonNode s) -> clipsOf(s.path("id").asText()).size()).reversed()
                        .thenComparing(s -> s.path("title").asText()))
                .map(s -> s.path("id").asText()).collect(Collectors.toList());
    }

    /** Shows on air in a region, the one with the latest clip first. */
    List<String> recentShows(String locationKey) {
        return shows.values().stream().filter(s -> inRegion(s, locationKey))
                .sorted(Comparator.comparingLong((JsonNode s) -> latestRelease(s.path("id").asText())).reversed())
                .map(s -> s.path("id").asText()).collect(Collectors.toList());
    }

    private boolean inRegion(JsonNode show, String locationKey) {
        for (JsonNode r : show.path("regions")) if (r.asText().equalsIgnoreCase(locationKey)) return true;
        return false;
    }

    private long latestRelease(String showId) {
        List<JsonNode> own = clipsOf(showId);
        return own.isEmpty() ? Long.MIN_VALUE : releasedAt(own.get(0));
    }

    /** Every show with the live streams (station ids) it airs on. */
    ObjectNode showToStreamMap() {
        ObjectNode o = json.createObjectNode();
        ArrayNode mapping = o.putArray("Mapping");
        shows.values().forEach(s -> {
            List<JsonNode> on = stationsOf(s);
            if (on.isEmpty()) return;
            ObjectNode m = mapping.addObject();
            m.put("showID", s.path("id").asText());
            ArrayNode live = m.putArray("liveStreams");
            on.forEach(st -> live.add(st.path("id").asText()));
        });
        return o;
    }

    private List<JsonNode> stationsOf(JsonNode show) {
        return stations.values().stream().filter(st -> st.path("networkId").asInt() == show.path("networkId").asInt()
                && inRegion(show, st.path("locationKey").asText())).collect(Collectors.toList());
    }

    // ---- clips

    JsonNode clip(int id) {
        return clips.get(id);
    }

    private ZoneId zoneOf(JsonNode show) {
        for (JsonNode r : show.path("regions")) {
            for (JsonNode st : stations.values()) {
                if (st.path("locationKey").asText().equals(r.asText())) return ZoneId.of(st.path("zone").asText());
            }
        }
        return ZoneId.of("America/Toronto");
    }

    long releasedAt(JsonNode clip) {
        JsonNode show = shows.get(clip.path("showId").asText());
        ZoneId zone = show == null ? ZoneId.of("America/Toronto") : zoneOf(show);
        return LocalDate.now(zone).minusDays(clip.path("daysAgo").asInt())
                .atTime(LocalTime.parse(clip.path("at").asText("06:00"))).atZone(zone).toInstant().toEpochMilli();
    }

    boolean isExclusive(JsonNode clip) {
        return EXCLUSIVE_TIER.equals(clip.path("tier").asText());
    }

    ObjectNode clipJson(JsonNode c, String base) {
        int id = c.path("id").asInt();
        JsonNode show = shows.get(c.path("showId").asText());
        ObjectNode o = json.createObjectNode();
        o.put("clipID", id).put("clipType", c.path("type").asText()).put("showID", c.path("showId").asText());
        o.put("title", c.path("title").asText());
        String description = c.path("title").asText() + (show == null ? "" : " - from " + show.path("title").asText() + ".");
        o.put("description", description);
        String audio = base + "audio/clip/" + id + ".mp3";
        o.put("src", audio).put("url", audio).put("mediaURL", audio);
        o.put("duration", c.path("duration").asLong());
        long released = releasedAt(c);
        o.put("releasedAt", released).put("airdate", released);
        o.put("releasedAtPretty", DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.CANADA)
                .format(java.time.Instant.ofEpochMilli(released).atZone(ZoneId.of("America/Toronto"))));
        o.put("showName", show == null ? "" : show.path("title").asText());
        o.put("hostName", show == null ? "" : show.path("hosts").asText());
        o.put("imageURL", images(base) + "images/clip/" + id + ".png");
        o.put("hostImageURL", show == null ? "" : images(base) + "images/host/" + show.path("id").asText() + ".png");
        o.put("webURL", base + "pages/clips/" + id);
        o.put("contentTier", c.path("tier").asText("free"));
        int category = show == null ? 0 : show.path("category").asInt();
        o.put("category", categories.getOrDefault(category, ""));
        o.put("itunesCategoryDescription", categories.getOrDefault(category, ""));
        o.put("isFrequentlyUpdated", show != null && show.path("frequentlyUpdated").asBoolean());
        o.put("isPodcast", show != null && isPodcast(show));
        String sponsor = show == null ? "" : show.path("sponsor").asText("");
        o.put("isSponsored", !sponsor.isEmpty()).put("sponsorName", sponsor);
        o.put("podcastable", show != null && isPodcast(show)).put("geoTarget", "");
        o.set("keywords", c.path("keywords").deepCopy());
        if (c.has("season")) o.put("seasonNumber", c.path("season").asInt()); else o.putNull("seasonNumber");
        if (c.has("episode")) o.put("episodeNumber", c.path("episode").asInt()); else o.putNull("episodeNumber");
        o.put("featuredScore", c.path("featured").asBoolean() ? 100 : 0);
        o.put("recencyIndex", c.path("daysAgo").asInt());
        return o;
    }

    ArrayNode clipsJson(Collection<JsonNode> list, String base) {
        ArrayNode out = json.createArrayNode();
        list.forEach(c -> out.add(clipJson(c, base)));
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** A show's clips of one type ("Episode" or "Segment"; blank for all), newest first, one page. */
    List<JsonNode> showClips(String showId, String type, int page, boolean includeExclusive) {
        List<JsonNode> all = clipsOf(showId).stream()
                .filter(c -> type == null || type.isEmpty() || type.equalsIgnoreCase(c.path("type").asText()))
                .filter(c -> includeExclusive || !isExclusive(c)).collect(Collectors.toList());
        return page(all, page, PAGE_SIZE);
    }

    List<JsonNode> featuredClips(int page) {
        List<JsonNode> all = clips.values().stream().filter(c -> c.path("featured").asBoolean())
                .sorted(Comparator.comparingLong((JsonNode c) -> releasedAt(c)).reversed()).collect(Collectors.toList());
        return page(all, page, FEATURED_PAGE_SIZE);
    }

    /** The newest clip of every frequently updated show. */
    List<JsonNode> frequentlyUpdatedClips() {
        return shows.values().stream().filter(s -> s.path("frequentlyUpdated").asBoolean())
                .map(s -> clipsOf(s.path("id").asText())).filter(l -> !l.isEmpty()).map(l -> l.get(0))
                .sorted(Comparator.comparingLong((JsonNode c) -> releasedAt(c)).reversed()).collect(Collectors.toList());
    }

    /**
     * Clips like the given one: by transcript, those sharing the most keywords; by description,
     * those of the same category, newest first. The clip itself is left out.
     */
    List<JsonNode> similarClips(int clipId, int pageSize, boolean byTranscript) {
        JsonNode clip = clips.get(clipId);
        if (clip == null) return null;
        Set<String> words = new java.util.HashSet<>();
        clip.path("keywords").forEach(k -> words.add(k.asText()));
        int category = shows.get(clip.path("showId").asText()).path("category").asInt();
        Comparator<JsonNode> newest = Comparator.comparingLong((JsonNode c) -> releasedAt(c)).reversed();
        return clips.values().stream().filter(c -> c.path("id").asInt() != clipId)
                .filter(c -> byTranscript ? shared(c, words) > 0
                        : shows.get(c.path("showId").asText()).path("category").asInt() == category)
                .sorted(byTranscript ? Comparator.comparingInt((JsonNode c) -> shared(c, words)).reversed().thenComparing(newest) : newest)
                .limit(Math.max(pageSize, 0)).collect(Collectors.toList());
    }

    private static int shared(JsonNode clip, Set<String> words) {
        int n = 0;
        for (JsonNode k : clip.path("keywords")) if (words.contains(k.asText())) n++;
        return n;
    }

    /**
     * Clips for a listener who likes the given shows and bookmarked the given clips, none of them
     * bookmarked yet: the newest clips of the same categories first, then the newest others.
     */
    List<JsonNode> recommendedClips(Set<String> likedShows, Set<String> bookmarks, int pageSize) {
        Set<Integer> cats = new java.util.HashSet<>();
        likedShows.forEach(id -> { JsonNode s = shows.get(id); if (s != null) cats.add(s.path("category").asInt()); });
        bookmarks.forEach(id -> {
            JsonNode c = clips.get(parseInt(id, -1));
            if (c != null) cats.add(shows.get(c.path("showId").asText()).path("category").asInt());
        });
        return clips.values().stream().filter(c -> !bookmarks.contains(c.path("id").asText()))
                .sorted(Comparator.comparing((JsonNode c) -> !cats.contains(shows.get(c.path("showId").asText()).path("category").asInt()))
                        .thenComparing(Comparator.comparingLong((JsonNode c) -> releasedAt(c)).reversed()))
                .limit(Math.max(pageSize, 0)).collect(Collectors.toList());
    }

    /** Shows not liked yet: those of the categories of the liked ones first, then the featured podcasts. */
    List<String> recommendedShows(Set<String> likedShows, int pageSize) {
        Set<Integer> cats = likedShows.stream().map(shows::get).filter(java.util.Objects::nonNull)
                .map(s -> s.path("category").asInt()).collect(Collectors.toSet());
        return shows.values().stream().filter(s -> !s.path("retired").asBoolean())
                .filter(s -> !likedShows.contains(s.path("id").asText()))
                .filter(s -> cats.contains(s.path("category").asInt()) || s.has("featured"))
                .sorted(Comparator.comparing((JsonNode s) -> !cats.contains(s.path("category").asInt()))
                        .thenComparingInt(s -> s.path("featured").asInt(99)))
                .limit(Math.max(pageSize, 0)).map(s -> s.path("id").asText()).collect(Collectors.toList());
    }

    // ---- podcasts

    private List<JsonNode> podcasts() {
        return shows.values().stream().filter(this::isPodcast).collect(Collectors.toList());
    }

    ArrayNode featuredPodcasts(String base, boolean includeExclusive) {
        ArrayNode out = json.createArrayNode();
        podcasts().stream().filter(s -> s.has("featured"))
                .filter(s -> includeExclusive || clipsOf(s.path("id").asText()).stream().anyMatch(c -> !isExclusive(c)))
                .sorted(Comparator.comparingInt(s -> s.path("featured").asInt()))
                .forEach(s -> out.add(showJson(s, base)));
        return out;
    }

    /** The podcasts page: featured, essentials, the newest episode of each podcast, sponsored. */
    ObjectNode podcastLineups(String base) {
        ObjectNode o = json.createObjectNode();
        o.set("featured", featuredPodcasts(base, true));
        ArrayNode essential = o.putArray("essential");
        podcasts().stream().filter(s -> s.path("essential").asBoolean()).forEach(s -> essential.add(showJson(s, base)));
        ArrayNode releases = o.putArray("newReleases");
        podcasts().stream().map(s -> clipsOf(s.path("id").asText())).filter(l -> !l.isEmpty()).map(l -> l.get(0))
                .sorted(Comparator.comparingLong((JsonNode c) -> releasedAt(c)).reversed())
                .forEach(c -> {
                    JsonNode show = shows.get(c.path("showId").asText());
                    ObjectNode r = releases.addObject();
                    r.put("title", show.path("title").asText());
                    r.put("image", images(base) + "images/show/" + show.path("id").asText() + ".png");
                    r.put("itunesCategoryDescription", categories.getOrDefault(show.path("category").asInt(), ""));
                    r.set("featuredEpisode", clipJson(c, base));
                });
        ArrayNode sponsored = o.putArray("sponsored");
        podcasts().stream().filter(s -> !s.path("sponsor").asText("").isEmpty()).forEach(s -> sponsored.add(showJson(s, base)));
        o.putObject("overrides");
        return o;
    }

    /** The podcast list: every podcast, the first featuredSize of them marked featured. */
    ArrayNode podcastList(String base, int featuredSize) {
        ArrayNode out = json.createArrayNode();
        List<JsonNode> list = podcasts().stream()
                .sorted(Comparator.comparingInt((JsonNode s) -> s.path("featured").asInt(99)).thenComparing(s -> s.path("title").asText()))
                .collect(Collectors.toList());
        for (int i = 0; i < list.size(); i++) {
            ObjectNode p = showJson(list.get(i), base);
            p.put("featured", i < featuredSize);
            out.add(p);
        }
        return out;
    }

    /** One podcast with its episodes, newest first. */
    ObjectNode podcast(String id, String base, boolean includeExclusive, int page) {
        JsonNode s = shows.get(id);
        if (s == null || !isPodcast(s)) return null;
        ObjectNode o = showJson(s, base);
        o.set("episodes", clipsJson(showClips(id, "Episode", page, includeExclusive), base));
        return o;
    }

    ArrayNode podcastCategories(boolean idsOnly, String base) {
        ArrayNode out = json.createArrayNode();
        categories.forEach((id, name) -> {
            List<JsonNode> members = podcasts().stream().filter(s -> s.path("category").asInt() == id).collect(Collectors.toList());
            if (members.isEmpty()) return;
            ObjectNode c = out.addObject();
            c.put("id", id).put("description", name);
            ArrayNode list = c.putArray("podcasts");
            members.forEach(s -> { if (idsOnly) list.add(s.path("id").asInt()); else list.add(showJson(s, base)); });
        });
        return out;
    }

    /** Onboarding cards: the featured podcasts; highlight cards: the shows of the featured clips. */
    ObjectNode onboarding(String base) {
        ObjectNode o = json.createObjectNode();
        o.put("lastUpdated", root.path("onboardingUpdated").asLong());
        ArrayNode cards = o.putArray("onboardingCards");
        podcasts().stream().filter(s -> s.has("featured")).sorted(Comparator.comparingInt(s -> s.path("featured").asInt()))
                .forEach(s -> cards.add(card(s, "Discover", base)));
        ArrayNode highlights = o.putArray("highlightsCards");
        featuredClips(1).stream().map(c -> shows.get(c.path("showId").asText())).distinct()
                .forEach(s -> highlights.add(card(s, "New this week", base)));
        return o;
    }

    private ObjectNode card(JsonNode s, String header, String base) {
        ObjectNode c = json.createObjectNode();
        c.put("onboardingHeader", header).put("showTitle", s.path("title").asText())
                .put("showDescription", s.path("description").asText()).put("showId", s.path("id").asText())
                .put("networkId", s.path("networkId").asInt())
                .put("showImageUrl", images(base) + "images/show/" + s.path("id").asText() + ".png")
                .put("showIsPodcast", isPodcast(s));
        return c;
    }

    // ---- schedules

    private static Set<DayOfWeek> days(String spec) {
        if (spec.equalsIgnoreCase("daily")) return EnumSet.allOf(DayOfWeek.class);
        Set<DayOfWeek> out = EnumSet.noneOf(DayOfWeek.class);
        for (String part : spec.split(",")) {
            String[] range = part.trim().split("-");
            DayOfWeek from = day(range[0]);
            DayOfWeek to = range.length > 1 ? day(range[1]) : from;
            for (DayOfWeek d = from; ; d = d.plus(1)) {
                out.add(d);
                if (d == to) break;
            }
        }
        return out;
    }

    private static DayOfWeek day(String name) {
        for (DayOfWeek d : DayOfWeek.values()) {
            if (d.getDisplayName(TextStyle.SHORT, Locale.ENGLISH).equalsIgnoreCase(name.trim())) return d;
        }
        throw new IllegalArgumentException("Unknown day in catalogue: " + name);
    }

    /**
     * The programmes on one station on one day (its own time zone), in order. A station is never
     * silent: the hours that no show's slot fills go to its network's sustaining show.
     */
    private List<ObjectNode> programmes(JsonNode station, LocalDate date, String base) {
        ZoneId zone = ZoneId.of(station.path("zone").asText());
        List<ObjectNode> out = new ArrayList<>();
        JsonNode sustaining = null;
        for (JsonNode show : shows.values()) {
            if (show.path("networkId").asInt() != station.path("networkId").asInt()
                    || !inRegion(show, station.path("locationKey").asText())) continue;
            if (show.path("sustaining").asBoolean()) sustaining = show;
            for (JsonNode slot : show.path("slots")) {
                if (!days(slot.path("days").asText()).contains(date.getDayOfWeek())) continue;
                ZonedDateTime start = date.atTime(LocalTime.parse(slot.path("start").asText())).atZone(zone);
                ZonedDateTime end = date.atTime(LocalTime.parse(slot.path("end").asText())).atZone(zone);
                if (!end.isAfter(start)) end = end.plusDays(1);
                out.add(programme(show, station, start.toInstant().toEpochMilli(), end.toInstant().toEpochMilli(), base));
            }
        }
        out.sort(Comparator.comparingLong(p -> p.path("epochStart").asLong()));
        if (sustaining == null) return out;
        List<ObjectNode> day = new ArrayList<>();
        long at = date.atStartOfDay(zone).toInstant().toEpochMilli();
        for (ObjectNode p : out) {
            if (p.path("epochStart").asLong() > at) day.add(programme(sustaining, station, at, p.path("epochStart").asLong(), base));
            day.add(p);
            at = Math.max(at, p.path("epochEnd").asLong());
        }
        long end = date.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        if (at < end) day.add(programme(sustaining, station, at, end, base));
        return day;
    }

    private ObjectNode programme(JsonNode show, JsonNode station, long start, long end, String base) {
        ObjectNode p = json.createObjectNode();
        String id = show.path("id").asText();
        p.put("networkID", station.path("networkId").asInt());
        p.put("streamID", station.path("id").asInt()).put("liveStreamID", station.path("mediaId").asInt());
        p.put("epochStart", start).put("epochEnd", end);
        p.put("ttl", Math.max(0, (end - System.currentTimeMillis()) / 1000));
        p.put("showID", id).put("programTitle", show.path("title").asText()).put("displayTitle", show.path("title").asText());
        p.put("programImage", images(base) + "images/show/" + id + ".png").put("hostName", show.path("hosts").asText());
        return p;
    }

    /** The queue of every station: the programme on air now and those that follow it within a day. */
    ArrayNode programmesNow(String base) {
        ArrayNode out = json.createArrayNode();
        long now = System.currentTimeMillis();
        for (JsonNode st : stations.values()) {
            LocalDate today = LocalDate.now(ZoneId.of(st.path("zone").asText()));
            for (int d = -1; d <= 1; d++) {
                programmes(st, today.plusDays(d), base).stream().filter(p -> p.path("epochEnd").asLong() > now
                        && p.path("epochStart").asLong() < now + 86_400_000L).forEach(out::add);
            }
        }
        return out;
    }

    /** The day's programmes of a network in a region (yyyymmdd in the station's time zone). */
    ArrayNode programmesOfDay(int networkId, String locationKey, String yyyymmdd, String base) {
        ArrayNode out = json.createArrayNode();
        LocalDate date = LocalDate.parse(yyyymmdd, DAY_ID);
        stations.values().stream().filter(st -> st.path("networkId").asInt() == networkId
                        && st.path("locationKey").asText().equalsIgnoreCase(locationKey))
                .forEach(st -> programmes(st, date, base).forEach(out::add));
        return out;
    }

    /**
     * The airings of one show in a region, at most count of them: its last airing before the given
     * day (yyyymmdd in the station's time zone), then those from that day on, as the apps read them.
     * A phone in a zone ahead of the station's asks for a day that has not yet begun there: then the
     * list opens with the last airing before now.
     */
    ArrayNode airings(int networkId, String locationKey, String yyyymmdd, String showId, int count) {
        ArrayNode out = json.createArrayNode();
        LocalDate date = LocalDate.parse(yyyymmdd, DAY_ID);
        JsonNode station = stations.values().stream().filter(st -> st.path("networkId").asInt() == networkId
                && st.path("locationKey").asText().equalsIgnoreCase(locationKey)).findFirst().orElse(null);
        if (station == null) return out;
        long from = Math.min(date.atStartOfDay(ZoneId.of(station.path("zone").asText())).toInstant().toEpochMilli(),
                System.currentTimeMillis());
        List<ObjectNode> found = new ArrayList<>();
        for (int d = -28; d < 28; d++) {
            for (ObjectNode p : programmes(station, date.plusDays(d), "")) {
                if (!p.path("showID").asText().equals(showId)) continue;
                if (p.path("epochStart").asLong() < from) found.clear();
                found.add(p);
            }
        }
        found.stream().limit(count).forEach(p -> out.addObject().put("showID", showId)
                .put("epochStart", p.path("epochStart").asLong()).put("epochEnd", p.path("epochEnd").asLong()));
        return out;
    }

    // ---- music

    /** The music lineups with their playlists; collections only when asked for. */
    ArrayNode musicLineups(String base, boolean includeCollections) {
        ArrayNode out = json.createArrayNode();
        root.path("lineups").forEach(l -> {
            if (l.path("isCollection").asBoolean() && !includeCollections) return;
            ObjectNode o = out.addObject();
            o.put("id", l.path("id").asText()).put("name", l.path("name").asText()).put("priority", l.path("priority").asInt())
                    .put("isHero", l.path("isHero").asBoolean()).put("isCollection", l.path("isCollection").asBoolean());
            ArrayNode streams = o.putArray("musicStreams");
            l.path("playlists").forEach(id -> {
                JsonNode p = playlists.get(id.asText());
                if (p != null) streams.add(playlistJson(p, base));
            });
        });
        return out;
    }

    private ObjectNode playlistJson(JsonNode p, String base) {
        String id = p.path("id").asText();
        String title = p.path("title").asText();
        ObjectNode o = json.createObjectNode();
        o.put("id", id).put("title", title).put("name", title).put("summary", p.path("summary").asText());
        o.put("imageURL", images(base) + "images/playlist/" + id + ".png").put("heroImageURL", images(base) + "images/playlist-hero/" + id + ".png");
        o.put("webURL", base + "pages/playlists/" + id);
        o.put("genreID", p.path("genreId").asText()).put("genreName", p.path("genre").asText());
        o.put("slugTitle", title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
        o.putArray("relatedMedia");
        o.put("contentTier", p.path("tier").asText("free"));
        return o;
    }

    /** The tracks of a playlist, or null when there is no such playlist. */
    ObjectNode playlistTracks(String playlistId, String base) {
        JsonNode p = playlists.get(playlistId);
        if (p == null) return null;
        ObjectNode o = json.createObjectNode();
        o.put("id", playlistId).put("title", p.path("title").asText());
        ArrayNode list = o.putArray("tracks");
        p.path("tracks").forEach(id -> {
            JsonNode t = tracks.get(id.asInt());
            if (t != null) list.add(trackJson(t, base));
        });
        return o;
    }

    private ObjectNode trackJson(JsonNode t, String base) {
        ObjectNode o = json.createObjectNode();
        o.put("wamId", t.path("wamId").asInt()).put("trackTypeId", "1").put("applicationCode", "listen");
        o.put("title", t.path("title").asText()).put("trackTitle", t.path("title").asText());
        o.put("albumTitle", t.path("album").asText()).put("performers", t.path("performers").asText());
        o.put("composers", t.path("composers").asText()).put("duration", t.path("duration").asText());
        o.put("albumLibraryIdentifier", t.path("album_id").asText());
        o.put("image", images(base) + "images/album/" + t.path("album_id").asText() + ".png");
        return o;
    }

    JsonNode track(int wamId) {
        return tracks.get(wamId);
    }

    /** The days (newest first, last 4 weeks) on which a music show aired in its first region. */
    private List<LocalDate> playlogDays(JsonNode show) {
        List<LocalDate> out = new ArrayList<>();
        ZoneId zone = zoneOf(show);
        LocalDate today = LocalDate.now(zone);
        for (int d = 1; d <= 28; d++) {
            LocalDate day = today.minusDays(d);
            for (JsonNode slot : show.path("slots")) {
                if (days(slot.path("days").asText()).contains(day.getDayOfWeek()) && !out.contains(day)) out.add(day);
            }
        }
        return out;
    }

    /** One page of a music show's playlogs (one per aired day), or null when it has none. */
    ObjectNode playlogs(String showId, int page, String base) {
        JsonNode show = shows.get(showId);
        if (show == null || !show.path("music").asBoolean()) return null;
        List<LocalDate> all = playlogDays(show);
        ObjectNode o = json.createObjectNode();
        o.put("id", show.path("id").asInt()).put("totalEpisodeCount", all.size()).put("pageSize", PAGE_SIZE)
                .put("currentPage", Math.max(page, 1)).put("totalPages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        ArrayNode episodes = o.putArray("episodes");
        for (LocalDate day : page(all, page, PAGE_SIZE)) {
            episodes.addObject().put("episodeDateId", Integer.parseInt(DAY_ID.format(day)))
                    .put("episodeDatePretty", DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.CANADA).format(day))
                    .put("trackCount", playlog(show, day).size())
                    .put("webUrl", base + "pages/playlogs/" + showId + "/" + DAY_ID.format(day));
        }
        return o;
    }

    /** What a music show played on a day: catalogue tracks end to end through its slot, in a day-dependent order. */
    ArrayNode playlogOfDay(String showId, String yyyymmdd) {
        JsonNode show = shows.get(showId);
        if (show == null || !show.path("music").asBoolean()) return null;
        ArrayNode out = json.createArrayNode();
        LocalDate day = LocalDate.parse(yyyymmdd, DAY_ID);
        playlog(show, day).forEach(out::add);
        return out;
    }

    private List<ObjectNode> playlog(JsonNode show, LocalDate day) {
        List<ObjectNode> out = new ArrayList<>();
        ZoneId zone = zoneOf(show);
        for (JsonNode slot : show.path("slots")) {
            if (!days(slot.path("days").asText()).contains(day.getDayOfWeek())) continue;
            long time = day.atTime(LocalTime.parse(slot.path("start").asText())).atZone(zone).toInstant().toEpochMilli();
            long end = day.atTime(LocalTime.parse(slot.path("end").asText())).atZone(zone).toInstant().toEpochMilli();
            List<JsonNode> pool = new ArrayList<>(tracks.values());
            int shift = (int) (day.toEpochDay() % pool.size());
            for (int i = 0; time < end; i++) {
                JsonNode t = pool.get((i + shift) % pool.size());
                out.add(json.createObjectNode().put("broadcastedTime", time).put("composers", t.path("composers").asText())
                        .put("title", t.path("title").asText()).put("artists", t.path("performers").asText())
                        .put("album", t.path("album").asText()));
                time += t.path("duration").asLong() * 1000;
            }
        }
        return out;
    }

    // ---- app config

    /** The v1 config document, its URLs pointing at this server. */
    ObjectNode config(String base) {
        ObjectNode o = json.createObjectNode();
        o.put("lastUpdated", root.path("configUpdated").asLong());
        o.put("baseUrl", base + "api/v1/");
        o.put("faqUrl", base + "pages/faq").put("privacyUrl", base + "pages/privacy").put("termsUrl", base + "pages/terms")
                .put("frequencyUrl", base + "pages/frequencies");
        o.put("dalUrl", base + "dal/v1/publish").put("dalUrlV0", base + "dal/v0/publish").put("useDalV0", false)
                .put("dalActive", true).put("sasUrl", base + "sas/sessions");
        o.put("displayAd", true).put("videoAdTimer", 1_800_000L).put("videoAdFreeLimit", 3).put("showVideoAd", false);
        o.put("displayNewsletter", false);
        o.putObject("music_newsletter").put("newsletterTitle", "Music news").put("newsletterSubtitle", "New playlists each week")
                .put("newsletterUrl", base + "pages/newsletter").put("newsletterBackgroundColour", "#1E2A38");
        ArrayNode restricted = o.putArray("downloadRestrictedShowIDs");
        shows.values().stream().filter(s -> !s.path("sponsor").asText("").isEmpty()).forEach(s -> restricted.add(s.path("id").asText()));
        o.put("allowDownloadsForOnDemand", true);
        ArrayNode excluded = o.putArray("showExclusionIds");
        shows.values().stream().filter(s -> s.path("retired").asBoolean()).forEach(s -> excluded.add(s.path("id").asText()));
        return o;
    }

    /**
     * The base of image URLs. v2 asks for every image over https (validateImageUrl turns http: into
     * https:), which the plain listener can't answer: while the TLS listener runs, images are named on
     * an image host of the hosts file, which it answers for; otherwise on the request's own base.
     */
    static String images(String base) {
        return base.startsWith("http:") && LocalServer.tlsRunning() ? "https://images.example/" : base;
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
