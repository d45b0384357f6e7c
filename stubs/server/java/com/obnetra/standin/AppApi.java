/*
 * Part of the stand-in for the app's outside servers (ApiStandIn): the app's own API. Its
 * stored-procedure calls (POST .../api/v1/sp/<name> on media-api.example and songs-portal.example,
 * body {DBToken, DeviceId, UserName, Password, SPParameters}), the Elasticsearch-backed free-text
 * search (POST media-api.example/api/GetFreeTextSearchData), the reward files
 * (GET media-api.example/rewards/<file>), the images the data names (GET media-api.example/images/...) and the push server's token registration
 * (GET push.example:82/api/Wine/SetTokenUserData). List answers are {"response": {<list key>: [...]}}
 * with the JSON names of the app's entity classes.
 */
package com.obnetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import com.obnetra.standin.StandInData.Artist;
import com.obnetra.standin.StandInData.Category;
import com.obnetra.standin.StandInData.Collection;
import com.obnetra.standin.StandInData.Discussion;
import com.obnetra.standin.StandInData.Film;
import com.obnetra.standin.StandInData.Named;
import com.obnetra.standin.StandInData.Reward;
import com.obnetra.standin.StandInData.Video;

/**
 * Static handlers that ApiStandIn.route calls while it holds the ApiStandIn class lock, so they
 * read and change the shared State lists (users, push registrations, reward grants) without
 * locking again. Each handler reads the loaded data through ApiStandIn.data() and turns every
 * outcome, errors included, into a JSON MockResponse built with Answers.
 */
final class AppApi {

    private AppApi() {
    }

    /**
     * The stored procedure name is lower-cased with Locale.ROOT before the switch, so "Categories"
     * and "categories" reach the same case; any unknown name gets 404. A non-POST call gets 405
     * and a body that is not a JSON object gets 400, both before any name is looked at.
     */
    static MockResponse storedProcedure(String method, String name, RecordedRequest request) {
        if (!"POST".equals(method)) {
            return Answers.methodNotAllowed(method);
        }
        JsonObject body = Answers.bodyObject(request);
        if (body == null) {
            return Answers.error(400, "The request body is not a JSON object.");
        }
        // sp is null when SPParameters is absent or not an object; Answers.text then returns null
        // for every key, so each parameter falls back to its default (PageNo 1, CategoryId -1,
        // other ids -1).
        JsonObject sp = Answers.object(body, "SPParameters");
        StandInData d = ApiStandIn.data();
        // Every paged list uses the data file's page size through Answers.page: PageNo 0 returns
        // the whole list, a negative PageNo an empty one, and a page past the end an empty one.
        int size = d.pageSize;
        switch (name.toLowerCase(Locale.ROOT)) {
            case "categories": {
                JsonArray items = new JsonArray();
                for (Category c : d.categories) items.add(category(c));
                return list("categories", items);
            }
            case "apkipasandlist": {
                JsonArray items = new JsonArray();
                // Campaigns are not paged: all of them come back whatever PageNo says.
                for (Collection c : d.campaigns) items.add(item(c.id, "title", c.title, c.image));
                return list("ApkiPasandList", items);
            }
            case "definedartists": {
                JsonArray items = new JsonArray();
                for (Artist a : d.artists) {
                    if (a.defined) items.add(artist(a));
                }
                return list("DefinedArtists", items);
            }
            case "allartists": {
                JsonArray items = new JsonArray();
                for (Artist a : d.artists) items.add(artist(a));
                return list("AllArtists", items);
            }
            case "latestvideodata": {
                List<Video> latest = new ArrayList<>(d.videos);
                // A copy is sorted so the order of d.videos is left alone for the other calls;
                // with ids 3, 7 and 5 the order becomes 7, 5, 3 before the page is cut.
                latest.sort(Comparator.comparingInt((Video v) -> v.id).reversed()); // newest first
                JsonArray items = new JsonArray();
                for (Video v : Answers.page(latest, pageNo(sp), size)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", v.id);
                    o.addProperty("name", v.name);
                    o.addProperty("film", d.filmName(v));
                    o.addProperty("image", v.image);
                    o.addProperty("youtubeid", v.youtubeid);
                    items.add(o);
                }
                return list("LatestVideoData", items);
            }
            case "bestofbestvideo":
                // These four lists select videos whose categoryIds hold the CategoryId; only
                // ArtistSPicksvideo adds artistpicktitle.
                return videoList("bestofbestvideo", categoryVideos(categoryParam(sp)), pageNo(sp), false);
            case "artistspicksvideo":
                return videoList("ArtistSPicksvideo", categoryVideos(categoryParam(sp)), pageNo(sp), true);
            case "artistoftheweekvideo":
                return videoList("ArtistoftheweekVideo", categoryVideos(categoryParam(sp)), pageNo(sp), false);
            case "songofthedayvideo":
                // Page 0 is passed, so the song-of-the-day list always holds every matching video,
                // whatever PageNo the app sends.
                return videoList("SongOfTheDayVideo", categoryVideos(categoryParam(sp)), 0, false);
            case "discusslist": {
                List<Discussion> topics = new ArrayList<>();
                for (Discussion t : d.discussions) {
                    // A missing CategoryId gives -1, which matches only topics whose categoryIds
                    // hold -1.
                    if (t.categoryIds.contains(categoryParam(sp))) topics.add(t);
                }
                JsonArray items = new JsonArray();
                for (Discussion t : Answers.page(topics, pageNo(sp), size)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", t.title);
                    o.addProperty("description", t.description);
                    o.addProperty("image", t.image);
                    o.addProperty("date", t.date);
                    o.addProperty("URL", t.url);
                    items.add(o);
                }
                return list("DiscussList", items);
            }
            case "decadelistdata": {
                TreeSet<Integer> decades = new TreeSet<>();
                // Integer division floors each year to its decade, e.g. 1987 / 10 * 10 = 1980; the
                // TreeSet drops duplicates and keeps decades ascending, so each appears once with
                // the title "1980s".
                for (Video v : d.videos) decades.add(d.year(v) / 10 * 10);
                JsonArray items = new JsonArray();
                for (int decade : decades) {
                    JsonObject o = new JsonObject();
                    o.addProperty("decade", decade);
                    o.addProperty("title", decade + "s");
                    items.add(o);
                }
                return list("DecadeListData", items);
            }
            case "decadeslist": {
                // The defaults are chosen so that a missing or non-numeric StartDate or EndDate
                // leaves the range empty (no year is both at least MAX_VALUE and at most the
                // bound), so nothing is found rather than everything.
                int from = Answers.toInt(Answers.text(sp, "StartDate"), Integer.MAX_VALUE);
                int to = Answers.toInt(Answers.text(sp, "EndDate"), Integer.MIN_VALUE);
                List<Video> found = new ArrayList<>();
                for (Video v : d.videos) {
                    if (d.year(v) >= from && d.year(v) <= to) found.add(v);
                }
                // The list is not paged; sorting by year and then id gives a fixed order for
                // videos of the same year.
                found.sort(Comparator.comparingInt((Video v) -> d.year(v)).thenComparingInt(v -> v.id));
                JsonArray items = new JsonArray();
                for (Video v : found) items.add(shortVideo(v));
                return list("DecadesList", items);
            }
            case "filmslist": {
                JsonArray items = new JsonArray();
                for (Film f : Answers.page(d.films, pageNo(sp), size)) items.add(item(f.id, "name", f.name, f.image));
                return list("FilmsList", items);
            }
            case "genre": {
                JsonArray items = new JsonArray();
                for (Named g : Answers.page(d.genres, pageNo(sp), size)) items.add(item(g.id, "name", g.name, g.image));
                return list("Genre", items);
            }
            case "jukeboxlist": {
                JsonArray items = new JsonArray();
                for (Collection j : Answers.page(d.jukeboxes, pageNo(sp), size)) {
                    items.add(item(j.id, "name", j.name, j.image));
                }
                return list("JukeboxList", items);
            }
            case "legendary": {
                // the members of the category (artists, films or genres, as its table says)
                JsonArray items = new JsonArray();
                // Paging runs over the raw member list before it is turned into JSON, the same
                // list whose size pagecount reports, so the page numbers the app gets from
                // pagecount line up with these pages.
                for (Object m : Answers.page(members(d.category(categoryParam(sp))), pageNo(sp), size)) {
                    if (m instanceof Artist) items.add(item(((Artist) m).id, "name", ((Artist) m).name, ((Artist) m).image));
                    if (m instanceof Film) items.add(item(((Film) m).id, "name", ((Film) m).name, ((Film) m).image));
                    if (m instanceof Named) items.add(item(((Named) m).id, "name", ((Named) m).name, ((Named) m).image));
                    if (m instanceof Collection) {
                        items.add(item(((Collection) m).id, "name", ((Collection) m).name, ((Collection) m).image));
                    }
                }
                return list("Legendary", items);
            }
            case "filmvideolist": {
                // A missing or non-numeric FilmId becomes -1 and matches only videos whose filmId
                // is -1; GenreVideoList below works the same way with GenreId.
                int filmId = Answers.toInt(Answers.text(sp, "FilmId"), -1);
                List<Video> found = new ArrayList<>();
                for (Video v : d.videos) {
                    if (v.filmId == filmId) found.add(v);
                }
                return videoList("FilmVideoList", found, pageNo(sp), false);
            }
            case "genrevideolist": {
                int genreId = Answers.toInt(Answers.text(sp, "GenreId"), -1);
                List<Video> found = new ArrayList<>();
                for (Video v : d.videos) {
                    if (v.genreId == genreId) found.add(v);
                }
                return videoList("GenreVideoList", found, pageNo(sp), false);
            }
            case "jukeboxvideolist": {
                // The jukebox is found by JukeboxId in the jukebox table, and its videos come from
                // videosOf in the data.
                Collection j = StandInData.byId(d.jukeboxes, Answers.toInt(Answers.text(sp, "JukeboxId"), -1));
                return videoList("JukeboxVideoList", d.videosOf(j), pageNo(sp), false);
            }
            case "aapkipasandvideo": {
                Collection c = StandInData.byId(d.campaigns, Answers.toInt(Answers.text(sp, "EventId"), -1));
                return videoList("AapkiPasandVideo", d.videosOf(c), pageNo(sp), false);
            }
            case "playlistvideo": {
                // The playlist id is read from CategoryId here, while playlistpagecount reads
                // PlayListId.
                Collection p = StandInData.byId(d.playlists, categoryParam(sp));
                return videoList("PlayListVideo", d.videosOf(p), pageNo(sp), false);
            }
            case "artistvideomeripasand":
                return videoList("ArtistVideoMeriPasand",
                        artistVideos(Answers.toInt(Answers.text(sp, "ArtistId"), -1)), pageNo(sp), false);
            case "artistvideo_v1": {
                // ArtistId is an id of the table the category names (a film or a genre for such
                // collections); without a known table it is an artist
                int id = Answers.toInt(Answers.text(sp, "ArtistId"), -1);
                String table = Answers.text(sp, "TableName");
                List<Video> found = new ArrayList<>();
                for (Video v : d.videos) {
                    // TableName is compared ignoring case: with TableName "film" and ArtistId 4
                    // the result is the videos whose filmId is 4; with any other table name, or
                    // none, features(v, 4) decides.
                    if ("Film".equalsIgnoreCase(table) ? v.filmId == id
                            : "Genre".equalsIgnoreCase(table) ? v.genreId == id
                            : d.features(v, id)) {
                        found.add(v);
                    }
                }
                return videoList("ArtistVideo_V1", found, pageNo(sp), false);
            }
            case "advancesearchlist": {
                JsonArray items = new JsonArray();
                // Each of the six facets contributes its first page only (up to the data page
                // size), concatenated in this order; PageNo is ignored.
                for (String facet : new String[] {"Singer", "Composer", "Actor", "Print", "Film", "Genre"}) {
                    items.addAll(facetPage(facet, 1));
                }
                return list("AdvanceSearchList", items);
            }
            case "singersearchlist":
                return list("SingerSearchList", facetPage("Singer", pageNo(sp)));
            case "composersearchlist":
                return list("ComposerSearchList", facetPage("Composer", pageNo(sp)));
            case "actorsearchlist":
                return list("ActorSearchList", facetPage("Actor", pageNo(sp)));
            case "printsearchlist":
                return list("PrintSearchList", facetPage("Print", pageNo(sp)));
            case "filmsearchlist":
                return list("FilmSearchList", facetPage("Film", pageNo(sp)));
            case "genresearchlist":
                return list("GenreSearchList", facetPage("Genre", pageNo(sp)));
            case "keywordsearch":
                return keywordSearch(Answers.text(sp, "Keywords"), pageNo(sp));
            case "login":
                return login(Answers.text(sp, "EmailID"), Answers.text(sp, "Password"));
            case "signup":
                return signUp(sp);
            case "forgotpassword":
                // The e-mail for a password reminder is read from the ForgotPasswordEntity object
                // of the body, not from SPParameters.
                return forgotPassword(Answers.text(Answers.object(body, "ForgotPasswordEntity"), "EmailID"));
            case "playlist": {
                List<Collection> lists = new ArrayList<>();
                for (Collection p : d.playlists) {
                    if (p.categoryIds.contains(categoryParam(sp))) lists.add(p);
                }
                JsonArray items = new JsonArray();
                for (Collection p : Answers.page(lists, pageNo(sp), size)) {
                    JsonObject o = item(p.id, "listtitle", p.listtitle, p.image);
                    // Playlists carry an empty apiurl; the other fields come from item() with the
                    // list title under "listtitle".
                    o.addProperty("apiurl", "");
                    items.add(o);
                }
                return list("Playlist", items);
            }
            case "playlistpagecount": {
                Collection p = StandInData.byId(d.playlists, Answers.toInt(Answers.text(sp, "PlayListId"), -1));
                JsonArray items = new JsonArray();
                // The page count is a ceiling division of the playlist's video count, e.g. 23
                // videos with a page size of 10 give 3; an unknown PlayListId yields an error
                // entry with PageCount "0" inside an answer that is still 200.
                items.add(p == null ? pageCountError("No such playlist")
                        : pageCount(Answers.pageCount(d.videosOf(p).size(), size)));
                return list("PlayListPageCount", items);
            }
            case "pagecount": {
                Category c = d.category(categoryParam(sp));
                JsonArray items = new JsonArray();
                // Same reckoning over members(c), the list the legendary call pages, so a category
                // of 10 members with a page size of 10 reports 1 page.
                items.add(c == null ? pageCountError("No such category")
                        : pageCount(Answers.pageCount(members(c).size(), size)));
                return list("pagecount", items);
            }
            case "userrewards":
                return userRewards(Answers.text(sp, "Reward"), Answers.toInt(Answers.text(sp, "UserId"), -1));
            case "videoinfo": {
                Video v = d.video(Answers.toInt(Answers.text(sp, "VideoId"), -1));
                JsonArray items = new JsonArray();
                // An unknown VideoId gives an empty VideoInfo list with status 200, not an error.
                if (v != null) items.add(videoInfo(v));
                return list("VideoInfo", items);
            }
            default:
                return Answers.error(404, "No stored procedure named " + name);
        }
    }

    /** POST media-api.example/api/GetFreeTextSearchData: faceted search over the videos. */
    static MockResponse searchApi(String method, String name, RecordedRequest request) {
        // The name is checked before the method, so a GET to an unknown name gets 404 rather than
        // 405.
        if (!name.equalsIgnoreCase("GetFreeTextSearchData")) {
            return Answers.error(404, "No such resource: " + name);
        }
        if (!"POST".equals(method)) {
            return Answers.methodNotAllowed(method);
        }
        JsonObject q = Answers.bodyObject(request);
        if (q == null) {
            return Answers.error(400, "The request body is not a JSON object.");
        }
        StandInData d = ApiStandIn.data();
        List<String> singers = Answers.names(Answers.text(q, "Singer"));
        List<String> composers = Answers.names(Answers.text(q, "Composer"));
        List<String> actors = Answers.names(Answers.text(q, "Actor"));
        List<String> prints = Answers.names(Answers.text(q, "Print"));
        // "0" is the value the app sends when no print is chosen; List.remove(Object) drops only
        // its first occurrence.
        prints.remove("0"); // "0": no print chosen
        List<String> films = Answers.names(Answers.text(q, "Film"));
        List<String> moods = Answers.names(Answers.text(q, "Moods"));
        // A year of 0 leaves that end of the range open; a missing or non-numeric From or To also
        // becomes 0.
        int fromYear = Answers.toInt(Answers.text(q, "From"), 0);
        int toYear = Answers.toInt(Answers.text(q, "To"), 0);
        List<Video> found = new ArrayList<>();
        for (Video v : d.videos) {
            // Each facet is an AND term: an empty list of wanted names accepts every video,
            // otherwise one of the wanted names must equal one of the video's comma-separated
            // values, ignoring case. Singer "A, B" matches a video whose singers are "B,C"; Moods
            // is matched against the genre name.
            boolean match = anyOf(singers, d.singers(v)) && anyOf(composers, d.composer(v))
                    && anyOf(actors, d.actors(v)) && anyOf(prints, d.printName(v))
                    && anyOf(films, d.filmName(v)) && anyOf(moods, d.genreName(v))
                    && (fromYear == 0 || d.year(v) >= fromYear) && (toYear == 0 || d.year(v) <= toYear);
            if (match) found.add(v);
        }
        // From1 is the offset and Size the count (10 by default), both clamped to at least 0, and
        // the subList bounds are clamped to the list: with 25 hits, From1 20 and Size 10 the
        // answer holds hits 20 to 24.
        int offset = Math.max(0, Answers.toInt(Answers.text(q, "From1"), 0));
        int count = Math.max(0, Answers.toInt(Answers.text(q, "Size"), 10));
        JsonArray hits = new JsonArray();
        for (Video v : found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + count))) {
            JsonObject source = new JsonObject();
            source.addProperty("Id", v.id);
            source.addProperty("image", v.image);
            source.addProperty("YouTubeId", v.youtubeid);
            source.addProperty("Song", v.name);
            source.addProperty("Singer", d.singers(v));
            source.addProperty("Composer", d.composer(v));
            source.addProperty("Actor", d.actors(v));
            source.addProperty("StarCast", d.filmStarCast(v));
            source.addProperty("Prints", d.film(v.filmId).printId);
            source.addProperty("Decades", d.year(v) / 10 * 10);
            source.addProperty("Films", d.filmName(v));
            source.addProperty("Moods", d.genreName(v));
            JsonObject hit = new JsonObject();
            hit.addProperty("Index", "videos");
            hit.addProperty("Type", "video");
            hit.addProperty("Id", String.valueOf(v.id));
            // Every hit gets the same fixed score, so the order of hits is the order of the data's
            // videos.
            hit.addProperty("Score", 1.0);
            hit.add("_source", source);
            hits.add(hit);
        }
        JsonObject outer = new JsonObject();
        // total is the number of all matches, not of the hits on this page, so the app can work
        // out further offsets from it.
        outer.addProperty("total", found.size());
        outer.add("hits", hits);
        JsonObject answer = new JsonObject();
        answer.add("hits", outer);
        return Answers.json(200, answer);
    }

    /** GET media-api.example/rewards/<file>: the reward files the data names. */
    static MockResponse rewardFile(String method, String file) {
        if (!"GET".equals(method)) {
            return Answers.methodNotAllowed(method);
        }
        for (Reward r : ApiStandIn.data().rewards) {
            // The file name must match exactly, case included; a reward whose kind is anything
            // other than "wallpaper" is served as WAV audio built from its tone frequency.
            if (!r.file.equals(file)) continue;
            boolean wallpaper = "wallpaper".equalsIgnoreCase(r.kind);
            byte[] bytes = wallpaper ? RewardFiles.wallpaperPng(r.color) : RewardFiles.ringtoneWav(r.toneHz);
            return new MockResponse().setHeader("Content-Type", wallpaper ? "image/png" : "audio/wav")
                    .setBody(new Buffer().write(bytes));
        }
        return Answers.error(404, "No such file: " + file);
    }

    /** GET media-api.example/images/...: a small PNG in a colour made from the path, for the images the data names. */
    static MockResponse image(String method, HttpUrl url) {
        if (!"GET".equals(method)) {
            return Answers.methodNotAllowed(method);
        }
        // Only images whose full URL, query included, is among the data's images are served; the
        // colour comes from the encoded path, so the same path always gives the same 96 by 96 PNG.
        if (!ApiStandIn.data().images().contains(url.toString())) {
            return Answers.error(404, "No such image: " + url.encodedPath());
        }
        return Answers.solidImage(96, 96, url.encodedPath(), "png");
    }

    /**
     * GET push.example:82/api/Wine/SetTokenUserData?tokenCode=...&DeviceId=...: stores the device's
     * token with all the device data it was sent; a device that registers again replaces its entry.
     */
    static MockResponse push(String method, String name, HttpUrl url) {
        if (!name.equalsIgnoreCase("SetTokenUserData")) {
            return Answers.error(404, "No such resource: " + name);
        }
        if (!"GET".equals(method)) {
            return Answers.methodNotAllowed(method);
        }
        Map<String, String> device = ApiStandIn.query(url);
        String token = device.get("tokenCode");
        if (token == null || token.trim().isEmpty()) {
            // A missing or blank tokenCode is answered 400 with a bare JSON string, and nothing is
            // stored.
            return Answers.json(400, new JsonPrimitive("tokenCode is required"));
        }
        List<ApiStandIn.PushRegistration> registrations = ApiStandIn.state().pushRegistrations;
        String deviceId = device.get("DeviceId");
        // The loop runs backwards so remove(i) cannot shift entries not yet visited. Entries with
        // the same token or the same DeviceId are dropped before the new one is appended, so
        // device D registering t1 and then t2 leaves the single entry (t2, D) at the end of the
        // list.
        for (int i = registrations.size() - 1; i >= 0; i--) {
            ApiStandIn.PushRegistration r = registrations.get(i);
            if (r.token.equals(token) || (deviceId != null && deviceId.equals(r.deviceData.get("DeviceId")))) {
                registrations.remove(i);
            }
        }
        registrations.add(new ApiStandIn.PushRegistration(token, device));
        return Answers.json(200, new JsonPrimitive("Success"));
    }

    // answers

    private static MockResponse list(String key, JsonArray items) {
        // Wraps the items as {"response": {key: items}}, the shape every stored-procedure list
        // answer except SignUp uses.
        JsonObject lists = new JsonObject();
        lists.add(key, items);
        JsonObject answer = new JsonObject();
        answer.add("response", lists);
        return Answers.json(200, answer);
    }

    /**
     * Pages the given videos with the data page size and writes the fields the app's video lists
     * read; withPickTitle adds artistpicktitle for the artists'-picks list only.
     */
    private static MockResponse videoList(String key, List<Video> videos, int pageNo, boolean withPickTitle) {
        StandInData d = ApiStandIn.data();
        JsonArray items = new JsonArray();
        for (Video v : Answers.page(videos, pageNo, d.pageSize)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("name", v.name);
            o.addProperty("film", d.filmName(v));
            o.addProperty("picturisedOn", d.actors(v));
            o.addProperty("image", v.image);
            o.addProperty("youtubeid", v.youtubeid);
            o.addProperty("videourl", v.videourl);
            if (withPickTitle) o.addProperty("artistpicktitle", v.artistpicktitle);
            items.add(o);
        }
        return list(key, items);
    }

    private static MockResponse keywordSearch(String keywords, int pageNo) {
        StandInData d = ApiStandIn.data();
        List<Video> found = new ArrayList<>();
        // A null keyword string gives no words, and a blank one splits to a single empty word;
        // both are caught by the check below and return an empty list rather than every video.
        String[] words = keywords == null ? new String[0] : keywords.trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words.length > 0 && !words[0].isEmpty()) {
            for (Video v : d.videos) {
                // Each lower-cased word must occur as a substring of the song name, film name and
                // singers joined together, so "lo" matches "Love" and the words may come from
                // different fields.
                String haystack = (v.name + " " + d.filmName(v) + " " + d.singers(v)).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : words) all &= haystack.contains(w);
                if (all) found.add(v);
            }
        }
        JsonArray items = new JsonArray();
        for (Video v : Answers.page(found, pageNo, d.pageSize)) items.add(shortVideo(v));
        return list("KeyWordSearch", items);
    }

    private static MockResponse login(String email, String password) {
        JsonObject result = new JsonObject();
        ApiStandIn.User user = userByEmail(email);
        // The e-mail is matched ignoring case and surrounding spaces through userByEmail, while
        // the password must match exactly; a user stored with no password can never log in. Status
        // is the string "true" or "false" here.
        if (user != null && user.password != null && user.password.equals(password)) {
            result.addProperty("Status", "true");
            result.addProperty("Message", "Login successful");
            result.addProperty("UserID", user.id);
        } else {
            result.addProperty("Status", "false");
            result.addProperty("Message", "Invalid email or password");
        }
        JsonArray items = new JsonArray();
        items.add(result);
        return list("Login", items);
    }

    /**
     * SignIn 1 (the form) adds a user and refuses a known email; SignIn 0 (Facebook, Google+)
     * adds the user the first time and afterwards signs the same email in.
     */
    private static MockResponse signUp(JsonObject sp) {
        String email = Answers.text(sp, "EmailID");
        // SignIn defaults to 1, the form sign-up, when it is missing or not a number.
        int signIn = Answers.toInt(Answers.text(sp, "SignIn"), 1);
        JsonObject result = new JsonObject();
        // The lookup runs before the blank-email check; userByEmail returns null for a null email,
        // so this cannot fail.
        ApiStandIn.User known = userByEmail(email);
        if (email == null || email.trim().isEmpty()) {
            result.addProperty("Status", "false");
            result.addProperty("Message", "Email is required");
        } else if (known != null && signIn == 1) {
            result.addProperty("Status", "false");
            result.addProperty("Message", "This email is already registered");
        } else if (known != null) {
            result.addProperty("Status", "true");
            result.addProperty("Message", "Welcome back");
            result.addProperty("UserID", known.id);
        } else {
            List<ApiStandIn.User> users = ApiStandIn.state().users;
            // The new id is one above the highest id in use, and at least 1: with ids 1, 2 and 7
            // it is 8, with no users it is 1. The email is stored trimmed, the form userByEmail
            // compares against.
            int id = 1;
            for (ApiStandIn.User u : users) id = Math.max(id, u.id + 1);
            users.add(new ApiStandIn.User(id, email.trim(), Answers.text(sp, "Password"), Answers.text(sp, "FirstName"),
                    Answers.text(sp, "LastName"), Answers.text(sp, "MobileNo"), Answers.text(sp, "Location"),
                    Answers.text(sp, "Address"), signIn, Answers.toInt(Answers.text(sp, "IsActive"), 0),
                    Answers.toInt(Answers.text(sp, "IsValidated"), 0)));
            result.addProperty("Status", "true");
            result.addProperty("Message", signIn == 1
                    ? "Registration successful. An activation link has been sent to " + email.trim()
                    : "Registration successful");
            result.addProperty("UserID", id);
        }
        JsonArray items = new JsonArray();
        items.add(result);
        JsonObject answer = new JsonObject(); // SignUpContainer holds the list at the top level
        answer.add("SignUp", items);
        return Answers.json(200, answer);
    }

    private static MockResponse forgotPassword(String email) {
        JsonObject result = new JsonObject();
        if (userByEmail(email) != null) {
            // Status is a JSON boolean here, unlike the "true" and "false" strings of Login and
            // SignUp; email is non-null in this branch because userByEmail found a user for it.
            result.addProperty("Status", true);
            result.addProperty("Message", "Your password has been sent to " + email.trim());
        } else {
            result.addProperty("Status", false);
            result.addProperty("Message", "This email is not registered");
        }
        JsonArray items = new JsonArray();
        items.add(result);
        return list("ForgotPassword", items);
    }

    /** Hands the user the next reward of the asked kind they do not have yet. */
    private static MockResponse userRewards(String kind, int userId) {
        StandInData d = ApiStandIn.data();
        ApiStandIn.State state = ApiStandIn.state();
        JsonObject result = new JsonObject();
        boolean knownUser = false;
        // Only users in the current State count, so a user added by SignUp can get rewards and one
        // removed by reset() cannot.
        for (ApiStandIn.User u : state.users) knownUser |= u.id == userId;
        Reward next = null;
        if (knownUser) {
            // Rewards are tried in data order and the kind is compared ignoring case; a missing
            // Reward kind matches none, so the answer is the "No new ... is available" error.
            for (Reward r : d.rewards) {
                if (!r.kind.equalsIgnoreCase(kind)) continue;
                boolean had = false;
                for (ApiStandIn.RewardGrant g : state.rewardGrants) had |= g.userId == userId && g.rewardId == r.id;
                if (!had) {
                    next = r;
                    break;
                }
            }
        }
        if (!knownUser) {
            result.addProperty("Status", 0);
            result.addProperty("ErrorMsg", "Unknown user");
        } else if (next == null) {
            result.addProperty("Status", 0);
            result.addProperty("ErrorMsg", "No new " + kind + " is available");
        } else {
            // Recording the grant is what makes the next call move on: with wallpapers w1 and w2,
            // the first call hands out w1, the second w2 and the third gets Status 0.
            String url = d.rewardFilesBase + next.file;
            state.rewardGrants.add(new ApiStandIn.RewardGrant(userId, next.id, next.kind, url));
            result.addProperty("id", next.id);
            result.addProperty("name", next.name);
            result.addProperty("description", next.description);
            // IsWallpaper is 1 for the kind "wallpaper" in any case and 0 for every other kind.
            result.addProperty("IsWallpaper", "wallpaper".equalsIgnoreCase(next.kind) ? 1 : 0);
            result.addProperty("url", url);
            result.addProperty("Status", 1);
            result.addProperty("ErrorMsg", "");
            result.addProperty("ErrorMessage", "");
        }
        JsonArray items = new JsonArray();
        items.add(result);
        return list("UserRewards", items);
    }

    // entity JSON (names as the app's entity classes read them)

    private static JsonObject category(Category c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("image", c.image);
        o.addProperty("tablename", c.tablename);
        o.addProperty("apiurl", c.apiurl);
        o.addProperty("isrightarea", c.isrightarea);
        o.addProperty("vernacularname", c.vernacularname);
        o.addProperty("Type", c.Type);
        o.addProperty("purpose", c.purpose);
        return o;
    }

    /**
     * The role flags are JSON booleans here, while facetPage writes the same flags as
     * "true"/"false" strings.
     */
    private static JsonObject artist(Artist a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("image", a.image);
        o.addProperty("apiurl", "");
        o.addProperty("IsSinger", a.singer);
        o.addProperty("IsComposer", a.composer);
        o.addProperty("IsLyricist", a.lyricist);
        o.addProperty("IsActor", a.actor);
        o.addProperty("displayorder", a.displayorder);
        return o;
    }

    /** id, a title under the given key, image */
    private static JsonObject item(int id, String titleKey, String title, String image) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty(titleKey, title);
        o.addProperty("image", image);
        return o;
    }

    /** KeyWordSearch and DecadesList */
    private static JsonObject shortVideo(Video v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("name", v.name);
        o.addProperty("image", v.image);
        o.addProperty("picturisedon", ApiStandIn.data().actors(v));
        o.addProperty("youtubeid", v.youtubeid);
        return o;
    }

    private static JsonObject videoInfo(Video v) {
        StandInData d = ApiStandIn.data();
        Film f = d.film(v.filmId);
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("name", v.name);
        o.addProperty("film", d.filmName(v));
        o.addProperty("image", v.image);
        o.addProperty("picturisedon", d.actors(v));
        o.addProperty("starcast", d.filmStarCast(v));
        o.addProperty("director", f == null ? "" : f.director);
        o.addProperty("year", String.valueOf(d.year(v)));
        o.addProperty("singer", d.singers(v));
        o.addProperty("trivia", v.trivia);
        o.addProperty("goofs", v.goofs);
        o.addProperty("funFacts", v.funFacts);
        o.addProperty("awards", v.awards);
        o.addProperty("youtubeid", v.youtubeid);
        o.addProperty("videourl", v.videourl);
        return o;
    }

    private static JsonObject pageCount(int pages) {
        JsonObject o = new JsonObject();
        // PageCount is sent as a string with Status 1 and empty error texts; pageCountError below
        // uses the same fields with Status 0.
        o.addProperty("PageCount", String.valueOf(pages));
        o.addProperty("Status", 1);
        o.addProperty("ErrorMsg", "");
        o.addProperty("ErrorMessage", "");
        return o;
    }

    private static JsonObject pageCountError(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("PageCount", "0");
        o.addProperty("Status", 0);
        o.addProperty("ErrorMsg", message);
        o.addProperty("ErrorMessage", message);
        return o;
    }

    /** One page of an advanced-search facet (AdvanceSearchList entries). */
    private static JsonArray facetPage(String facet, int pageNo) {
        StandInData d = ApiStandIn.data();
        JsonArray out = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        // Artists are chosen by the role flag that matches the facet, so an artist who both sings
        // and acts appears in both the Singer and the Actor facet, each time with all three role
        // flags written out.
        if (facet.equals("Singer") || facet.equals("Composer") || facet.equals("Actor")) {
            for (Artist a : d.artists) {
                boolean in = facet.equals("Singer") ? a.singer : facet.equals("Composer") ? a.composer : a.actor;
                if (!in) continue;
                JsonObject o = facetItem(a.id, a.name, a.image);
                o.addProperty("IsSinger", String.valueOf(a.singer));
                o.addProperty("IsComposer", String.valueOf(a.composer));
                o.addProperty("IsActor", String.valueOf(a.actor));
                all.add(o);
            }
        } else if (facet.equals("Print")) {
            for (Named p : d.prints) {
                JsonObject o = facetItem(p.id, p.name, p.image);
                o.addProperty("IsPrint", "true");
                o.addProperty("PrintType", p.name);
                all.add(o);
            }
        } else if (facet.equals("Film")) {
            for (Film f : d.films) {
                JsonObject o = facetItem(f.id, f.name, f.image);
                o.addProperty("IsFilm", "true");
                o.addProperty("FilmName", f.name);
                all.add(o);
            }
        } else {
            for (Named g : d.genres) {
                JsonObject o = facetItem(g.id, g.name, g.image);
                o.addProperty("IsGenre", "true");
                all.add(o);
            }
        }
        // The page is cut after every entry of the facet is built, using the same page size as the
        // other lists.
        for (JsonObject o : Answers.page(all, pageNo, d.pageSize)) out.add(o);
        return out;
    }

    private static JsonObject facetItem(int id, String name, String image) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("ArtistName", name);
        o.addProperty("Thumbnail", image);
        // every flag is present: the app compares each of them with "true"
        for (String flag : new String[] {"IsSinger", "IsComposer", "IsActor", "IsPrint", "IsFilm", "IsGenre"}) {
            o.addProperty(flag, "false");
        }
        return o;
    }

    // queries

    private static int pageNo(JsonObject sp) {
        // PageNo defaults to 1, the first page, when it is missing or not a number.
        return Answers.toInt(Answers.text(sp, "PageNo"), 1);
    }

    private static int categoryParam(JsonObject sp) {
        // -1 stands for a missing or non-numeric CategoryId and matches only entries whose
        // category list holds -1.
        return Answers.toInt(Answers.text(sp, "CategoryId"), -1);
    }

    private static List<Video> categoryVideos(int categoryId) {
        List<Video> out = new ArrayList<>();
        for (Video v : ApiStandIn.data().videos) {
            if (v.categoryIds.contains(categoryId)) out.add(v);
        }
        return out;
    }

    private static List<Video> artistVideos(int artistId) {
        List<Video> out = new ArrayList<>();
        StandInData d = ApiStandIn.data();
        for (Video v : d.videos) {
            if (d.features(v, artistId)) out.add(v);
        }
        return out;
    }

    /** What a category lists, from the table it names. */
    private static List<Object> members(Category c) {
        List<Object> out = new ArrayList<>();
        // A missing category or one without a table name has no members; the table name is matched
        // with case, and an unknown name also gives an empty list.
        if (c == null || c.tablename == null) return out;
        StandInData d = ApiStandIn.data();
        switch (c.tablename) {
            // Video members are the videos tagged with the category id, the same list the category
            // video calls use.
            case "Video":
                out.addAll(categoryVideos(c.id));
                break;
            case "Artist":
                for (Artist a : d.artists) if (a.categoryIds.contains(c.id)) out.add(a);
                break;
            case "Film":
                for (Film f : d.films) if (f.categoryIds.contains(c.id)) out.add(f);
                break;
            case "Genre":
                for (Named g : d.genres) if (g.categoryIds.contains(c.id)) out.add(g);
                break;
            case "Jukebox":
                for (Collection j : d.jukeboxes) if (j.categoryIds.contains(c.id)) out.add(j);
                break;
            case "Playlist":
                for (Collection p : d.playlists) if (p.categoryIds.contains(c.id)) out.add(p);
                break;
            case "Discussion":
                for (Discussion t : d.discussions) if (t.categoryIds.contains(c.id)) out.add(t);
                break;
            default:
                break;
        }
        return out;
    }

    private static ApiStandIn.User userByEmail(String email) {
        if (email == null) return null;
        // The first user whose email equals the trimmed argument, ignoring case, is returned;
        // users without an email are skipped.
        for (ApiStandIn.User u : ApiStandIn.state().users) {
            if (u.email != null && u.email.equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** True when no names are asked for, or the value (a comma-separated list) holds one of them. */
    private static boolean anyOf(List<String> wanted, String value) {
        // An empty wanted list accepts any value, null included, since Answers.names of null is an
        // empty list and no other path is taken.
        if (wanted.isEmpty()) return true;
        for (String have : Answers.names(value)) {
            for (String w : wanted) {
                if (have.equalsIgnoreCase(w)) return true;
            }
        }
        return false;
    }
}
