/*
 * Stands in for the app's API server (the base URL in networks/providers/NetworkModule), which
 * cannot be had here. Plain HTTP on a loopback port, state in memory; every answer is computed from
 * what the app (and other accounts) sent. Written from the app's callers: the paths of
 * networks/enums/APIType, the bodies the view models build, and the JSON the models,
 * networks/trash/Response* and networks/gson converters read. State changes are pushed to the
 * accounts' private channels through PubNubServer in the shape networks/PushMessageHandler reads.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    static final String PHOTO = "PHOTO_NOT_COMPLETED", PROFILE = "PROFILE_NOT_COMPLETED",
            VOICE = "VOICE_NOT_COMPLETED", SCREENING = "SCREEN_IN_PROGRESS", FAILED = "SCREEN_FAILURE",
            PASSED = "SCREEN_SUCCESS", MEMBER = "IN_MEMBERSHIP";
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    // ---- state ----
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // access token -> uid
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, TodaySet> todaySets = new LinkedHashMap<>();
    final Map<String, Match> matches = new LinkedHashMap<>();
    final Map<String, Chatroom> chatrooms = new LinkedHashMap<>();
    final Map<String, JsonObject> actions = new LinkedHashMap<>();
    final Map<String, String> cardStatuses = new LinkedHashMap<>();
    final Map<String, String> usedReceipts = new HashMap<>();    // purchase token -> uid
    final List<JsonObject> reports = new ArrayList<>();
    final java.util.Set<String> revokedFacebookTokens = new java.util.HashSet<>();
    final List<String> requests = new ArrayList<>();              // "METHOD path?query" in arrival order
    private String latestVersion, minimumVersion;
    private int ratingsNeeded = 5, rateQuota = 20, startingCoins = 0;
    private List<String> tipCountries = Collections.singletonList("global");
    private float passScore = 3.0f;
    private long seq;
    private final SecureRandom random = new SecureRandom();
    private final PubNubServer pubnub;
    private HttpServer server;
    private int port; // kept, so that a stop and a later start answer on the same address
    private LenientFront front; // the address the app is given; passes requests on to server
    private ExecutorService executor;

    public ApiServer(PubNubServer pubnub) {
        this.pubnub = pubnub;
        action("BUY", "coins_1000", 0, 1000, 0, "IN");
        action("BUY", "coins_2000", 0, 2000, 200, "IN");
        action("BUY", "coins_3000", 0, 3000, 450, "IN");
        action("BUY", "coins_4000", 0, 4000, 800, "IN");
        action("BUY", "subscription_1002", 0, 0, 0, "IN");
        action("BUY", "super_pass", 0, 0, 0, "IN");
        action("USE", "LIKE", 50, 0, 0, "OUT");
        action("USE", "SELECT_TODAY_CARD", 0, 0, 0, "OUT");
        action("USE", "OPEN_TODAY_CARD", 30, 0, 0, "OUT");
        action("USE", "GET_MORE_TODAY_CARDS", 40, 0, 0, "OUT");
        action("USE", "OPEN_LOCKED_CARD", 30, 0, 0, "OUT");
        action("USE", "OPEN_CHATROOM", 100, 0, 0, "OUT");
        action("USE", "UNLOCK_MATCH_AND_OPEN_CHATROOM", 150, 0, 0, "OUT");
        action("USE", "REFRESH_EXPIRED", 20, 0, 0, "OUT");
        cardStatuses.put("TODAY", "Today's cards");
        cardStatuses.put("LIKED_ME", "Liked me");
        cardStatuses.put("I_LIKED", "I liked");
        cardStatuses.put("MATCHED", "Matched");
    }

    // ---- Java API for runs and tests ----

    public synchronized ApiServer start() throws IOException {
        if (server != null) return this;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-api");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        front = LenientFront.start(port, server.getAddress().getPort());
        port = front.port();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            front.stop();
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The base URL the app's Retrofit takes (ends with /api/). */
    public String url() {
        return "http://127.0.0.1:" + port + "/api/";
    }

    /** Versions for the startup answer: below minimum is REQUIRED, below latest NOT_REQUIRED. */
    public synchronized void setVersionInfo(String latest, String minimum) {
        latestVersion = latest;
        minimumVersion = minimum;
    }

    /** Adds or replaces an action (type BUY or USE) with its gem amount / standalone / bonus. */
    public synchronized void setAction(String type, String name, int amount, int standalone, int bonus) {
        action(type, name, amount, standalone, bonus, type.equals("BUY") ? "IN" : "OUT");
    }

    public synchronized void setCardStatus(String statusName, String displayName) {
        cardStatuses.put(statusName, displayName);
    }

    /** Ratings a screening needs, and the average it must reach to pass. */
    public synchronized void setScreenRule(int ratingsNeeded, float passScore) {
        this.ratingsNeeded = ratingsNeeded;
        this.passScore = passScore;
    }

    /** Countries (upper-case codes) that have their own screening tips and failure popup; "global" serves the rest. */
    public synchronized void setTipCountries(String... codes) {
        tipCountries = new ArrayList<>(java.util.Arrays.asList(codes));
    }

    /** Ratings a member without subscription may give in 12 hours. */
    public synchronized void setRateQuota(int ratings) {
        rateQuota = ratings;
    }

    public synchronized void setStartingCoins(int coins) {
        startingCoins = coins;
    }

    /**
     * Adds another account (as if it had signed up elsewhere): gender "M"/"F", birthday
     * yyyy-MM-dd, a client status, a number of photos and whether it has a voice. Returns its uid.
     * An account in the photo or profile step has not sent its profile yet (UPDATE_PROFILE).
     */
    public synchronized String addAccount(String nickname, String gender, String birthday, String status,
                                          int photos, boolean voice) {
        Account a = newAccount("seed-" + nickname + "-" + (++seq));
        a.profile = Json.obj("nickname", nickname, "gender", gender, "birthday", birthday, "height", 170,
                "education", "", "occupation", "", "interests", new JsonArray());
        a.profileDone = !status.equals(PHOTO) && !status.equals(PROFILE);
        for (int i = 0; i < photos; i++) addPhoto(a, ("photo of " + nickname + " " + i).getBytes(), "image/jpeg");
        if (voice) {
            a.hasVoice = true;
            a.voiceFile = url() + "media/voices/" + a.uid + ".m4a";
            a.voiceBytes = new byte[0];
        }
        a.status = status;
        if (status.equals(SCREENING)) a.screenStartedAt = new Date();
        return a.uid;
    }

    public synchronized String accessTokenOf(String uid) {
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(uid)) return e.getKey();
        String token = newToken();
        tokens.put(token, uid);
        return token;
    }

    public synchronized String uidOfFacebookToken(String facebookToken) {
        for (Account a : accounts.values()) if (facebookToken.equals(a.facebookToken)) return a.uid;
        return null;
    }

    /** Links a Facebook account (its token) to an account, as its earlier sign-in with Facebook had. */
    public synchronized void linkFacebook(String uid, String facebookToken) {
        account(uid).facebookToken = facebookToken;
    }

    /** Facebook no longer accepts this token (revoked or expired): the token exchange refuses it. */
    public synchronized void revokeFacebookToken(String facebookToken) {
        revokedFacebookTokens.add(facebookToken);
    }

    public synchronized void setCoins(String uid, int coins) {
        Account a = account(uid);
        a.coins = coins;
        pushTransaction(a, null);
    }

    /** Moves an account to a client status (as its screening or the admins would). */
    public synchronized void setStatus(String uid, String status) {
        setStatus(account(uid), status);
    }

    /** Whether an access token still signs an active account in (false after logout or deactivation). */
    public synchronized boolean isSignedIn(String accessToken) {
        String uid = tokens.get(accessToken);
        return uid != null && accounts.containsKey(uid) && !accounts.get(uid).deactivated;
    }

    /** The push token the account's device sent last (header Fcm-Token), null if none yet. */
    public synchronized String fcmTokenOf(String uid) {
        return account(uid).fcmToken;
    }

    public synchronized int coinsOf(String uid) {
        return account(uid).coins;
    }

    public synchronized String statusOf(String uid) {
        return account(uid).status;
    }

    /** The account's user JSON as the app would get it from GET users/. */
    public synchronized JsonObject userOf(String uid) {
        return userJson(account(uid), true);
    }

    /** Another account rates a screening account (same as POST rates/). */
    public synchronized void rate(String raterUid, String rateeUid, int score) {
        rate(account(raterUid), Json.obj("ratee_uid", rateeUid, "score", score));
    }

    /** Another account likes an account (as POST users/<uid>/likes/, but without gem cost). */
    public synchronized void like(String fromUid, String toUid) {
        like(account(fromUid), Json.obj("user_uid", toUid), true);
    }

    /** Another account writes in a chatroom it is in. */
    public synchronized void sendMessage(String fromUid, String chatroomUid, String content) {
        postMessage(account(fromUid), chatroom(chatroomUid), content);
    }

    /** Chatroom uids an account is in. */
    public synchronized List<String> chatroomsOf(String uid) {
        List<String> result = new ArrayList<>();
        for (Chatroom c : chatrooms.values()) if (c.has(uid)) result.add(c.uid);
        return result;
    }

    /** An account opens the chatroom of its match with another (as POST users/<uid>/chatrooms/, paying the gems). */
    public synchronized String openChatroom(String uid, String partnerUid) {
        for (Match m : matches.values())
            if ((m.a.equals(uid) && m.b.equals(partnerUid)) || (m.b.equals(uid) && m.a.equals(partnerUid)))
                return openChatroom(account(uid), m, "OPEN_CHATROOM").getAsJsonObject().getAsJsonObject("chatroom").get("uid").getAsString();
        throw new ApiError(404, 1004, "The match does not exist.");
    }

    /** An account leaves a chatroom (as DELETE users/<uid>/chatrooms/<room>/). */
    public synchronized void leaveChatroom(String uid, String chatroomUid) {
        exitChatroom(account(uid), chatroomUid);
    }

    /** Lets time pass for the matches and chatrooms made so far: they were made this much earlier. */
    public synchronized void backdate(long millis) {
        for (Match m : matches.values()) m.created = new Date(m.created.getTime() - millis);
        for (Chatroom c : chatrooms.values()) c.created = new Date(c.created.getTime() - millis);
    }

    /** The contents of a chatroom's messages, oldest first. */
    public synchronized List<String> messagesOf(String chatroomUid) {
        List<String> result = new ArrayList<>();
        for (JsonObject m : chatroom(chatroomUid).messages) result.add(Json.str(m, "content"));
        return result;
    }

    /** The account's last reported location as "latitude,longitude" (as sent), or null. */
    public synchronized String locationOf(String uid) {
        Account a = account(uid);
        return a.latitude == null ? null : a.latitude + "," + a.longitude;
    }

    /** When the owner's card of the partner disappears from the owner's archive (cards expire unless kept up). */
    public synchronized void setDisappearsAt(String ownerUid, String partnerUid, Date when) {
        cardFor(account(ownerUid), account(partnerUid)).disappearsAt = when;
    }

    /** Starts or ends an account's subscription (as a subscription receipt, or its lapse, would). */
    public synchronized void setSubscribed(String uid, boolean subscribed) {
        account(uid).subscribed = subscribed;
    }

    /** Deactivates every account so far (as if each had left), so that a test meets only the accounts it adds. */
    public synchronized void deactivateAll() {
        for (Account a : accounts.values()) a.deactivated = true;
        tokens.clear();
    }

    /** Publishes any payload on an account's private channel (e.g. {"alert":{..}} or {"toast":{..}}). */
    public synchronized void publish(String uid, JsonObject payload) {
        push(account(uid), payload);
    }

    // ---- model ----

    static final class Photo {
        String uid, publicId, contentType;
        int order;
        byte[] bytes;
    }

    static final class Account {
        String fcmToken;
        String uid, facebookToken, email, status = PHOTO, referenceCode, activatedCode, voiceFile;
        int coins, trial = 1;
        boolean subscribed, deactivated, hasVoice, voiceSkipped, profileDone;
        JsonObject profile = new JsonObject();
        List<Photo> photos = new ArrayList<>();
        byte[] voiceBytes;
        long voiceDuration, likesPerformed, likesReceived, openChatPerformed, openedChats;
        String latitude, longitude;
        Date screenStartedAt, lastActive;
        final Map<String, Integer> ratingsReceived = new LinkedHashMap<>();
        final List<Date> ratingsGiven = new ArrayList<>();
        final List<String> rated = new ArrayList<>();

        String gender() {
            return Json.str(profile, "gender");
        }

        String privateChannel() {
            return "private." + uid;
        }
    }

    static final class Card {
        String uid, owner, partner, status, like = "none", todaySet;
        boolean locked, deleted, picked, activated;
        Date created = new Date(), disappearsAt;
        JsonObject impression;
    }

    static final class TodaySet {
        String uid, owner;
        Date visibleFrom, until;
        List<String> cards = new ArrayList<>();
    }

    static final class Match {
        String uid, a, b, chatroom;
        Date created = new Date(), touched = new Date();

        String other(String uid) {
            return uid.equals(a) ? b : a;
        }
    }

    static final class Chatroom {
        String uid, opener, partner, refundStatus = "NORMAL";
        int paid;
        Date created = new Date(), touched = new Date();
        final Map<String, Boolean> exited = new HashMap<>();
        final List<JsonObject> messages = new ArrayList<>();

        boolean has(String uid) {
            return uid.equals(opener) || uid.equals(partner);
        }

        String other(String uid) {
            return uid.equals(opener) ? partner : opener;
        }
    }

    /** An answer other than 2xx, in the form networks/ErrorResponse reads. */
    static final class ApiError extends RuntimeException {
        final int status, code;
        final JsonArray errors = new JsonArray();

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        ApiError field(String object, String message) {
            errors.add(Json.obj("object", object, "message", message));
            return this;
        }
    }

    // ---- HTTP ----

    private static final class Request {
        String method, rest;
        Map<String, String> query;
        String body;
        byte[] raw;
        String contentType;
        String fcmToken;
        int logIndex = -1;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String json;
        byte[] media = null;
        String mediaType = null;
        Request r = new Request();
        try {
            r.method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            r.query = PubNubServer.query(exchange.getRequestURI().getRawQuery());
            r.raw = readAll(exchange.getRequestBody());
            r.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            r.fcmToken = exchange.getRequestHeaders().getFirst("Fcm-Token");
            r.body = new String(r.raw, "UTF-8");
            if (!path.startsWith("/api/")) {
                synchronized (this) {
                    r.logIndex = requests.size();
                    requests.add(r.method + " " + path);
                }
                throw new ApiError(404, 404, "Not found.");
            }
            r.rest = URLDecoder.decode(path.substring(5), "UTF-8").replaceAll("/+$", "");
            if (r.rest.startsWith("media/")) {
                Object[] m = media(r.rest);
                media = (byte[]) m[0];
                mediaType = (String) m[1];
                json = null;
            } else {
                JsonElement answer = route(r, exchange.getRequestHeaders().getFirst("Authorization"));
                json = answer == null ? null : answer.toString();
                if (json == null) status = 204;
            }
        } catch (ApiError e) {
            status = e.status;
            synchronized (this) {
                if (r.logIndex >= 0) requests.set(r.logIndex, requests.get(r.logIndex) + " -> " + e.status + "/" + e.code);
            }
            JsonObject body = Json.obj("code", e.code, "message", e.getMessage());
            if (e.errors.size() > 0) body.add("errors", e.errors);
            json = body.toString();
        } catch (Exception e) {
            status = 500;
            json = Json.obj("code", 500, "message", String.valueOf(e)).toString();
        }
        if (media != null) {
            exchange.getResponseHeaders().set("Content-Type", mediaType);
            exchange.sendResponseHeaders(200, media.length == 0 ? -1 : media.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(media);
            }
        } else if (status == 204) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        } else {
            PubNubServer.send(exchange, status, json);
        }
    }

    private synchronized Object[] media(String rest) {
        String[] s = rest.split("/");
        if (s.length == 3 && s[1].equals("voices")) {
            Account a = accounts.get(s[2].replace(".m4a", ""));
            if (a != null && a.voiceBytes != null) return new Object[]{a.voiceBytes, "audio/mp4"};
        }
        if (s.length >= 3 && s[1].equals("photos")) {
            String publicId = rest.substring("media/photos/".length());
            for (Account a : accounts.values())
                for (Photo p : a.photos) if (p.publicId.equals(publicId)) return new Object[]{p.bytes, p.contentType};
        }
        throw new ApiError(404, 404, "Not found.");
    }

    private Matcher m;

    private boolean is(Request r, String method, String pattern) {
        if (!r.method.equals(method)) return false;
        m = Pattern.compile(pattern).matcher(r.rest);
        return m.matches();
    }

    private synchronized JsonElement route(Request r, String authorization) {
        r.logIndex = requests.size();
        requests.add(r.method + " " + r.rest + (r.query.isEmpty() ? "" : "?" + r.query));
        JsonObject body = Json.parse(r.body);
        if (is(r, "POST", "auth/convert-token")) return convertToken(body);
        if (!r.rest.startsWith("v1.6/")) throw new ApiError(404, 404, "Not found.");
        r.rest = r.rest.substring(5);
        if (is(r, "GET", "startup")) return startup(r.query);

        Account me = authenticate(authorization);
        me.lastActive = new Date();
        if (r.fcmToken != null) me.fcmToken = r.fcmToken;
        if (is(r, "GET", "users")) return Json.obj("user", userJson(me, true));
        if (is(r, "POST", "users")) return updateProfile(me, body, true);
        if (is(r, "PUT", "users")) return updateProfile(me, body, false);
        if (is(r, "GET", "users/validations/nickname/(.*)")) return checkNickname(me, m.group(1));
        if (is(r, "POST", "users/validations/profile")) {
            validateProfile(me, body, true);
            return null;
        }
        if (is(r, "PUT", "reference_codes/([^/]+)/activate")) return activateCode(me, m.group(1));
        if (is(r, "GET", "voice_features")) return voiceSamples(me);
        if (is(r, "POST", "voices")) return createVoice(me, r);
        if (is(r, "PUT", "voices/skip")) return voiceStep(me, true);
        if (is(r, "PUT", "voices/cancel")) return voiceStep(me, false);
        if (is(r, "GET", "active_check")) return null;
        if (is(r, "GET", "actions")) return Json.obj("actions", actionList(r.query.get("action_type")));
        if (is(r, "POST", "receipts")) return receipt(me, body);
        if (is(r, "GET", "rates")) return ratingList(me, Json.parseDate(r.query.get("screen_started_at")));
        if (is(r, "POST", "rates")) return Json.obj("user", userJson(rate(me, body), false));
        if (is(r, "POST", "impressions")) return impression(me, body);
        if (is(r, "POST", "reports")) return report(me, body);
        if (is(r, "DELETE", "tokens/([^/]+)")) return logout(me, m.group(1));
        if (is(r, "PUT", "users/([^/]+)")) return deactivate(me, authorization, m.group(1), body);
        if (is(r, "GET", "users/([^/]+)")) return Json.obj("card", cardJson(cardFor(me, account(m.group(1))), false));
        if (!r.rest.startsWith("users/" + me.uid + "/")) {
            if (r.rest.startsWith("users/")) throw new ApiError(403, 1001, "You do not have permission to perform this action.");
            throw new ApiError(404, 404, "Not found.");
        }
        r.rest = r.rest.substring(("users/" + me.uid + "/").length());
        if (is(r, "POST", "photos")) return addOrChangePhoto(me, r, null);
        if (is(r, "PUT", "photos/([^/]+)")) return addOrChangePhoto(me, r, m.group(1));
        if (is(r, "PUT", "photos")) return switchPhotos(me, body);
        if (is(r, "DELETE", "photos/([^/]+)")) return removePhoto(me, m.group(1));
        if (is(r, "PUT", "status")) return updateStatus(me);
        if (is(r, "GET", "screens")) return Json.obj("screen", screenJson(me));
        if (is(r, "GET", "cards/suggested_for_you")) return suggested(me);
        if (is(r, "POST", "memberships")) return membership(me);
        if (is(r, "POST", "locations")) return location(me, body);
        if (is(r, "GET", "cards/today_cards")) return todayList(me);
        if (is(r, "POST", "cards/today_cards")) return moreToday(me, body);
        if (is(r, "PUT", "cards/today_cards/([^/]+)")) return openToday(me, m.group(1), body);
        if (is(r, "GET", "cards")) return archive(me, r.query);
        if (is(r, "DELETE", "cards")) return deleteArchive(me, r.query);
        if (is(r, "PUT", "cards/([^/]+)")) return openArchive(me, m.group(1), body);
        if (is(r, "DELETE", "cards/([^/]+)")) return deleteCard(me, m.group(1));
        if (is(r, "POST", "likes")) return like(me, body, false);
        if (is(r, "GET", "matches")) return matchList(me, r.query);
        if (is(r, "PUT", "matches_detail/([^/]+)")) return unlockMatch(me, m.group(1));
        if (is(r, "GET", "chatrooms")) return chatroomList(me, r.query);
        if (is(r, "POST", "chatrooms")) return createChatroom(me, body, r.query);
        if (is(r, "DELETE", "chatrooms/([^/]+)")) return exitChatroom(me, m.group(1));
        if (is(r, "PUT", "chatrooms/([^/]+)")) return refund(me, m.group(1), body);
        if (is(r, "GET", "chatrooms/([^/]+)/messages")) return messages(me, m.group(1), r.query);
        if (is(r, "POST", "chatrooms/([^/]+)/messages")) {
            Chatroom c = chatroomOf(me, m.group(1));
            return Json.obj("message", postMessage(me, c, Json.str(body, "content")));
        }
        throw new ApiError(404, 404, "Not found.");
    }

    private Account authenticate(String authorization) {
        String[] parts = authorization == null ? new String[0] : authorization.trim().split("\\s+");
        String uid = parts.length == 2 ? tokens.get(parts[1]) : null;
        Account a = uid == null ? null : accounts.get(uid);
        if (a == null || a.deactivated) throw new ApiError(401, 1001, "Authentication credentials were not provided.");
        return a;
    }

    // ---- session ----

    private JsonElement convertToken(JsonObject body) {
        String token = Json.str(body, "token");
        if (!"convert_token".equals(Json.str(body, "grant_type")) || !"facebook".equals(Json.str(body, "backend"))
                || token == null || token.isEmpty() || Json.str(body, "client_id") == null)
            throw new ApiError(400, 1000, "Invalid credentials given.").field("token", "A Facebook token is required.");
        if (revokedFacebookTokens.contains(token))
            throw new ApiError(400, 1000, "Invalid credentials given.").field("token", "Facebook did not accept the token.");
        String uid = uidOfFacebookToken(token);
        Account a = uid == null ? null : accounts.get(uid);
        if (a == null || a.deactivated) {
            a = newAccount("fb-" + token);
            a.facebookToken = token;
        }
        String access = newToken();
        tokens.put(access, a.uid);
        return Json.obj("access_token", access, "token_type", "Bearer", "expires_in", 36000,
                "refresh_token", newToken(), "scope", "read write");
    }

    private JsonElement logout(Account me, String token) {
        if (!me.uid.equals(tokens.get(token))) throw new ApiError(403, 1001, "This token is not yours.");
        tokens.remove(token);
        return null;
    }

    private JsonElement deactivate(Account me, String authorization, String target, JsonObject body) {
        boolean mine = target.equals(me.uid) || me.uid.equals(tokens.get(target));
        if (!mine) throw new ApiError(403, 1001, "You do not have permission to perform this action.");
        if (!"deactivate".equals(Json.str(body, "action"))) throw new ApiError(400, 1000, "Unknown action.");
        me.deactivated = true;
        tokens.values().removeIf(me.uid::equals);
        return null;
    }

    private JsonElement startup(Map<String, String> query) {
        String version = query.get("version_name");
        String importance = "NO_UPDATE";
        if (version != null && minimumVersion != null && compareVersions(version, minimumVersion) < 0) importance = "REQUIRED";
        else if (version != null && latestVersion != null && compareVersions(version, latestVersion) < 0) importance = "NOT_REQUIRED";
        JsonArray statuses = new JsonArray();
        for (Map.Entry<String, String> e : cardStatuses.entrySet())
            statuses.add(Json.obj("status_name", e.getKey(), "display_name", e.getValue()));
        JsonObject male = new JsonObject(), female = new JsonObject();
        String[] words = {"Not my type", "Hmm", "Okay", "Nice", "Wow"};
        for (int i = 1; i <= 5; i++) {
            male.addProperty(String.valueOf(i), words[i - 1]);
            female.addProperty(String.valueOf(i), words[i - 1]);
        }
        return Json.obj("version", Json.obj("importance", importance),
                "actions", actionList(null),
                "tips_country_code", new ArrayList<>(tipCountries),
                "failure_popup_country_code", new ArrayList<>(tipCountries),
                "rate_message", Json.obj("male", male, "female", female),
                "card_statuses", statuses,
                "strings", Json.obj(
                        "suggestion_tab_above_more_button", "Want more? Get two more cards.",
                        "invitation_code_sharing_message_raw", "Join me on Melo with my code %s",
                        "reference_code_description_for_new_user", "Enter a friend's code.",
                        "reference_code_description_for_member", "Share your code with friends.",
                        "reference_code_activation_success_message", "The code is activated.",
                        "match_lock_description_message", "This match is locked. Unlock it with gems."));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---- account and profile ----

    private Account newAccount(String key) {
        Account a = new Account();
        a.uid = "u" + (accounts.size() + 1);
        a.coins = startingCoins;
        a.email = key.replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.US) + "@" + "users.local";
        a.referenceCode = String.format(Locale.US, "MELO%04d", accounts.size() + 1);
        accounts.put(a.uid, a);
        return a;
    }

    private Account account(String uid) {
        Account a = accounts.get(uid);
        if (a == null || a.deactivated) throw new ApiError(404, 1004, "The user does not exist.");
        return a;
    }

    private String newToken() {
        return String.format("%032x", new java.math.BigInteger(128, random));
    }

    JsonObject userJson(Account a, boolean self) {
        JsonArray photos = new JsonArray();
        for (Photo p : a.photos) photos.add(Json.obj("uid", p.uid, "public_id", p.publicId, "order", p.order));
        JsonObject u = Json.obj("uid", a.uid, "client_status", a.status, "profile", a.profile, "photos", photos,
                "has_voice", a.hasVoice, "voice_duration", a.voiceDuration);
        if (a.voiceFile != null) u.addProperty("voice_file", a.voiceFile);
        if (self) {
            u.addProperty("email", a.email);
            u.addProperty("coins", a.coins);
            u.addProperty("subscribed", a.subscribed);
            u.addProperty("reference_code", a.referenceCode);
            if (a.activatedCode != null) u.addProperty("activated_reference_code", a.activatedCode);
            u.add("pubnub_channels", Json.obj("private", a.privateChannel(), "new_ratee_update", "new_ratee_update"));
            u.add("summary", Json.obj("is_bu", false, "number_of_likes_performed", a.likesPerformed,
                    "number_of_likes_received", a.likesReceived,
                    "number_of_open_chatroom_performed", a.openChatPerformed,
                    "number_of_opened_chatrooms", a.openedChats));
            if (a.screenStartedAt != null) u.addProperty("screen_started_at", Json.date(a.screenStartedAt));
            // Members keep their screening result (My page and My rating show its score).
            if (a.status.startsWith("SCREEN_") || a.status.equals(MEMBER)) u.add("screen", screenJson(a, u.deepCopy()));
        }
        return u;
    }

    /** Profile fields as the app sends them (Profile via Gson, or UserConverter's keys). */
    private JsonObject profileFrom(JsonObject body) {
        JsonObject p = body.has("profile") && body.get("profile").isJsonObject() ? body.getAsJsonObject("profile") : body;
        JsonObject out = new JsonObject();
        String[][] keys = {{"nickname"}, {"gender"}, {"birthday"}, {"height"}, {"religion"}, {"education"},
                {"occupation", "occupaction"}, {"employer"}, {"city"}};
        for (String[] k : keys) {
            String v = Json.str(p, k);
            if (v != null) out.addProperty(k[0], v);
        }
        if (out.has("gender")) {
            String g = out.get("gender").getAsString().toUpperCase(Locale.US);
            out.addProperty("gender", g.startsWith("F") ? "F" : g.startsWith("M") ? "M" : g);
        }
        if (out.has("birthday")) {
            Date d = Json.parseDate(out.get("birthday").getAsString());
            if (d != null) out.addProperty("birthday", Json.day(d));
        }
        if (out.has("height")) {
            try {
                out.addProperty("height", (int) Double.parseDouble(out.get("height").getAsString()));
            } catch (NumberFormatException e) {
                out.remove("height");
            }
        }
        if (p.has("interests") && p.get("interests").isJsonArray()) out.add("interests", p.get("interests"));
        return out;
    }

    private void validateProfile(Account me, JsonObject body, boolean complete) {
        JsonObject p = profileFrom(body);
        ApiError error = new ApiError(400, 1000, "The profile is not valid.");
        String nickname = Json.str(p, "nickname");
        if (nickname != null || complete) {
            String problem = nicknameProblem(me, nickname);
            if (problem != null) error.field("nickname", problem);
        }
        String birthday = Json.str(p, "birthday");
        if (birthday != null || complete) {
            Date d = Json.parseDate(birthday);
            int age = d == null ? -1 : age(d);
            if (d == null) error.field("birthday", "Enter your birthday.");
            else if (age < 17 || age > 60) error.field("birthday", "Age must be between 17 and 60.");
        }
        String gender = Json.str(p, "gender");
        if (gender != null || complete) {
            if (!"M".equals(gender) && !"F".equals(gender)) error.field("gender", "Choose a gender.");
            else if (me.gender() != null && !gender.equals(me.gender()) && (me.screenStartedAt != null || me.trial > 1))
                error.field("gender", "The gender cannot be changed after screening.");
        }
        String height = Json.str(p, "height");
        if (height != null || complete) {
            int h = height == null ? 0 : Integer.parseInt(height);
            if (h < 110 || h > 210) error.field("height", "Height must be between 110 and 210.");
        }
        if (error.errors.size() > 0) throw error;
    }

    private String nicknameProblem(Account me, String nickname) {
        if (nickname == null || nickname.trim().isEmpty()) return "Enter a nickname.";
        if (nickname.length() > 20) return "A nickname has at most 20 characters.";
        for (Account a : accounts.values())
            if (a != me && !a.deactivated && nickname.equalsIgnoreCase(Json.str(a.profile, "nickname")))
                return "This nickname is already in use.";
        return null;
    }

    private JsonElement checkNickname(Account me, String nickname) {
        String problem = nicknameProblem(me, nickname);
        if (problem != null) throw new ApiError(400, 1000, problem).field("nickname", problem);
        return null;
    }

    static int age(Date birthday) {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC")), b = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        b.setTime(birthday);
        int years = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) years--;
        return years;
    }

    /** POST users/ (sign-up profile step) or PUT users/ (profile edit). */
    private JsonElement updateProfile(Account me, JsonObject body, boolean setup) {
        if (body.has("productId") || body.has("purchaseToken") || body.has("product_id")) return receipt(me, body);
        validateProfile(me, body, setup);
        JsonObject p = profileFrom(body);
        for (Map.Entry<String, JsonElement> e : p.entrySet()) me.profile.add(e.getKey(), e.getValue());
        String lat = Json.str(body, "latitude", "lat"), lng = Json.str(body, "longitude", "lng");
        if (lat != null && lng != null) {
            me.latitude = lat;
            me.longitude = lng;
        }
        if (setup) {
            me.profileDone = true;
            if (me.status.equals(PROFILE)) setStatus(me, nextStatusAfterPhotos(me));
        }
        return Json.obj("user", userJson(me, true));
    }

    private JsonElement activateCode(Account me, String code) {
        if (me.activatedCode != null)
            throw new ApiError(400, 1022, "A code is already activated.").field("code", "You have already activated a code.");
        Account owner = null;
        for (Account a : accounts.values()) if (code.equalsIgnoreCase(a.referenceCode)) owner = a;
        if (owner == null) throw new ApiError(400, 1022, "Unknown code.").field("code", "This code does not exist.");
        if (owner == me) throw new ApiError(400, 1022, "Own code.").field("code", "You cannot use your own code.");
        me.activatedCode = owner.referenceCode;
        return Json.obj("code", owner.referenceCode);
    }

    private JsonElement location(Account me, JsonObject body) {
        String lat = Json.str(body, "latitude"), lng = Json.str(body, "longitude");
        double latitude, longitude;
        try {
            latitude = Double.parseDouble(lat);
            longitude = Double.parseDouble(lng);
        } catch (RuntimeException e) {
            throw new ApiError(400, 1000, "A location needs latitude and longitude.");
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) throw new ApiError(400, 1000, "The location is out of range.");
        me.latitude = lat;
        me.longitude = lng;
        JsonObject profile = me.profile.deepCopy();
        profile.addProperty("latitude", latitude);
        profile.addProperty("longitude", longitude);
        return profile;
    }

    // ---- photos ----

    private Photo addPhoto(Account a, byte[] bytes, String type) {
        Photo p = new Photo();
        p.uid = "p" + (++seq);
        p.publicId = "melo/" + a.uid + "/" + p.uid;
        p.order = a.photos.size();
        p.bytes = bytes;
        p.contentType = type;
        a.photos.add(p);
        return p;
    }

    private JsonElement addOrChangePhoto(Account me, Request r, String photoUid) {
        Object[] part = multipart(r, "photo");
        if (photoUid == null) {
            if (me.photos.size() >= 6) throw new ApiError(400, 1000, "At most 6 photos.").field("photo", "At most 6 photos.");
            addPhoto(me, (byte[]) part[0], (String) part[1]);
        } else {
            Photo p = photo(me, photoUid);
            p.bytes = (byte[]) part[0];
            p.contentType = (String) part[1];
            p.publicId = "melo/" + me.uid + "/" + p.uid + "-" + (++seq);
        }
        return Json.obj("user", userJson(me, true));
    }

    private Photo photo(Account me, String uid) {
        for (Photo p : me.photos) if (p.uid.equals(uid)) return p;
        throw new ApiError(404, 1004, "The photo does not exist.");
    }

    private JsonElement switchPhotos(Account me, JsonObject body) {
        JsonArray ids = body.has("photo_uids") && body.get("photo_uids").isJsonArray() ? body.getAsJsonArray("photo_uids") : new JsonArray();
        if (ids.size() != 2) throw new ApiError(400, 1000, "Two photos are needed.").field("photo_uids", "Two photos are needed.");
        Photo a = photo(me, ids.get(0).getAsString()), b = photo(me, ids.get(1).getAsString());
        int i = me.photos.indexOf(a), j = me.photos.indexOf(b);
        me.photos.set(i, b);
        me.photos.set(j, a);
        for (int k = 0; k < me.photos.size(); k++) me.photos.get(k).order = k;
        return Json.obj("user", userJson(me, true));
    }

    private JsonElement removePhoto(Account me, String uid) {
        Photo p = photo(me, uid);
        if (!me.status.equals(PHOTO) && me.photos.size() <= 3)
            throw new ApiError(400, 1000, "At least 3 photos are required.").field("photo", "At least 3 photos are required.");
        me.photos.remove(p);
        for (int k = 0; k < me.photos.size(); k++) me.photos.get(k).order = k;
        return Json.obj("user", userJson(me, true));
    }

    /** multipart/form-data: {bytes, content type, filename} of the named part. */
    private static Object[] multipart(Request r, String name) {
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) throw new ApiError(400, 1000, "A multipart body is expected.");
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes();
        byte[] raw = r.raw;
        int pos = indexOf(raw, boundary, 0);
        while (pos >= 0) {
            int headersStart = pos + boundary.length + 2;
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(), headersStart);
            if (headersEnd < 0) break;
            int next = indexOf(raw, boundary, headersEnd);
            if (next < 0) break;
            String headers = new String(raw, headersStart, headersEnd - headersStart);
            if (headers.contains("name=\"" + name + "\"")) {
                byte[] data = java.util.Arrays.copyOfRange(raw, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
                Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (data.length == 0) throw new ApiError(400, 1000, "The file is empty.").field(name, "The file is empty.");
                return new Object[]{data, ct.find() ? ct.group(1) : "application/octet-stream", fn.find() ? fn.group(1) : name};
            }
            pos = next;
        }
        throw new ApiError(400, 1000, "The part " + name + " is missing.").field(name, "No file was sent.");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- status steps ----

    private void setStatus(Account a, String status) {
        if (status.equals(SCREENING) && !a.status.equals(SCREENING)) {
            a.screenStartedAt = new Date();
            a.ratingsReceived.clear();
        }
        a.status = status;
    }

    private String nextStatusAfterPhotos(Account a) {
        if (!a.profileDone) return PROFILE;
        if (!a.hasVoice && !a.voiceSkipped) return VOICE;
        return SCREENING;
    }

    /** PUT users/<uid>/status/: the step the account moves to from where it stands. */
    private JsonElement updateStatus(Account me) {
        switch (me.status) {
            case PHOTO:
                if (me.photos.size() < 3)
                    throw new ApiError(400, 1000, "At least 3 photos are required.").field("photo", "At least 3 photos are required.");
                setStatus(me, nextStatusAfterPhotos(me));
                break;
            case PROFILE:
                setStatus(me, PHOTO);
                break;
            case FAILED:
                me.trial++;
                me.ratingsReceived.clear();
                me.screenStartedAt = null;
                setStatus(me, PHOTO);
                break;
            default:
                break;
        }
        return Json.obj("user", userJson(me, true));
    }

    // ---- voice ----

    private JsonElement createVoice(Account me, Request r) {
        Object[] part = multipart(r, "file");
        me.voiceBytes = (byte[]) part[0];
        me.hasVoice = true;
        me.voiceDuration = mp4DurationSeconds(me.voiceBytes);
        me.voiceFile = url() + "media/voices/" + me.uid + ".m4a?v=" + (++seq);
        if (me.status.equals(VOICE)) setStatus(me, SCREENING);
        return voiceAnswer(me);
    }

    private JsonElement voiceStep(Account me, boolean skip) {
        if (me.status.equals(VOICE)) {
            if (skip) {
                me.voiceSkipped = true;
                setStatus(me, SCREENING);
            } else {
                setStatus(me, PROFILE);
            }
        }
        return voiceAnswer(me);
    }

    private JsonObject voiceAnswer(Account me) {
        JsonObject o = Json.obj("user", me.uid, "client_status", me.status, "duration", me.voiceDuration);
        if (me.voiceFile != null) o.addProperty("file", me.voiceFile);
        return o;
    }

    /** Seconds from the mvhd box of an MPEG-4 file; 0 when there is none. */
    static long mp4DurationSeconds(byte[] b) {
        int i = indexOf(b, "mvhd".getBytes(), 0);
        if (i < 0 || i + 24 > b.length) return 0;
        int version = b[i + 4];
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b);
        try {
            if (version == 1) {
                long scale = buf.getInt(i + 24) & 0xffffffffL;
                long duration = buf.getLong(i + 28);
                return scale == 0 ? 0 : Math.round(duration / (double) scale);
            }
            long scale = buf.getInt(i + 16) & 0xffffffffL;
            long duration = buf.getInt(i + 20) & 0xffffffffL;
            return scale == 0 ? 0 : Math.round(duration / (double) scale);
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }

    /**
     * Other accounts' voices. The first (the longest-standing account's) is the sample voice feature
     * anyone may hear; the app lets the others be heard once the user has recorded a voice.
     */
    private JsonElement voiceSamples(Account me) {
        JsonArray results = new JsonArray();
        for (Account a : accounts.values()) {
            if (a == me || a.deactivated || !a.hasVoice || a.voiceFile == null) continue;
            JsonArray photos = new JsonArray();
            for (Photo p : a.photos) photos.add(Json.obj("uid", p.uid, "public_id", p.publicId, "order", p.order));
            results.add(Json.obj("uid", a.uid, "profile", Json.obj("nickname", Json.str(a.profile, "nickname")),
                    "photos", photos, "voice_file", a.voiceFile, "is_sample_voice_feature", results.size() == 0));
        }
        return Json.obj("results", results);
    }

    // ---- screening ----

    /** The screen with the account's whole user in it, as GET users/ sends it: the app stores that user over its own. */
    JsonObject screenJson(Account a) {
        JsonObject user = userJson(a, true);
        JsonElement screen = user.remove("screen"); // already built with that user in it
        return screen != null ? screen.getAsJsonObject() : screenJson(a, user);
    }

    private JsonObject screenJson(Account a, JsonObject user) {
        int n = a.ratingsReceived.size();
        int[] count = new int[6];
        float sum = 0;
        JsonArray seenBy = new JsonArray();
        for (Map.Entry<String, Integer> e : a.ratingsReceived.entrySet()) {
            int s = Math.max(1, Math.min(5, e.getValue()));
            count[s]++;
            sum += s;
            Account rater = accounts.get(e.getKey());
            if (rater != null && !rater.photos.isEmpty()) seenBy.add(rater.photos.get(0).publicId);
        }
        JsonObject ratio = new JsonObject();
        for (int s = 1; s <= 5; s++) ratio.addProperty(String.valueOf(s), n == 0 ? 0f : count[s] / (float) n);
        String message;
        switch (a.status) {
            case PASSED:
            case MEMBER:
                message = "You passed the screening.";
                break;
            case FAILED:
                message = "You did not pass the screening this time.";
                break;
            default:
                message = "Members are rating your profile.";
        }
        return Json.obj("progress", Math.min(1f, n / (float) ratingsNeeded), "average_score", n == 0 ? 0f : sum / n,
                "scores_ratio", ratio, "ios_people_who_saw_profile", seenBy, "trial", a.trial,
                "progress_message", Math.min(n, ratingsNeeded) + " / " + ratingsNeeded + " ratings",
                "message", message, "user", user);
    }

    /** Screening accounts the member has not rated, in order of screening start, after the cursor if sent. */
    private JsonElement ratingList(Account me, Date after) {
        if (!me.status.equals(MEMBER)) throw new ApiError(403, 1040, "Only members can rate.");
        Date now = new Date();
        me.ratingsGiven.removeIf(d -> now.getTime() - d.getTime() > 12 * HOUR);
        int left = me.subscribed ? Integer.MAX_VALUE : rateQuota - me.ratingsGiven.size();
        List<Account> ratees = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a == me || a.deactivated || !a.status.equals(SCREENING) || me.rated.contains(a.uid + "#" + a.trial)) continue;
            if (reported(me, a)) continue; // a member is not asked again to rate someone they reported
            if (after != null && a.screenStartedAt != null && !a.screenStartedAt.after(after)) continue;
            ratees.add(a);
        }
        ratees.sort((x, y) -> Long.compare(x.screenStartedAt == null ? 0 : x.screenStartedAt.getTime(),
                y.screenStartedAt == null ? 0 : y.screenStartedAt.getTime()));
        JsonArray users = new JsonArray();
        for (Account a : ratees) {
            if (users.size() >= Math.min(left, 10)) break;
            JsonObject u = userJson(a, false);
            if (a.screenStartedAt != null) u.addProperty("screen_started_at", Json.date(a.screenStartedAt));
            users.add(u);
        }
        // a reset time ahead only while no rating is left (the app then shows the limit and its countdown)
        Date reset = left > 0 || me.ratingsGiven.isEmpty() ? now : new Date(me.ratingsGiven.get(0).getTime() + 12 * HOUR);
        return Json.obj("users", users, "rate_reset_at", reset);
    }

    private Account rate(Account me, JsonObject body) {
        if (!me.status.equals(MEMBER)) throw new ApiError(403, 1040, "Only members can rate.");
        Account ratee = account(Json.str(body, "ratee_uid"));
        int score;
        try {
            score = (int) Double.parseDouble(Json.str(body, "score"));
        } catch (RuntimeException e) {
            throw new ApiError(400, 1000, "A score from 1 to 5 is needed.").field("score", "A score from 1 to 5 is needed.");
        }
        if (score < 1 || score > 5) throw new ApiError(400, 1000, "A score from 1 to 5 is needed.").field("score", "A score from 1 to 5 is needed.");
        if (ratee == me || !ratee.status.equals(SCREENING)) throw new ApiError(400, 1041, "This user is not in screening.");
        if (me.rated.contains(ratee.uid + "#" + ratee.trial)) throw new ApiError(400, 1042, "You have already rated this user.");
        if (!me.subscribed && me.ratingsGiven.size() >= rateQuota) throw new ApiError(400, 1043, "No ratings left for now.");
        me.rated.add(ratee.uid + "#" + ratee.trial);
        me.ratingsGiven.add(new Date());
        ratee.ratingsReceived.put(me.uid, score);
        if (ratee.ratingsReceived.size() >= ratingsNeeded) {
            float sum = 0;
            for (int s : ratee.ratingsReceived.values()) sum += s;
            setStatus(ratee, sum / ratee.ratingsReceived.size() >= passScore ? PASSED : FAILED);
        }
        push(ratee, Json.obj("screen", screenJson(ratee)));
        return ratee;
    }

    private JsonElement membership(Account me) {
        if (me.status.equals(PASSED)) setStatus(me, MEMBER);
        else if (!me.status.equals(MEMBER)) throw new ApiError(400, 1010, "The screening has not been passed.");
        return Json.obj("user", userJson(me, true));
    }

    private JsonElement suggested(Account me) {
        JsonArray list = new JsonArray();
        for (Account a : candidates(me, 2)) list.add(cardJson(cardFor(me, a), false));
        return Json.obj("cards", list);
    }

    // ---- gems ----

    private void action(String type, String name, int amount, int standalone, int bonus, String flow) {
        actions.put(name, Json.obj("uid", "a-" + name.toLowerCase(Locale.US), "action_type", type, "name", name,
                "amount", amount, "standalone", standalone, "bonus", bonus, "flow", flow, "message", ""));
    }

    private JsonArray actionList(String type) {
        JsonArray list = new JsonArray();
        for (JsonObject a : actions.values()) if (type == null || type.equals(Json.str(a, "action_type"))) list.add(a);
        return list;
    }

    private int cost(String name) {
        JsonObject a = actions.get(name);
        return a == null ? 0 : a.get("amount").getAsInt();
    }

    /** Takes the action's gems or fails with 1002; returns what was paid. */
    private int charge(Account me, String name) {
        int amount = cost(name);
        if (amount <= 0) return 0;
        if (me.coins < amount) throw new ApiError(400, 1002, "You need " + amount + " gems (you have " + me.coins + ").");
        me.coins -= amount;
        pushTransaction(me, actions.get(name));
        return amount;
    }

    private void pushTransaction(Account a, JsonObject action) {
        push(a, Json.obj("transaction", Json.obj("uid", "t" + (++seq), "action", action, "summation", a.coins)));
    }

    private JsonElement receipt(Account me, JsonObject body) {
        JsonObject purchase = body.has("purchase") && body.get("purchase").isJsonObject() ? body.getAsJsonObject("purchase") : body;
        String product = Json.str(purchase, "productId", "product_id", "sku");
        String token = Json.str(purchase, "purchaseToken", "purchase_token", "token");
        if (product == null || token == null) throw new ApiError(400, 1000, "A receipt needs productId and purchaseToken.");
        if (usedReceipts.containsKey(token)) throw new ApiError(400, 1050, "This receipt was already used.");
        JsonObject action = actions.get(product);
        if (action == null || !"BUY".equals(Json.str(action, "action_type"))) throw new ApiError(400, 1051, "Unknown product.");
        usedReceipts.put(token, me.uid);
        if (product.equals("subscription_1002")) {
            me.subscribed = true;
        } else if (product.equals("super_pass")) {
            if (me.status.startsWith("SCREEN_")) setStatus(me, MEMBER);
        } else {
            int gems = action.get("standalone").getAsInt() + action.get("bonus").getAsInt();
            me.coins += gems;
            pushTransaction(me, action);
            push(me, Json.obj("alert", Json.obj("title", "Purchase complete", "content", gems + " gems were added.")));
        }
        return Json.obj("user", userJson(me, true));
    }

    // ---- cards ----

    /** Other members an account may meet, oldest first, opposite gender when both are known. */
    private List<Account> candidates(Account me, int max) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (list.size() >= max) break;
            if (a == me || a.deactivated || !a.status.equals(MEMBER)) continue;
            if (me.gender() != null && a.gender() != null && me.gender().equals(a.gender())) continue;
            list.add(a);
        }
        return list;
    }

    private Card cardFor(Account owner, Account partner) {
        for (Card c : cards.values())
            if (c.owner.equals(owner.uid) && c.partner.equals(partner.uid) && !c.deleted) return c;
        Card c = new Card();
        c.uid = "c" + (++seq);
        c.owner = owner.uid;
        c.partner = partner.uid;
        c.status = "PROFILE";
        c.disappearsAt = new Date(System.currentTimeMillis() + 7 * DAY);
        cards.put(c.uid, c);
        return c;
    }

    private Card card(Account me, String uid) {
        Card c = cards.get(uid);
        if (c == null || !c.owner.equals(me.uid) || c.deleted) throw new ApiError(404, 1004, "The card does not exist.");
        return c;
    }

    JsonObject cardJson(Card c, boolean withPick) {
        Account owner = accounts.get(c.owner), partner = accounts.get(c.partner);
        JsonObject o = Json.obj("uid", c.uid, "card_status", c.status, "is_locked", c.locked,
                "partner", userJson(partner, false), "impression", c.impression, "like_button_status", c.like,
                "disappears_at", c.disappearsAt, "is_deleted", c.deleted || partner.deactivated,
                "is_screen_in_progress", partner.status.equals(SCREENING));
        double km = distanceKm(owner, partner);
        o.addProperty("is_nearby", km >= 0 && km < 5);
        o.addProperty("nearby_message", km >= 0 && km < 5 ? String.format(Locale.US, "%.1f km away", km) : "");
        if (withPick) {
            o.addProperty("is_activated", c.activated);
            o.addProperty("is_picked", c.picked);
        }
        return o;
    }

    static double distanceKm(Account a, Account b) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(a.latitude)), la2 = Math.toRadians(Double.parseDouble(b.latitude));
            double dLo = Math.toRadians(Double.parseDouble(b.longitude) - Double.parseDouble(a.longitude));
            double h = Math.sin((la2 - la1) / 2) * Math.sin((la2 - la1) / 2)
                    + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
            return 6371 * 2 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private void pushCard(Card c) {
        push(accounts.get(c.owner), Json.obj("card", cardJson(c, c.todaySet != null)));
    }

    // ---- today cards ----

    private TodaySet newTodaySet(Account me) {
        List<String> shown = new ArrayList<>();
        for (TodaySet s : todaySets.values())
            if (s.owner.equals(me.uid)) for (String id : s.cards) shown.add(cards.get(id).partner);
        // one card per pair: a card the member already has (a suggestion, or a like that came first, which stays in
        // the archive too) becomes the today card; a partner the member liked or matched is not shown again
        for (Card c : cards.values())
            if (c.owner.equals(me.uid) && !c.deleted && (c.like.equals("liked") || c.like.equals("matched"))) shown.add(c.partner);
        List<Account> pool = new ArrayList<>();
        for (Account a : candidates(me, Integer.MAX_VALUE)) if (!shown.contains(a.uid)) pool.add(a);
        if (pool.size() < 2) return null; // a today set is a pair of cards (TodaySetViewModel shows two)
        TodaySet set = new TodaySet();
        set.uid = "t" + (++seq);
        set.owner = me.uid;
        set.visibleFrom = new Date();
        set.until = new Date(set.visibleFrom.getTime() + DAY);
        for (Account a : pool.subList(0, Math.min(2, pool.size()))) {
            Card c = cardFor(me, a);
            if (c.status.equals("PROFILE")) c.status = "TODAY";
            c.locked = true;
            c.todaySet = set.uid;
            c.disappearsAt = new Date(set.visibleFrom.getTime() + 7 * DAY);
            set.cards.add(c.uid);
        }
        todaySets.put(set.uid, set);
        return set;
    }

    private JsonObject todaySetJson(TodaySet s) {
        JsonArray list = new JsonArray();
        for (String id : s.cards) list.add(cardJson(cards.get(id), true));
        return Json.obj("uid", s.uid, "visible_from", s.visibleFrom, "active_as_today_until", s.until, "cards", list);
    }

    private void requireMember(Account me) {
        if (!me.status.equals(MEMBER)) throw new ApiError(403, 1040, "Only members can do this.");
    }

    private JsonElement todayList(Account me) {
        requireMember(me);
        Date now = new Date();
        boolean active = false;
        for (TodaySet s : todaySets.values()) if (s.owner.equals(me.uid) && s.until.after(now)) active = true;
        if (!active) newTodaySet(me);
        JsonArray list = new JsonArray();
        List<TodaySet> mine = new ArrayList<>();
        for (TodaySet s : todaySets.values()) if (s.owner.equals(me.uid) && s.until.after(now)) mine.add(s);
        Collections.reverse(mine);
        for (TodaySet s : mine) list.add(todaySetJson(s));
        return Json.obj("today_cards", list);
    }

    private JsonElement moreToday(Account me, JsonObject body) {
        requireMember(me);
        String name = Json.str(body, "action_name");
        if (!"GET_MORE_TODAY_CARDS".equals(name)) throw new ApiError(400, 1000, "Unknown action.");
        if (me.coins < cost(name)) throw new ApiError(400, 1002, "You need " + cost(name) + " gems (you have " + me.coins + ").");
        TodaySet set = newTodaySet(me);
        if (set == null) throw new ApiError(400, 1060, "There is nobody new to show today.");
        charge(me, name);
        return Json.obj("today_card", todaySetJson(set));
    }

    private JsonElement openToday(Account me, String cardUid, JsonObject body) {
        requireMember(me);
        Card c = card(me, cardUid);
        TodaySet set = c.todaySet == null ? null : todaySets.get(c.todaySet);
        if (set == null) throw new ApiError(404, 1004, "The card is not a today card.");
        String name = Json.str(body, "action_name");
        boolean anyOpen = false;
        for (String id : set.cards) anyOpen |= !cards.get(id).locked;
        if (!c.locked) return Json.obj("today_card", todaySetJson(set));
        if ("SELECT_TODAY_CARD".equals(name)) {
            if (anyOpen) throw new ApiError(400, 1061, "A card of this set is already open.");
            charge(me, name);
            c.picked = true;
        } else if ("OPEN_TODAY_CARD".equals(name)) {
            charge(me, name);
        } else {
            throw new ApiError(400, 1000, "Unknown action.");
        }
        c.locked = false;
        c.activated = true;
        return Json.obj("today_card", todaySetJson(set));
    }

    // ---- archive ----

    private List<Card> archiveCards(Account me, String status) {
        List<Card> list = new ArrayList<>();
        Date now = new Date();
        for (Card c : cards.values()) {
            if (!c.owner.equals(me.uid) || c.deleted || !cardStatuses.containsKey(c.status)) continue;
            if (c.status.equals("TODAY") && c.locked) continue;
            if (c.disappearsAt != null && c.disappearsAt.before(now) && !c.status.equals("MATCHED")) continue;
            if (status == null || status.equals(c.status)) list.add(c);
        }
        Collections.reverse(list);
        return list;
    }

    private JsonArray conditions(Map<String, String> query) {
        JsonElement e = query.containsKey("conditions") ? Json.parseAny(query.get("conditions")) : null;
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray all = new JsonArray();
        for (String s : cardStatuses.keySet()) all.add(Json.obj("card_status", s, "limit", 20));
        return all;
    }

    private JsonElement archive(Account me, Map<String, String> query) {
        JsonArray sections = new JsonArray();
        for (JsonElement e : conditions(query)) {
            JsonObject cond = e.getAsJsonObject();
            String status = Json.str(cond, "card_status");
            int limit = cond.has("limit") ? cond.get("limit").getAsInt() : 20;
            String oldest = Json.str(cond, "oldest_card_uid");
            List<Card> list = archiveCards(me, status);
            int start = 0;
            if (oldest != null) {
                for (int i = 0; i < list.size(); i++) if (list.get(i).uid.equals(oldest)) start = i + 1;
            }
            JsonArray out = new JsonArray();
            for (int i = start; i < list.size() && out.size() < limit; i++) out.add(cardJson(list.get(i), false));
            sections.add(Json.obj("card_status", status, "cards", out, "more_button_status", start + out.size() < list.size()));
        }
        return Json.obj("archived_cards", sections);
    }

    private JsonElement deleteArchive(Account me, Map<String, String> query) {
        JsonElement ids = Json.parseAny(query.get("card_uids"));
        if (ids == null || !ids.isJsonArray()) throw new ApiError(400, 1000, "card_uids is needed.");
        for (JsonElement id : ids.getAsJsonArray()) card(me, id.getAsString()).deleted = true;
        if (query.containsKey("conditions")) return archive(me, query);
        return Json.obj("archived_cards", new JsonArray());
    }

    private JsonElement openArchive(Account me, String cardUid, JsonObject body) {
        Card c = card(me, cardUid);
        String name = Json.str(body, "action_name");
        if (c.locked) {
            if (!"OPEN_LOCKED_CARD".equals(name) && !"REFRESH_EXPIRED".equals(name)) throw new ApiError(400, 1000, "Unknown action.");
            charge(me, name);
            c.locked = false;
        } else if ("REFRESH_EXPIRED".equals(name)) {
            charge(me, name);
            c.disappearsAt = new Date(System.currentTimeMillis() + 7 * DAY);
        }
        return Json.obj("card", cardJson(c, false));
    }

    private JsonElement deleteCard(Account me, String cardUid) {
        card(me, cardUid).deleted = true;
        return null;
    }

    // ---- likes and matches ----

    private JsonElement like(Account me, JsonObject body, boolean free) {
        requireMember(me);
        Account partner = account(Json.str(body, "user_uid"));
        if (partner == me) throw new ApiError(400, 1000, "You cannot like yourself.");
        Card mine = cardFor(me, partner), theirs = cardFor(partner, me);
        if (mine.like.equals("liked") || mine.like.equals("matched"))
            return Json.obj("card", cardJson(mine, mine.todaySet != null), "message", "You already liked " + nickname(partner) + ".");
        boolean mutual = mine.like.equals("partner_liked");
        if (!mutual && !me.subscribed && !free) charge(me, "LIKE");
        me.likesPerformed++;
        partner.likesReceived++;
        String message;
        if (mutual) {
            mine.like = theirs.like = "matched";
            mine.status = theirs.status = "MATCHED";
            mine.locked = theirs.locked = false;
            Match match = new Match();
            match.uid = "m" + (++seq);
            match.a = me.uid;
            match.b = partner.uid;
            matches.put(match.uid, match);
            for (Account a : new Account[]{me, partner}) {
                JsonObject m = matchJson(match, a);
                Card c = a == me ? mine : theirs;
                push(a, Json.obj("match", m, "match_screen", m, "card", cardJson(c, c.todaySet != null)));
            }
            message = "It's a match with " + nickname(partner) + "!";
        } else {
            mine.like = "liked";
            if (mine.todaySet == null) mine.status = "I_LIKED";
            theirs.like = "partner_liked";
            if (!theirs.status.equals("TODAY")) {
                theirs.status = "LIKED_ME";
                theirs.locked = true;
            }
            theirs.disappearsAt = new Date(System.currentTimeMillis() + 7 * DAY);
            pushCard(mine); // the app takes card changes from the card push, the liker's own too
            pushCard(theirs);
            push(partner, Json.obj("toast", Json.obj("content", "Someone liked you.")));
            message = "You liked " + nickname(partner) + ".";
        }
        return Json.obj("card", cardJson(mine, mine.todaySet != null), "message", message);
    }

    private static String nickname(Account a) {
        String n = Json.str(a.profile, "nickname");
        return n == null ? a.uid : n;
    }

    JsonObject matchJson(Match m, Account viewer) {
        Account other = accounts.get(m.other(viewer.uid));
        return Json.obj("uid", m.uid, "partner", userJson(other, false), "visible", m.chatroom == null && !other.deactivated,
                "created_at", m.created, "touched_at", m.touched, "locked_at", new Date(m.created.getTime() + 2 * DAY),
                "can_be_locked", true);
    }

    private JsonElement matchList(Account me, Map<String, String> query) {
        Date since = Json.parseDate(query.get("latest_touched_at"));
        List<Match> mine = new ArrayList<>();
        for (Match m : matches.values())
            if ((m.a.equals(me.uid) || m.b.equals(me.uid)) && (since == null || m.touched.after(since))) mine.add(m);
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (Match m : mine) if (m.chatroom == null || since != null) list.add(matchJson(m, me));
        return Json.obj("matches", list);
    }

    private Match matchOf(Account me, String uid) {
        Match m = matches.get(uid);
        if (m == null || !(m.a.equals(me.uid) || m.b.equals(me.uid))) throw new ApiError(404, 1004, "The match does not exist.");
        return m;
    }

    // ---- chatrooms ----

    private Chatroom chatroom(String uid) {
        Chatroom c = chatrooms.get(uid);
        if (c == null) throw new ApiError(404, 1004, "The chatroom does not exist.");
        return c;
    }

    private Chatroom chatroomOf(Account me, String uid) {
        Chatroom c = chatroom(uid);
        if (!c.has(me.uid)) throw new ApiError(404, 1004, "The chatroom does not exist.");
        return c;
    }

    private String refundStatus(Chatroom c, String viewer) {
        if (c.refundStatus.equals("REFUNDED")) return "REFUNDED";
        if (!viewer.equals(c.opener) || c.paid == 0) return "NORMAL";
        for (JsonObject m : c.messages) if (c.partner.equals(Json.str(m, "user_uid"))) return "NORMAL";
        boolean partnerGone = Boolean.TRUE.equals(c.exited.get(c.partner)) || accounts.get(c.partner).deactivated;
        return partnerGone || System.currentTimeMillis() - c.created.getTime() > 2 * DAY ? "REFUNDABLE" : "NORMAL";
    }

    JsonObject chatroomJson(Chatroom c, String viewer) {
        String status = refundStatus(c, viewer);
        JsonObject last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        return Json.obj("uid", c.uid, "partner", userJson(accounts.get(c.other(viewer)), false),
                "created_at", c.created, "touched_at", c.touched, "last_message", last,
                "partner_exited", Boolean.TRUE.equals(c.exited.get(c.other(viewer))),
                "user_exited", Boolean.TRUE.equals(c.exited.get(viewer)),
                "refund_status", status, "gems_to_refund", status.equals("REFUNDABLE") ? c.paid : 0);
    }

    private JsonElement openChatroom(Account me, Match match, String action) {
        if (match.chatroom != null) return Json.obj("chatroom", chatroomJson(chatroom(match.chatroom), me.uid));
        int paid = charge(me, action);
        Chatroom c = new Chatroom();
        c.uid = "r" + (++seq);
        c.opener = me.uid;
        c.partner = match.other(me.uid);
        c.paid = paid;
        chatrooms.put(c.uid, c);
        match.chatroom = c.uid;
        match.touched = new Date();
        me.openChatPerformed++;
        Account partner = accounts.get(c.partner);
        partner.openedChats++;
        push(partner, Json.obj("chatroom", chatroomJson(c, partner.uid), "match", matchJson(match, partner)));
        return Json.obj("chatroom", chatroomJson(c, me.uid));
    }

    private JsonElement createChatroom(Account me, JsonObject body, Map<String, String> query) {
        String matchUid = Json.str(body, "match_uid");
        if (matchUid == null) matchUid = query.get("match_uid");
        if (matchUid == null) throw new ApiError(400, 1000, "match_uid is needed.").field("match_uid", "match_uid is needed.");
        return openChatroom(me, matchOf(me, matchUid), "OPEN_CHATROOM");
    }

    private JsonElement unlockMatch(Account me, String matchUid) {
        return openChatroom(me, matchOf(me, matchUid), "UNLOCK_MATCH_AND_OPEN_CHATROOM");
    }

    private JsonElement chatroomList(Account me, Map<String, String> query) {
        Date since = Json.parseDate(query.get("latest_touched_at"));
        List<Chatroom> mine = new ArrayList<>();
        for (Chatroom c : chatrooms.values()) {
            if (!c.has(me.uid) || Boolean.TRUE.equals(c.exited.get(me.uid))) continue;
            if (c.refundStatus.equals("REFUNDED")) continue;
            if (since == null || c.touched.after(since)) mine.add(c);
        }
        mine.sort((x, y) -> y.touched.compareTo(x.touched));
        JsonArray list = new JsonArray();
        for (Chatroom c : mine) list.add(chatroomJson(c, me.uid));
        return Json.obj("chatrooms", list);
    }

    private JsonElement exitChatroom(Account me, String uid) {
        Chatroom c = chatroomOf(me, uid);
        c.exited.put(me.uid, true);
        c.touched = new Date();
        Account partner = accounts.get(c.other(me.uid));
        push(partner, Json.obj("chatroom", chatroomJson(c, partner.uid)));
        return null;
    }

    private JsonElement refund(Account me, String uid, JsonObject body) {
        Chatroom c = chatroomOf(me, uid);
        if (!"REFUND".equals(Json.str(body, "action"))) throw new ApiError(400, 1000, "Unknown action.");
        if (!refundStatus(c, me.uid).equals("REFUNDABLE")) throw new ApiError(400, 1030, "This chatroom cannot be refunded.");
        me.coins += c.paid;
        c.refundStatus = "REFUNDED";
        c.touched = new Date();
        pushTransaction(me, actions.get("OPEN_CHATROOM"));
        Account partner = accounts.get(c.partner);
        push(partner, Json.obj("chatroom", chatroomJson(c, partner.uid)));
        return Json.obj("chatroom", chatroomJson(c, me.uid));
    }

    private JsonElement messages(Account me, String uid, Map<String, String> query) {
        Chatroom c = chatroomOf(me, uid);
        Date since = Json.parseDate(query.get("latest_created_at"));
        JsonArray list = new JsonArray();
        for (JsonObject m : c.messages) {
            Date created = Json.parseDate(Json.str(m, "created_at"));
            if (since == null || (created != null && created.after(since))) list.add(m);
        }
        return Json.obj("messages", list);
    }

    private JsonObject postMessage(Account me, Chatroom c, String content) {
        if (!c.has(me.uid)) throw new ApiError(404, 1004, "The chatroom does not exist.");
        if (content == null || content.trim().isEmpty()) throw new ApiError(400, 1000, "The message is empty.").field("content", "The message is empty.");
        if (c.refundStatus.equals("REFUNDED") || Boolean.TRUE.equals(c.exited.get(c.other(me.uid))))
            throw new ApiError(400, 1031, "Your partner has left this chatroom.");
        JsonObject m = Json.obj("uid", "msg" + (++seq), "chatroom_uid", c.uid, "user_uid", me.uid,
                "created_at", new Date(), "content", content, "is_system_message", false, "status", "COMPLETE");
        c.messages.add(m);
        c.touched = new Date();
        Account partner = accounts.get(c.other(me.uid));
        push(partner, Json.obj("message", m, "chatroom", chatroomJson(c, partner.uid)));
        return m;
    }

    // ---- impressions and reports ----

    private JsonElement impression(Account me, JsonObject body) {
        Account other = account(Json.str(body, "impressee_uid"));
        float score;
        try {
            score = Float.parseFloat(Json.str(body, "score"));
        } catch (RuntimeException e) {
            throw new ApiError(400, 1000, "A score is needed.").field("score", "A score is needed.");
        }
        if (score < 0 || score > 5) throw new ApiError(400, 1000, "A score from 0 to 5 is needed.").field("score", "A score from 0 to 5 is needed.");
        Card c = cardFor(me, other);
        c.impression = Json.obj("uid", "i" + (++seq), "score", score, "created_at", new Date());
        return c.impression;
    }

    private JsonElement report(Account me, JsonObject body) {
        Account other = account(Json.str(body, "reportee_uid"));
        String place = Json.str(body, "place");
        if (place == null) throw new ApiError(400, 1000, "place is needed.").field("place", "place is needed.");
        JsonObject report = Json.obj("uid", "rep" + (++seq), "reporter_uid", me.uid, "reportee_uid", other.uid,
                "user_uid", other.uid, "place", place, "created_at", new Date());
        reports.add(report);
        return Json.obj("report", report);
    }

    /** Requests received so far, as "METHOD path" (with "?{query}" when there is one, " -> status/code" when refused), for tests. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private boolean reported(Account reporter, Account reportee) {
        for (JsonObject r : reports)
            if (reporter.uid.equals(Json.str(r, "reporter_uid")) && reportee.uid.equals(Json.str(r, "reportee_uid"))) return true;
        return false;
    }

    /** Reports made so far (for tests). */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    // ---- push ----

    private void push(Account a, JsonObject payload) {
        if (pubnub != null && a != null) pubnub.publish(a.privateChannel(), payload);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
