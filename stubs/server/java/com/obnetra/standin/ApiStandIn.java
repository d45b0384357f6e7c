/*
 * Stand-in for the app's outside servers, which cannot be reached here: the app's own API
 * (http://media-api.example/api/v1/sp/, http://media-api.example/api/ and
 * http://songs-portal.example/ObnetraAPI/api/v1/sp/, which Login and SignUp reach over https) with its
 * reward files and images, the push server
 * (http://push.example:82/api/Wine/), the YouTube Data API (https://www.googleapis.com/youtube/v3/)
 * with its thumbnails (https://i.ytimg.com/vi/) and Twitter's API as twitter4j calls it
 * (https://api.twitter.com/1.1/statuses/update.json).
 * It works over the data in api-data.json and the state the calls build up; every answer is
 * computed from the request.
 *
 * The app is not changed: start() sets the JVM's proxy properties so that http:// calls reach a
 * plain local server and https:// calls reach a local server that accepts CONNECT and then speaks
 * TLS with a certificate for the hosts in TLS_HOSTS, which the JVM trusts through
 * javax.net.ssl.trustStore (set here, before the app builds its first OkHttpClient); twitter4j,
 * which reads its own proxy settings, is pointed at the TLS server with twitter4j.http.proxyHost.
 */
package com.obnetra.standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class ApiStandIn {

    /** The https hosts the app calls; the local certificate names them all. */
    static final String[] TLS_HOSTS = {"www.googleapis.com", "api.twitter.com", "i.ytimg.com", "songs-portal.example"};

    private static final String TRUST_STORE_PASSWORD = "changeit";

    private static MockWebServer httpServer;
    private static MockWebServer tlsServer;
    private static StandInData data;
    private static State state;

    private ApiStandIn() {
    }

    /** A user account of the app's API (from the data file, or added by SignUp). */
    public static final class User {
        public final int id;
        public final String email;
        public final String password;
        public final String firstName;
        public final String lastName;
        public final String mobileNo;
        public final String location;
        public final String address;
        /** 1 = signed up with the form, 0 = through Facebook or Google+ */
        public final int signIn;
        public final int isActive;
        public final int isValidated;

        User(int id, String email, String password, String firstName, String lastName, String mobileNo,
             String location, String address, int signIn, int isActive, int isValidated) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            this.mobileNo = mobileNo;
            this.location = location;
            this.address = address;
            this.signIn = signIn;
            this.isActive = isActive;
            this.isValidated = isValidated;
        }
    }

    /** A device's push token with the device data the push server was sent (query name to value). */
    public static final class PushRegistration {
        public final String token;
        public final Map<String, String> deviceData;

        PushRegistration(String token, Map<String, String> deviceData) {
            this.token = token;
            this.deviceData = Collections.unmodifiableMap(deviceData);
        }
    }

    /** A status posted to Twitter. */
    public static final class Tweet {
        public final long id;
        public final String text;
        /** in Twitter's format, e.g. "Wed Aug 27 13:08:45 +0000 2008" */
        public final String createdAt;

        Tweet(long id, String text, String createdAt) {
            this.id = id;
            this.text = text;
            this.createdAt = createdAt;
        }
    }

    /** A YouTube channel subscription made with an OAuth access token. */
    public static final class Subscription {
        public final String id;
        public final String channelId;
        public final String accessToken;

        Subscription(String id, String channelId, String accessToken) {
            this.id = id;
            this.channelId = channelId;
            this.accessToken = accessToken;
        }
    }

    /** A reward the API handed to a user. */
    public static final class RewardGrant {
        public final int userId;
        public final int rewardId;
        /** "wallpaper" or "ringtone" */
        public final String kind;
        public final String url;

        RewardGrant(int userId, int rewardId, String kind, String url) {
            this.userId = userId;
            this.rewardId = rewardId;
            this.kind = kind;
            this.url = url;
        }
    }

    /** What the calls change; reset() rebuilds it from the data file. */
    static final class State {
        final List<User> users = new ArrayList<>();
        final List<PushRegistration> pushRegistrations = new ArrayList<>();
        final List<Tweet> tweets = new ArrayList<>();
        final List<Subscription> subscriptions = new ArrayList<>();
        /** YouTube id to count */
        final Map<String, Long> likes = new HashMap<>();
        final Map<String, Long> dislikes = new HashMap<>();
        /** access token + " " + YouTube id to "like" or "dislike" */
        final Map<String, String> ratings = new HashMap<>();
        final List<RewardGrant> rewardGrants = new ArrayList<>();

        State(StandInData data) {
            for (StandInData.UserRecord u : data.users) {
                users.add(new User(u.id, u.email, u.password, u.firstName, u.lastName, u.mobile, u.location,
                        u.address, u.signIn, u.active, u.validated));
            }
            for (StandInData.Video v : data.videos) {
                likes.put(v.youtubeid, v.likeCount);
                dislikes.put(v.youtubeid, v.dislikeCount);
            }
        }
    }

    /**
     * Starts the servers and points the JVM at them (proxy and trust-store properties). Idempotent;
     * call it before the app builds its first OkHttpClient.
     */
    public static synchronized void start() {
        if (httpServer != null) {
            return;
        }
        data = StandInData.load();
        state = new State(data);
        try {
            HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName(TLS_HOSTS[0]);
            for (String host : TLS_HOSTS) {
                builder.addSubjectAlternativeName(host);
            }
            HeldCertificate certificate = builder.build();
            trust(certificate);

            Dispatcher dispatcher = new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if ("CONNECT".equals(request.getMethod())) {
                        return new MockResponse();
                    }
                    HttpUrl url = requestedUrl(request);
                    synchronized (ApiStandIn.class) {
                        return route(request.getMethod(), url, request);
                    }
                }

                @Override
                public MockResponse peek() {
                    // the tunnel server switches to TLS after answering CONNECT; the plain one
                    // has no TLS and ignores it
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
            };
            MockWebServer tls = new MockWebServer();
            tls.setDispatcher(dispatcher);
            tls.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(),
                    true);
            // HTTP/1.1 keeps the Host header (HTTP/2 sends only :authority)
            tls.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            tls.start();
            MockWebServer http = new MockWebServer();
            http.setDispatcher(dispatcher);
            http.start();
            tlsServer = tls;
            httpServer = http;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot start the API stand-in", e);
        }
        System.setProperty("http.proxyHost", httpServer.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(httpServer.getPort()));
        System.setProperty("https.proxyHost", tlsServer.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(tlsServer.getPort()));
        // twitter4j takes its proxy from http.proxyHost for https too, unless twitter4j.http.proxyHost
        // is set; it must tunnel through the TLS server
        System.setProperty("twitter4j.http.proxyHost", tlsServer.getHostName());
        System.setProperty("twitter4j.http.proxyPort", String.valueOf(tlsServer.getPort()));
    }

    private static void trust(HeldCertificate certificate) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("api-stand-in", certificate.certificate());
        File dir = Files.createTempDirectory("api-stand-in").toFile();
        File file = new File(dir, "truststore.p12");
        dir.deleteOnExit();
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            keyStore.store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
    }

    /** Puts the users, ratings and other changed state back as the data file has them. */
    public static synchronized void reset() {
        if (data == null) {
            data = StandInData.load();
        }
        state = new State(data);
    }

    public static synchronized List<User> users() {
        return new ArrayList<>(state().users);
    }

    public static synchronized List<PushRegistration> pushRegistrations() {
        return new ArrayList<>(state().pushRegistrations);
    }

    public static synchronized List<Tweet> tweets() {
        return new ArrayList<>(state().tweets);
    }

    public static synchronized List<Subscription> subscriptions() {
        return new ArrayList<>(state().subscriptions);
    }

    public static synchronized List<RewardGrant> rewardGrants() {
        return new ArrayList<>(state().rewardGrants);
    }

    /** YouTube's like count of a video now (-1 for an unknown id). */
    public static synchronized long likeCount(String youtubeId) {
        Long n = state().likes.get(youtubeId);
        return n == null ? -1 : n;
    }

    /** YouTube's dislike count of a video now (-1 for an unknown id). */
    public static synchronized long dislikeCount(String youtubeId) {
        Long n = state().dislikes.get(youtubeId);
        return n == null ? -1 : n;
    }

    /** How the holder of accessToken has rated the video: "like", "dislike" or "none". */
    public static synchronized String rating(String accessToken, String youtubeId) {
        String r = state().ratings.get(accessToken + " " + youtubeId);
        return r == null ? "none" : r;
    }

    // for the answer classes (called with the class lock held)

    static State state() {
        if (state == null) {
            reset();
        }
        return state;
    }

    static StandInData data() {
        state();
        return data;
    }

    /** Rebuilds the app's URL: absolute form (plain HTTP through the proxy) or Host + path. */
    private static HttpUrl requestedUrl(RecordedRequest request) {
        String target = request.getRequestLine().split(" ")[1]; // getPath() makes an absolute URI "/"
        if (target.startsWith("http://") || target.startsWith("https://")) {
            return HttpUrl.parse(target);
        }
        String host = request.getHeader("Host");
        return HttpUrl.parse((request.getTlsVersion() != null ? "https://" : "http://") + host + target);
    }

    private static MockResponse route(String method, HttpUrl url, RecordedRequest request) {
        if (url == null) {
            return Answers.error(400, "Bad request target");
        }
        List<String> segments = new ArrayList<>();
        for (String s : url.pathSegments()) {
            if (!s.isEmpty()) segments.add(s);
        }
        String host = url.host();
        if (host.equals("media-api.example") && startsWith(segments, "api", "v1", "sp") && segments.size() == 4) {
            return AppApi.storedProcedure(method, segments.get(3), request);
        }
        if (host.equals("songs-portal.example") && startsWith(segments, "ObnetraAPI", "api", "v1", "sp")
                && segments.size() == 5) {
            // the calls that carry a password are taken over https only
            if (!url.isHttps() && segments.get(4).matches("(?i)Login|SignUp")) {
                return Answers.error(403, "Credentials are accepted over https only.");
            }
            return AppApi.storedProcedure(method, segments.get(4), request);
        }
        if (host.equals("media-api.example") && startsWith(segments, "api") && segments.size() == 2) {
            return AppApi.searchApi(method, segments.get(1), request);
        }
        if (host.equals("media-api.example") && startsWith(segments, "rewards") && segments.size() == 2) {
            return AppApi.rewardFile(method, segments.get(1));
        }
        if (host.equals("media-api.example") && startsWith(segments, "images")) {
            return AppApi.image(method, url);
        }
        if (host.equals("push.example") && startsWith(segments, "api", "Wine") && segments.size() == 3) {
            return AppApi.push(method, segments.get(2), url);
        }
        if (host.equals("www.googleapis.com") && startsWith(segments, "youtube", "v3")) {
            return YouTubeApi.answer(method, segments.subList(2, segments.size()), url, request);
        }
        if (host.equals("i.ytimg.com")) {
            return YouTubeApi.thumbnail(method, segments);
        }
        if (host.equals("api.twitter.com") && startsWith(segments, "1.1")) {
            return TwitterApi.answer(method, segments.subList(1, segments.size()), request);
        }
        return Answers.error(404, "No such resource: " + url);
    }

    private static boolean startsWith(List<String> segments, String... prefix) {
        if (segments.size() < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) {
            if (!segments.get(i).equalsIgnoreCase(prefix[i])) return false;
        }
        return true;
    }

    /** The query parameters of a URL, in order, first value of each. */
    static Map<String, String> query(HttpUrl url) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            out.put(name, url.queryParameter(name));
        }
        return out;
    }
}
