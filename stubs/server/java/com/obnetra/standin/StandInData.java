/*
 * Part of the stand-in for the app's outside servers (ApiStandIn): the records of its data file
 * (api-data.json beside this class on the test class path) and the lookups the answers need. The
 * records keep the server's own relations (categoryIds, filmId, singerIds, videoIds ...); the
 * answers turn them into the JSON the app's entity classes read.
 */
package com.obnetra.standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class StandInData {

    static final class Category {
        int id;
        String name;
        String image;
        String tablename;
        String apiurl;
        String isrightarea;
        String vernacularname;
        String Type;
        String purpose;
    }

    static final class Artist {
        int id;
        String name;
        String image;
        boolean singer;
        boolean composer;
        boolean lyricist;
        boolean actor;
        int displayorder;
        /** shown on Home ("Meri Pasand") until the user picks favourites */
        boolean defined;
        List<Integer> categoryIds = new ArrayList<>();
    }

    static final class Film {
        int id;
        String name;
        String image;
        int year;
        String director;
        int printId;
        List<Integer> categoryIds = new ArrayList<>();
    }

    /** genres and prints */
    static final class Named {
        int id;
        String name;
        String image;
        List<Integer> categoryIds = new ArrayList<>();
    }

    /** jukeboxes (name), campaigns (title) and server playlists (listtitle) */
    static final class Collection {
        int id;
        String name;
        String title;
        String listtitle;
        String image;
        List<Integer> videoIds = new ArrayList<>();
        List<Integer> categoryIds = new ArrayList<>();
    }

    static final class Discussion {
        int id;
        String title;
        String description;
        String image;
        String date;
        String url;
        List<Integer> categoryIds = new ArrayList<>();
    }

    static final class Video {
        int id;
        String name;
        String youtubeid;
        String image;
        String videourl;
        int filmId;
        List<Integer> singerIds = new ArrayList<>();
        int composerId;
        List<Integer> actorIds = new ArrayList<>();
        int genreId;
        List<Integer> categoryIds = new ArrayList<>();
        String artistpicktitle;
        long likeCount;
        long dislikeCount;
        long viewCount;
        String trivia;
        String goofs;
        String funFacts;
        String awards;
    }

    static final class UserRecord {
        int id;
        String firstName;
        String lastName;
        String email;
        String password;
        String mobile;
        String location;
        String address;
        int signIn;
        int active;
        int validated;
    }

    static final class Reward {
        int id;
        /** "wallpaper" or "ringtone", the values the app sends as RewardsSP.Reward */
        String kind;
        String name;
        String description;
        String file;
        String color;
        int toneHz;
    }

    static final class Channel {
        String id;
        String title;
        String description;
    }

    static final class TwitterAccount {
        long id;
        String screen_name;
        String name;
    }

    int pageSize;
    String rewardFilesBase;
    List<Category> categories = new ArrayList<>();
    List<Named> prints = new ArrayList<>();
    List<Artist> artists = new ArrayList<>();
    List<Film> films = new ArrayList<>();
    List<Named> genres = new ArrayList<>();
    List<Collection> jukeboxes = new ArrayList<>();
    List<Collection> campaigns = new ArrayList<>();
    List<Collection> playlists = new ArrayList<>();
    List<Discussion> discussions = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<UserRecord> users = new ArrayList<>();
    List<Reward> rewards = new ArrayList<>();
    List<Channel> channels = new ArrayList<>();
    TwitterAccount twitterAccount;

    static StandInData load() {
        InputStream in = StandInData.class.getResourceAsStream("api-data.json");
        if (in == null) {
            throw new IllegalStateException("api-data.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, StandInData.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The image URLs the records name. */
    Set<String> images() {
        Set<String> out = new LinkedHashSet<>();
        for (Category c : categories) out.add(c.image);
        for (Artist a : artists) out.add(a.image);
        for (Film f : films) out.add(f.image);
        for (Named g : genres) out.add(g.image);
        for (Named p : prints) out.add(p.image);
        for (List<Collection> list : Arrays.asList(jukeboxes, campaigns, playlists)) {
            for (Collection c : list) out.add(c.image);
        }
        for (Discussion d : discussions) out.add(d.image);
        return out;
    }

    Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) return c;
        }
        return null;
    }

    Artist artist(int id) {
        for (Artist a : artists) {
            if (a.id == id) return a;
        }
        return null;
    }

    Film film(int id) {
        for (Film f : films) {
            if (f.id == id) return f;
        }
        return null;
    }

    Named genre(int id) {
        for (Named g : genres) {
            if (g.id == id) return g;
        }
        return null;
    }

    Named print(int id) {
        for (Named p : prints) {
            if (p.id == id) return p;
        }
        return null;
    }

    Video video(int id) {
        for (Video v : videos) {
            if (v.id == id) return v;
        }
        return null;
    }

    Video videoByYoutubeId(String youtubeId) {
        for (Video v : videos) {
            if (v.youtubeid.equals(youtubeId)) return v;
        }
        return null;
    }

    Channel channel(String id) {
        for (Channel c : channels) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    static Collection byId(List<Collection> list, int id) {
        for (Collection c : list) {
            if (c.id == id) return c;
        }
        return null;
    }

    /** The videos a collection names, in its order. */
    List<Video> videosOf(Collection c) {
        List<Video> out = new ArrayList<>();
        if (c == null) return out;
        for (int id : c.videoIds) {
            Video v = video(id);
            if (v != null) out.add(v);
        }
        return out;
    }

    // names derived from a video's relations

    String filmName(Video v) {
        Film f = film(v.filmId);
        return f == null ? "" : f.name;
    }

    int year(Video v) {
        Film f = film(v.filmId);
        return f == null ? 0 : f.year;
    }

    String singers(Video v) {
        return names(v.singerIds);
    }

    String composer(Video v) {
        return names(Collections.singletonList(v.composerId));
    }

    /** the actors the song is picturised on */
    String actors(Video v) {
        return names(v.actorIds);
    }

    /** everyone picturised in any song of the video's film */
    String filmStarCast(Video v) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Video other : videos) {
            if (other.filmId == v.filmId) ids.addAll(other.actorIds);
        }
        return names(new ArrayList<>(ids));
    }

    String genreName(Video v) {
        Named g = genre(v.genreId);
        return g == null ? "" : g.name;
    }

    String printName(Video v) {
        Film f = film(v.filmId);
        Named p = f == null ? null : print(f.printId);
        return p == null ? "" : p.name;
    }

    private String names(List<Integer> artistIds) {
        StringBuilder sb = new StringBuilder();
        for (int id : artistIds) {
            Artist a = artist(id);
            if (a == null) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(a.name);
        }
        return sb.toString();
    }

    boolean features(Video v, int artistId) {
        return v.singerIds.contains(artistId) || v.composerId == artistId || v.actorIds.contains(artistId);
    }
}
