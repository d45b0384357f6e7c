/*
 * Part of the stand-in for the app's outside servers (ApiStandIn): the YouTube Data API v3 calls
 * the app makes (https://www.googleapis.com/youtube/v3/): search for videos related to a video,
 * videos (part=statistics), videos/rate and subscriptions (insert), over the stand-in's videos and
 * channel; and the videos' thumbnails (https://i.ytimg.com/vi/<youtubeid>/<name>.jpg).
 */
package com.obnetra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import com.obnetra.standin.StandInData.Video;

final class YouTubeApi {

    private YouTubeApi() {
    }

    static MockResponse answer(String method, List<String> path, HttpUrl url, RecordedRequest request) {
        String resource = String.join("/", path);
        switch (resource) {
            case "search":
                return "GET".equals(method) ? search(url) : Answers.methodNotAllowed(method);
            case "videos":
                return "GET".equals(method) ? videos(url) : Answers.methodNotAllowed(method);
            case "videos/rate":
                return "POST".equals(method) ? rate(url, request) : Answers.methodNotAllowed(method);
            case "subscriptions":
                return "POST".equals(method) ? subscribe(url, request) : Answers.methodNotAllowed(method);
            default:
                return error(404, "notFound", "Not Found");
        }
    }

    /** search?part=snippet&relatedToVideoId=...: videos sharing film, singers, composer, genre or actors. */
    private static MockResponse search(HttpUrl url) {
        // Any non-blank key passes here, while the real API rejects a key that is not valid.
        if (isBlank(url.queryParameter("key")) && accessToken(url, null) == null) {
            return error(403, "forbidden", "The request is missing a valid API key.");
        }
        StandInData d = ApiStandIn.data();
        StandInData.Channel channel = d.channels.get(0);
        String channelId = url.queryParameter("channelid") != null ? url.queryParameter("channelid")
                : url.queryParameter("channelId");
        Video seed = d.videoByYoutubeId(String.valueOf(url.queryParameter("relatedToVideoId")));
        List<Video> related = new ArrayList<>();
        Map<Video, Integer> score = new HashMap<>();
        if (seed != null && (channelId == null || channelId.equals(channel.id))) {
            for (Video v : d.videos) {
                if (v == seed) continue;
                int s = (v.filmId == seed.filmId ? 3 : 0) + (v.composerId == seed.composerId ? 1 : 0)
                        + (v.genreId == seed.genreId ? 1 : 0);
                for (int id : v.singerIds) s += seed.singerIds.contains(id) ? 2 : 0;
                for (int id : v.actorIds) s += seed.actorIds.contains(id) ? 1 : 0;
                if (s > 0) {
                    related.add(v);
                    score.put(v, s);
                }
            }
        }
        String order = url.queryParameter("order") == null ? "relevance" : url.queryParameter("order");
        Comparator<Video> byOrder;
        switch (order) {
            case "date":
                byOrder = Comparator.comparingInt((Video v) -> v.id).reversed();
                break;
            case "viewCount":
                byOrder = Comparator.comparingLong((Video v) -> v.viewCount).reversed();
                break;
            case "rating":
                byOrder = Comparator.comparingLong((Video v) -> ApiStandIn.state().likes.get(v.youtubeid)).reversed();
                break;
            case "title":
                byOrder = Comparator.comparing((Video v) -> v.name);
                break;
            default:
                byOrder = Comparator.comparingInt((Video v) -> score.get(v)).reversed().thenComparingInt(v -> v.id);
                break;
        }
        related.sort(byOrder);
        int max = Math.max(0, Math.min(50, Answers.toInt(url.queryParameter("maxResults"), 5)));
        JsonArray items = new JsonArray();
        for (Video v : related.subList(0, Math.min(max, related.size()))) {
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", v.youtubeid);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            item.addProperty("etag", etag("search" + v.youtubeid));
            item.add("id", id);
            item.add("snippet", snippet(v, channel));
            items.add(item);
        }
        // No nextPageToken is sent and pageToken is never read, so only the first page exists,
        // while the real API pages through longer result sets.
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", related.size());
        pageInfo.addProperty("resultsPerPage", max);
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "youtube#searchListResponse");
        answer.addProperty("etag", etag("search" + url.queryParameter("relatedToVideoId")));
        answer.addProperty("regionCode", "IN");
        answer.add("pageInfo", pageInfo);
        answer.add("items", items);
        return Answers.json(200, answer);
    }

    /** videos?part=statistics&id=a,b: the current counts (likes and dislikes change with rate). */
    private static MockResponse videos(HttpUrl url) {
        if (isBlank(url.queryParameter("key")) && accessToken(url, null) == null) {
            return error(403, "forbidden", "The request is missing a valid API key.");
        }
        String part = url.queryParameter("part");
        if (isBlank(part)) {
            return error(400, "required", "Required parameter: part");
        }
        StandInData d = ApiStandIn.data();
        ApiStandIn.State state = ApiStandIn.state();
        JsonArray items = new JsonArray();
        for (String youtubeId : Answers.names(url.queryParameter("id"))) {
            Video v = d.videoByYoutubeId(youtubeId);
            if (v == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#video");
            item.addProperty("etag", etag("video" + youtubeId + state.likes.get(youtubeId) + state.dislikes.get(youtubeId)));
            item.addProperty("id", youtubeId);
            if (part.contains("snippet")) {
                item.add("snippet", snippet(v, d.channels.get(0)));
            }
            if (part.contains("statistics")) {
                // the API sends the counts as strings
                JsonObject statistics = new JsonObject();
                statistics.addProperty("viewCount", String.valueOf(v.viewCount));
                statistics.addProperty("likeCount", String.valueOf(state.likes.get(youtubeId)));
                statistics.addProperty("dislikeCount", String.valueOf(state.dislikes.get(youtubeId)));
                statistics.addProperty("favoriteCount", "0");
                // The count is derived from the record's likeCount rather than real comments; e.g.
                // 4000 likes give "200".
                statistics.addProperty("commentCount", String.valueOf(v.likeCount / 20));
                item.add("statistics", statistics);
            }
            items.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", items.size());
        pageInfo.addProperty("resultsPerPage", items.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "youtube#videoListResponse");
        answer.addProperty("etag", etag("videos" + url.queryParameter("id")));
        answer.add("pageInfo", pageInfo);
        answer.add("items", items);
        return Answers.json(200, answer);
    }

    /** videos/rate?id=...&rating=like|dislike|none: one rating per account and video; 204. */
    private static MockResponse rate(HttpUrl url, RecordedRequest request) {
        // Any non-blank token is accepted and the token string itself serves as the account's
        // identity in the ratings map, while the real API checks the OAuth token with Google.
        String token = accessToken(url, request);
        if (token == null) {
            return error(401, "required", "Login Required");
        }
        String youtubeId = url.queryParameter("id");
        String rating = url.queryParameter("rating");
        if (isBlank(youtubeId) || isBlank(rating)) {
            return error(400, "required", "Required parameter: " + (isBlank(youtubeId) ? "id" : "rating"));
        }
        if (!rating.equals("like") && !rating.equals("dislike") && !rating.equals("none")) {
            return error(400, "invalidRating", "The request contained an unexpected value for the rating parameter.");
        }
        if (ApiStandIn.data().videoByYoutubeId(youtubeId) == null) {
            return error(404, "videoNotFound", "The video that you are trying to rate cannot be found.");
        }
        ApiStandIn.State state = ApiStandIn.state();
        String key = token + " " + youtubeId;
        String before = state.ratings.remove(key);
        if ("like".equals(before)) state.likes.put(youtubeId, state.likes.get(youtubeId) - 1);
        if ("dislike".equals(before)) state.dislikes.put(youtubeId, state.dislikes.get(youtubeId) - 1);
        if (rating.equals("like")) state.likes.put(youtubeId, state.likes.get(youtubeId) + 1);
        if (rating.equals("dislike")) state.dislikes.put(youtubeId, state.dislikes.get(youtubeId) + 1);
        if (!rating.equals("none")) state.ratings.put(key, rating);
        return new MockResponse().setResponseCode(204);
    }

    /** subscriptions?part=snippet with {"snippet":{"resourceId":{"kind":"youtube#channel","channelId":...}}}. */
    private static MockResponse subscribe(HttpUrl url, RecordedRequest request) {
        // The part query parameter is never read here, while the real API answers 400 when part is
        // missing; as with rate, any non-blank token is accepted.
        String token = accessToken(url, request);
        if (token == null) {
            return error(401, "required", "Login Required");
        }
        JsonObject body = Answers.bodyObject(request);
        JsonObject resourceId = Answers.object(Answers.object(body, "snippet"), "resourceId");
        String channelId = Answers.text(resourceId, "channelId");
        if (isBlank(channelId)) {
            return error(400, "subscriptionForbidden", "The subscription resource must name a channel to subscribe to.");
        }
        StandInData.Channel channel = ApiStandIn.data().channel(channelId);
        if (channel == null) {
            return error(404, "publisherNotFound", "The resource specified by the request's resourceId cannot be found.");
        }
        ApiStandIn.State state = ApiStandIn.state();
        for (ApiStandIn.Subscription s : state.subscriptions) {
            if (s.accessToken.equals(token) && s.channelId.equals(channelId)) {
                return error(400, "subscriptionDuplicate", "The subscription that you are trying to create already exists.");
            }
        }
        String id = etag("subscription " + token + " " + channelId).substring(0, 22);
        state.subscriptions.add(new ApiStandIn.Subscription(id, channelId, token));
        JsonObject snippet = new JsonObject();
        // A fixed time is sent, not the moment the subscription was made as the real API reports.
        snippet.addProperty("publishedAt", "2016-06-01T10:00:00.000Z");
        snippet.addProperty("title", channel.title);
        snippet.addProperty("description", channel.description);
        JsonObject subscribed = new JsonObject();
        subscribed.addProperty("kind", "youtube#channel");
        subscribed.addProperty("channelId", channelId);
        snippet.add("resourceId", subscribed);
        snippet.addProperty("channelId", "UC" + etag("channel " + token).substring(0, 22));
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "youtube#subscription");
        answer.addProperty("etag", etag(id));
        answer.addProperty("id", id);
        answer.add("snippet", snippet);
        return Answers.json(200, answer);
    }

    private static JsonObject snippet(Video v, StandInData.Channel channel) {
        StandInData d = ApiStandIn.data();
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("default", thumb(v, "default", 120, 90));
        thumbnails.add("medium", thumb(v, "mqdefault", 320, 180));
        thumbnails.add("high", thumb(v, "hqdefault", 480, 360));
        JsonObject snippet = new JsonObject();
        snippet.addProperty("publishedAt", String.format(Locale.ROOT, "2015-%02d-%02dT10:00:00.000Z",
                1 + v.id % 12, 1 + v.id % 28));
        snippet.addProperty("channelId", channel.id);
        snippet.addProperty("title", v.name + " - " + d.filmName(v));
        snippet.addProperty("description", d.filmName(v) + " (" + d.year(v) + "). Singer: " + d.singers(v)
                + ". Music: " + d.composer(v) + ".");
        snippet.add("thumbnails", thumbnails);
        snippet.addProperty("channelTitle", channel.title);
        snippet.addProperty("liveBroadcastContent", "none");
        return snippet;
    }

    /**
     * GET i.ytimg.com/vi/<youtubeid>/<name>.jpg: a JPEG of the size YouTube gives that name, in a colour
     * made from the video's id, for the videos in the data.
     */
    static MockResponse thumbnail(String method, List<String> path) {
        if (!"GET".equals(method)) {
            return Answers.methodNotAllowed(method);
        }
        Video video = null;
        if (path.size() == 3 && path.get(0).equals("vi")) {
            for (Video v : ApiStandIn.data().videos) {
                if (v.youtubeid.equals(path.get(1))) video = v;
            }
        }
        int[] size = video == null ? null : THUMBNAIL_SIZES.get(path.get(2));
        if (size == null) {
            return Answers.error(404, "No such thumbnail: " + String.join("/", path));
        }
        // The image is one solid colour from the video's id, not a frame of the video as YouTube
        // serves.
        return Answers.solidImage(size[0], size[1], video.youtubeid, "jpg");
    }

    private static final Map<String, int[]> THUMBNAIL_SIZES = new HashMap<>();

    static {
        THUMBNAIL_SIZES.put("default.jpg", new int[] {120, 90});
        THUMBNAIL_SIZES.put("mqdefault.jpg", new int[] {320, 180});
        THUMBNAIL_SIZES.put("hqdefault.jpg", new int[] {480, 360});
        THUMBNAIL_SIZES.put("sddefault.jpg", new int[] {640, 480});
        THUMBNAIL_SIZES.put("maxresdefault.jpg", new int[] {1280, 720});
    }

    private static JsonObject thumb(Video v, String name, int width, int height) {
        JsonObject o = new JsonObject();
        o.addProperty("url", "https://i.ytimg.com/vi/" + v.youtubeid + "/" + name + ".jpg");
        o.addProperty("width", width);
        o.addProperty("height", height);
        return o;
    }

    /** The OAuth token from access_token or an "Authorization: Bearer" header; null when none. */
    private static String accessToken(HttpUrl url, RecordedRequest request) {
        String token = url.queryParameter("access_token");
        if (isBlank(token) && request != null) {
            String header = request.getHeader("Authorization");
            if (header != null && header.startsWith("Bearer ")) token = header.substring(7).trim();
        }
        return isBlank(token) ? null : token;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static MockResponse error(int code, String reason, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("domain", code == 401 ? "global" : "youtube.api");
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.add("errors", errors);
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return Answers.json(code, answer);
    }

    /** A stable opaque tag for a resource. */
    private static String etag(String of) {
        return String.format(Locale.ROOT, "%08x%08x%08x", of.hashCode(), (of + "#").hashCode(), (of + "##").hashCode());
    }
}
