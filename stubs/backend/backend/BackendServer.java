// Stand-in for the app's backend (the CradleAPIService and CountryAPIService endpoints) and for the
// Google and Microsoft OAuth token endpoints (GoogleOAuthAPIService, MSAPIService), served locally
// with the JDK HTTP server and Gson. State is seeded from backend/seed.json and kept in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Started by the launcher and the tests with {@link #start(int)} (0 = an ephemeral port) on
 * 127.0.0.1 and stopped with {@link #stop()}. The app's Retrofit paths are served both as given
 * relative to the base URL and under the absolute "/api/v1" prefix some of them use.
 */
public final class BackendServer {

    private static final Gson GSON = new Gson();
    private static final String SEED_RESOURCE = "/backend/seed.json";
    private static final String SEED_FILE = "stubs/backend/backend/seed.json";

    private final JsonObject seed;
    private final JsonObject organization;
    private final Map<String, JsonObject> roles = new LinkedHashMap<>();
    private final List<JsonObject> routingSchemes = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    // contacts in the order they were stored; a cursor is a position in this list
    private final List<JsonObject> contacts = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, JsonObject> calls = new LinkedHashMap<>();
    private final List<JsonObject> transfers = new ArrayList<>();
    private final Map<String, JsonObject> recordings = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    // one-time authorization codes, refresh tokens and issued provider access tokens
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    /** Who a code or token was issued to, for which provider and client, and until when. */
    private static final class Grant {
        final String userId;
        final String provider;
        final String clientId;
        final String redirectUri;
        final long expiresAt;

        Grant(String userId, String provider, String clientId, String redirectUri, long expiresAt) {
            this.userId = userId;
            this.provider = provider;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.expiresAt = expiresAt;
        }
    }

    /** Seeds from backend/seed.json on the classpath, else from the file in the source tree. */
    public BackendServer() throws IOException {
        this(defaultSeed());
    }

    public BackendServer(Path seedFile) throws IOException {
        this(readSeed(Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)));
    }

    private BackendServer(JsonObject seed) {
        this.seed = seed;
        this.organization = seed.getAsJsonObject("organization");
        String orgId = organization.get("id").getAsString();
        for (JsonElement e : seed.getAsJsonArray("roles")) {
            JsonObject role = e.getAsJsonObject();
            role.addProperty("organizationID", orgId);
            roles.put(role.get("id").getAsString(), role);
        }
        for (JsonElement e : seed.getAsJsonArray("routingSchemes")) routingSchemes.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            users.put(user.get("id").getAsString(), user);
        }
        for (JsonElement e : seed.getAsJsonArray("contacts")) contacts.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("authCodes")) {
            JsonObject c = e.getAsJsonObject();
            codes.put(c.get("code").getAsString(), new Grant(userByEmail(c.get("email").getAsString()), null, null, null, Long.MAX_VALUE));
        }
        for (JsonElement e : seed.getAsJsonArray("refreshTokens")) {
            JsonObject t = e.getAsJsonObject();
            refreshTokens.put(t.get("token").getAsString(),
                    new Grant(userByEmail(t.get("email").getAsString()), t.get("provider").getAsString(), null, null, Long.MAX_VALUE));
        }
    }

    private static JsonObject defaultSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream(SEED_RESOURCE);
        if (in != null) return readSeed(new InputStreamReader(in, StandardCharsets.UTF_8));
        return readSeed(Files.newBufferedReader(Paths.get(System.getProperty("cradle.backend.seed", SEED_FILE)), StandardCharsets.UTF_8));
    }

    private static JsonObject readSeed(Reader reader) throws IOException {
        try (Reader r = reader) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---- lifecycle -------------------------------------------------------------------------

    /** Listens on 127.0.0.1:port (0 = any free port) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The Google token endpoint (POST, form encoded), as GoogleOAuthAPIService names it. */
    public String googleTokenUrl() {
        return baseUrl + "oauth2/google/token";
    }

    /** The Microsoft token endpoint (POST, form encoded), same path as login.microsoftonline.com. */
    public String msTokenUrl() {
        return baseUrl + "common/oauth2/v2.0/token";
    }

    // ---- accessors for tests -----------------------------------------------------------------

    /** Issues a one-time authorization code for the user with this email. */
    public synchronized String issueAuthCode(String email) {
        String code = randomToken();
        codes.put(code, new Grant(userByEmail(email), null, null, null, now() + 600_000L));
        return code;
    }

    /** Issues a provider access token for the user with this email, as a code exchange would. */
    public synchronized String issueAccessToken(String email) {
        String token = randomToken();
        accessTokens.put(token, new Grant(userByEmail(email), "google", null, null, now() + ttl("access") * 1000L));
        return token;
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<JsonObject> transfers() {
        return new ArrayList<>(transfers);
    }

    public synchronized Map<String, JsonObject> calls() {
        return new LinkedHashMap<>(calls);
    }

    public synchronized Map<String, JsonObject> recordings() {
        return new LinkedHashMap<>(recordings);
    }

    public synchronized List<JsonObject> contacts() {
        return new ArrayList<>(contacts);
    }

    /** Sets a user's account status: "active", "suspended" (the organisation's calls answer 403) or "disabled". */
    public synchronized void setStatus(String email, String status) {
        users.get(userByEmail(email)).addProperty("status", status);
    }

    public synchronized void removeContact(String uuid) {
        contacts.removeIf(contact -> uuid.equals(str(contact, "uuid")));
    }

    // ---- routing -------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            Reply reply;
            synchronized (this) {
                reply = route(ex);
            }
            send(ex, reply);
        } catch (RuntimeException e) {
            send(ex, new Reply(500, error("server_error", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private static final class Reply {
        final int code;
        final JsonElement body;
        final String location;

        Reply(int code, JsonElement body) {
            this(code, body, null);
        }

        Reply(int code, JsonElement body, String location) {
            this.code = code;
            this.body = body;
            this.location = location;
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        if (path.startsWith("/api/v1/")) path = path.substring("/api/v1".length());
        List<String> s = new ArrayList<>();
        for (String part : path.split("/")) if (!part.isEmpty()) s.add(decode(part));
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        int n = s.size();

        // OAuth: Google "oauth2/google/token" (or "token", "oauth2/v4/token"), Microsoft "{tenant}/oauth2/v2.0/token" and "authorize"
        if (n >= 1 && s.get(n - 1).equals("token") && (n == 1 || s.contains("oauth2"))) {
            if (!method.equals("POST")) return notAllowed();
            return token(n >= 3 && s.get(n - 2).equals("v2.0") ? "microsoft" : "google", parseForm(readBody(ex)));
        }
        if (n == 4 && s.get(1).equals("oauth2") && s.get(3).equals("authorize") && method.equals("GET")) {
            return authorize(query);
        }
        // the IP-to-country lookup: GET {IP_TO_COUNTRY_URL}json -> the caller's address and the seed's country
        if (n >= 1 && s.get(n - 1).equals("json") && method.equals("GET")) {
            JsonObject body = seed.getAsJsonObject("ip2country").deepCopy();
            body.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
            return new Reply(200, body);
        }

        JsonObject user = bearerUser(ex);
        if (user == null) return new Reply(401, error("unauthorized", "missing, unknown or expired access token"));

        if (n == 1 && s.get(0).equals("accesstoken") && method.equals("GET")) return twilioToken(user, query);
        if (n == 2 && s.get(0).equals("firebase") && s.get(1).equals("accesstoken") && method.equals("GET")) {
            return firebaseToken(user, query);
        }
        if (n == 4 && s.get(0).equals("twilio") && s.get(1).equals("transfer") && method.equals("POST")) {
            return transfer(user, s.get(2), s.get(3), readBody(ex));
        }
        if (n >= 2 && s.get(0).equals("orgs")) {
            if ("suspended".equals(str(user, "status"))) return new Reply(403, error("forbidden", "account suspended"));
            if (n == 2 && s.get(1).equals("current")) {
                return method.equals("GET") ? new Reply(200, organization()) : notAllowed();
            }
            if (!s.get(1).equals(orgId())) return new Reply(403, error("forbidden", "not a member of organisation " + s.get(1)));
            String res = n >= 3 ? s.get(2) : "";
            if (n == 3 && res.equals("users") && method.equals("GET")) return users(query);
            if (n == 4 && res.equals("users") && s.get(3).equals("current") && method.equals("GET")) {
                return new Reply(200, profile(user));
            }
            if (n == 3 && res.equals("roles") && method.equals("GET")) return roles();
            if (n == 3 && res.equals("routingschemes") && method.equals("GET")) return routingSchemes();
            if (n == 3 && res.equals("contacts")) {
                if (method.equals("GET")) return contactsPage(query.get("cursor"));
                if (method.equals("POST")) return addContact(user, readBody(ex));
                return notAllowed();
            }
            if (n == 4 && res.equals("conversations") && s.get(3).equals("recordings")) {
                if (method.equals("POST") || method.equals("PUT")) return recording(user, method.equals("POST"), query.get("callSid"), readBody(ex));
                return notAllowed();
            }
            if (n == 4 && res.equals("conversations") && s.get(3).equals("clientcallcompletion")) {
                return method.equals("POST") ? callCompletion(user, query.get("callSid"), readBody(ex)) : notAllowed();
            }
            if (n == 5 && res.equals("conversations") && s.get(4).equals("feedback")) {
                if (method.equals("POST")) return addFeedback(user, s.get(3), readBody(ex));
                if (method.equals("GET")) return feedbackOf(s.get(3));
                return notAllowed();
            }
        }
        return new Reply(404, error("not_found", method + " " + ex.getRequestURI().getPath()));
    }

    // ---- OAuth ------------------------------------------------------------------------------

    /**
     * Microsoft authorize: redirects to redirect_uri with a fresh code for login_hint (or the first Microsoft user),
     * followed by a session_state as the Microsoft endpoint sends.
     */
    private Reply authorize(Map<String, String> q) {
        // The Microsoft authorize endpoint shows a sign-in and consent page and only pre-fills
        // login_hint. This stub shows no page: it takes login_hint, or else the first user whose
        // provider is "microsoft", as the account, and redirects at once with a code. Errors come
        // back here as a 400 JSON body, where Microsoft would send them in the redirect or on its
        // own page.
        String redirectUri = q.get("redirect_uri");
        if (blank(redirectUri) || blank(q.get("client_id"))) return new Reply(400, error("invalid_request", "client_id and redirect_uri are required"));
        String userId = null;
        if (!blank(q.get("login_hint"))) {
            for (JsonObject u : users.values()) {
                if (q.get("login_hint").equalsIgnoreCase(str(u, "email"))) userId = str(u, "id");
            }
        } else {
            for (JsonObject u : users.values()) {
                if ("microsoft".equals(str(u, "provider"))) {
                    userId = str(u, "id");
                    break;
                }
            }
        }
        if (userId == null) return new Reply(400, error("invalid_request", "no such user"));
        String code = randomToken();
        codes.put(code, new Grant(userId, "microsoft", q.get("client_id"), redirectUri, now() + 600_000L));
        String location = redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + encode(code)
                + (q.containsKey("state") ? "&state=" + encode(q.get("state")) : "") + "&session_state=" + randomToken();
        return new Reply(302, null, location);
    }

    private Reply token(String provider, Map<String, String> form) {
        String grantType = form.get("grant_type");
        String clientId = form.get("client_id");
        if (blank(grantType) || blank(clientId)) return new Reply(400, error("invalid_request", "grant_type and client_id are required"));
        Grant grant;
        String refreshToken;
        if (grantType.equals("authorization_code")) {
            Grant code = codes.remove(form.getOrDefault("code", ""));
            if (code == null || code.expiresAt < now() || !users.containsKey(code.userId)
                    || (code.redirectUri != null && !code.redirectUri.equals(form.get("redirect_uri")))
                    || (code.clientId != null && !code.clientId.equals(clientId))) {
                return new Reply(400, error("invalid_grant", "unknown, used or expired authorization code"));
            }
            refreshToken = randomToken();
            grant = new Grant(code.userId, provider, clientId, null, Long.MAX_VALUE);
            refreshTokens.put(refreshToken, grant);
        } else if (grantType.equals("refresh_token")) {
            refreshToken = form.getOrDefault("refresh_token", "");
            grant = refreshTokens.get(refreshToken);
            if (grant == null || !grant.provider.equals(provider) || !users.containsKey(grant.userId)) {
                return new Reply(400, error("invalid_grant", "unknown or revoked refresh token"));
            }
        } else {
            return new Reply(400, error("unsupported_grant_type", grantType));
        }
        JsonObject user = users.get(grant.userId);
        if ("disabled".equals(str(user, "status"))) return new Reply(400, error("invalid_grant", "account disabled"));

        int expiresIn = ttl("access");
        String accessToken = randomToken();
        accessTokens.put(accessToken, new Grant(grant.userId, provider, clientId, null, now() + expiresIn * 1000L));

        long iat = now() / 1000;
        JsonObject idClaims = new JsonObject();
        // Microsoft puts the directory tenant's id in the v2.0 issuer. This stub puts the seeded
        // organisation id there, so the issuer matches only clients that expect that value.
        idClaims.addProperty("iss", provider.equals("microsoft")
                ? "https://login.microsoftonline.com/" + orgId() + "/v2.0" : "https://accounts.google.com");
        idClaims.addProperty("sub", str(user, "providerId"));
        idClaims.addProperty("aud", clientId);
        idClaims.addProperty("email", str(user, "email"));
        idClaims.addProperty("name", (str(user, "firstName") + " " + str(user, "lastName")).trim());
        if (provider.equals("microsoft")) idClaims.addProperty("preferred_username", str(user, "email"));
        idClaims.addProperty("iat", iat);
        idClaims.addProperty("exp", iat + expiresIn);

        JsonObject body = new JsonObject();
        body.addProperty("access_token", accessToken);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", expiresIn);
        body.addProperty("scope", provider.equals("microsoft") ? "openid profile email offline_access" : "openid email profile");
        // The same refresh token is echoed back on every refresh_token grant, for both providers.
        // Google leaves refresh_token out of a refresh response, and Microsoft returns a newly
        // issued one.
        body.addProperty("refresh_token", refreshToken);
        // The id_token goes through jwt(), so it is signed with HS256 and the seed's shared
        // secret, with no key id. Google and Microsoft sign their ID tokens with RS256 keys that
        // they publish, so a client that checks the signature against those keys rejects these
        // tokens.
        body.addProperty("id_token", jwt(idClaims));
        return new Reply(200, body);
    }

    private JsonObject bearerUser(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        Grant grant = accessTokens.get(auth.substring("Bearer ".length()).trim());
        if (grant == null || grant.expiresAt < now()) return null;
        JsonObject user = users.get(grant.userId);
        return user == null || "disabled".equals(str(user, "status")) ? null : user;
    }

    // ---- Twilio and Firebase tokens -------------------------------------------------------------

    /** A Twilio Voice access token (JWT) for the user's client identity; the device is recorded for push. */
    private Reply twilioToken(JsonObject user, Map<String, String> q) {
        String deviceId = q.get("deviceId");
        if (blank(deviceId)) return new Reply(400, error("invalid_request", "deviceId is required"));
        registerDevice(user, deviceId, q);
        int ttl = ttl("twilio");
        long iat = now() / 1000;
        JsonObject voice = new JsonObject();
        JsonObject incoming = new JsonObject();
        incoming.addProperty("allow", true);
        voice.add("incoming", incoming);
        JsonObject outgoing = new JsonObject();
        outgoing.addProperty("application_sid", str(organization, "twilioAppSid"));
        voice.add("outgoing", outgoing);
        JsonObject grants = new JsonObject();
        grants.addProperty("identity", str(user, "clientId"));
        grants.add("voice", voice);
        JsonObject claims = new JsonObject();
        claims.addProperty("jti", str(organization, "twilioAPISid") + "-" + iat);
        claims.addProperty("iss", str(organization, "twilioAPISid"));
        claims.addProperty("sub", str(organization, "twilioSID"));
        claims.addProperty("iat", iat);
        claims.addProperty("exp", iat + ttl);
        claims.add("grants", grants);

        JsonObject body = new JsonObject();
        // The header that jwt() writes holds only alg and typ. Twilio access tokens also carry a
        // "cty" header of "twilio-fpa;v=1" and are signed with an API key secret, so the Twilio
        // Voice service would not accept this token.
        body.addProperty("access_token", jwt(claims));
        body.addProperty("expires_in", ttl);
        return new Reply(200, body);
    }

    /** A Firebase custom token (JWT with uid and organisation claim) for signInWithCustomToken. */
    private Reply firebaseToken(JsonObject user, Map<String, String> q) {
        String deviceId = q.get("deviceId");
        if (blank(deviceId)) return new Reply(400, error("invalid_request", "deviceId is required"));
        registerDevice(user, deviceId, q);
        int ttl = ttl("firebase");
        long iat = now() / 1000;
        JsonObject extra = new JsonObject();
        extra.addProperty("organizationId", orgId());
        // Firebase custom tokens are RS256 JWTs signed with a service account key and carry that
        // account's email as "iss" and "sub". This one has neither claim and is signed with HS256
        // and the seed's secret, so signInWithCustomToken against the real Firebase Auth rejects
        // it.
        JsonObject claims = new JsonObject();
        claims.addProperty("aud", "https://identitytoolkit.googleapis.com/google.identity.identitytoolkit.v1.IdentityToolkit");
        claims.addProperty("uid", str(user, "id"));
        claims.addProperty("iat", iat);
        claims.addProperty("exp", iat + ttl);
        claims.add("claims", extra);

        JsonObject body = new JsonObject();
        body.addProperty("ttl", ttl);
        body.addProperty("accessToken", jwt(claims));
        body.addProperty("organizationId", orgId());
        body.addProperty("userId", str(user, "id"));
        return new Reply(200, body);
    }

    private void registerDevice(JsonObject user, String deviceId, Map<String, String> q) {
        JsonObject device = devices.computeIfAbsent(deviceId, k -> new JsonObject());
        device.addProperty("deviceId", deviceId);
        device.addProperty("userId", str(user, "id"));
        if (q.containsKey("deviceType")) device.addProperty("deviceType", q.get("deviceType"));
        if (q.containsKey("pushType")) device.addProperty("pushType", q.get("pushType"));
    }

    // ---- organisation, users, roles, routing schemes --------------------------------------------

    private String orgId() {
        return organization.get("id").getAsString();
    }

    private JsonObject organization() {
        JsonObject org = organization.deepCopy();
        org.addProperty("self", baseUrl + "orgs/" + orgId());
        return org;
    }

    private static final List<String> ORG_USER_FIELDS = Arrays.asList("id", "email", "firstName", "lastName", "clientId",
            "provider", "city", "created", "directDialNumber", "presence", "presenceColor", "presenceText", "isAdmin",
            "status", "providerId", "lastActivity", "simSid", "simIccid", "language", "recordCalls", "transcribeCalls",
            "logMessages", "phoneNumber");

    private static final List<String> PROFILE_FIELDS = Arrays.asList("id", "email", "firstName", "lastName", "clientId",
            "created", "directDialNumber", "presence", "presenceColor", "presenceText", "isAdmin", "status", "provider",
            "providerId", "lastActivity", "simSid", "simIccid", "city", "language", "transcribeCalls", "logMessages",
            "preferredOutboundNumbers", "claims", "voicemailMessageUrl", "phoneNumber", "updatedAtUtc");

    private Reply users(Map<String, String> q) {
        boolean resolveRoles = "roles".equals(q.get("resolve"));
        int limit;
        try {
            limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : Integer.MAX_VALUE;
        } catch (NumberFormatException e) {
            return new Reply(400, error("invalid_request", "limit"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : users.values()) {
            if (list.size() >= limit) break;
            JsonObject out = pick(u, ORG_USER_FIELDS);
            JsonArray userRoles = new JsonArray();
            for (JsonElement id : u.getAsJsonArray("roles")) {
                JsonObject role = roles.get(id.getAsString());
                if (resolveRoles && role != null) {
                    userRoles.add(role.deepCopy());
                } else {
                    JsonObject ref = new JsonObject();
                    ref.addProperty("id", id.getAsString());
                    userRoles.add(ref);
                }
            }
            out.add("roles", userRoles);
            out.addProperty("self", userSelf(u));
            list.add(out);
        }
        JsonObject body = new JsonObject();
        body.addProperty("size", list.size());
        body.add("users", list);
        return new Reply(200, body);
    }

    private JsonObject profile(JsonObject user) {
        JsonObject out = pick(user, PROFILE_FIELDS);
        out.add("roles", user.getAsJsonArray("roles").deepCopy());
        out.add("recordOutboundCalls", user.get("recordCalls"));
        out.addProperty("organizationId", orgId());
        out.addProperty("self", userSelf(user));
        return out;
    }

    private String userSelf(JsonObject user) {
        return baseUrl + "orgs/" + orgId() + "/users/" + str(user, "id");
    }

    private Reply roles() {
        JsonArray list = new JsonArray();
        for (JsonObject role : roles.values()) list.add(pick(role, Arrays.asList("id", "name", "organizationID")));
        JsonObject body = new JsonObject();
        body.add("roles", list);
        return new Reply(200, body);
    }

    private Reply routingSchemes() {
        JsonArray list = new JsonArray();
        for (JsonObject rs : routingSchemes) list.add(rs.deepCopy());
        JsonObject body = new JsonObject();
        // the key as RoutingSchemeResponse names its property
        body.add("RoutingSchemes", list);
        return new Reply(200, body);
    }

    // ---- contacts -----------------------------------------------------------------------------------

    /** One page from the cursor's position; the returned cursor points past it, also on the last page. */
    private Reply contactsPage(String cursor) {
        int from;
        try {
            from = blank(cursor) ? 0 : Integer.parseInt(new String(Base64.getUrlDecoder().decode(cursor), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return new Reply(400, error("invalid_cursor", cursor));
        }
        if (from < 0 || from > contacts.size()) return new Reply(400, error("invalid_cursor", cursor));
        int to = Math.min(contacts.size(), from + seed.get("contactPageSize").getAsInt());
        JsonArray page = new JsonArray();
        for (JsonObject c : contacts.subList(from, to)) page.add(c.deepCopy());
        JsonObject body = new JsonObject();
        body.addProperty("hasMore", to < contacts.size());
        body.addProperty("cursor", Base64.getUrlEncoder().withoutPadding().encodeToString(String.valueOf(to).getBytes(StandardCharsets.UTF_8)));
        body.addProperty("size", page.size());
        body.add("contacts", page);
        return new Reply(200, body);
    }

    /** Adds a contact to the CRM (HubSpot); it is stored and appears in later contact pages. */
    private Reply addContact(JsonObject user, String json) {
        JsonObject req = parseObject(json);
        if (req == null) return new Reply(400, error("invalid_request", "JSON body required"));
        String name = str(req, "name").trim();
        String phone = str(req, "phoneNumber").trim();
        if (name.isEmpty() && phone.isEmpty()) return new Reply(400, error("invalid_request", "name or phoneNumber is required"));
        String uuid = "c-" + randomToken().substring(0, 12);
        JsonArray phones = new JsonArray();
        if (!phone.isEmpty()) {
            String digits = phone.replaceAll("[^0-9A-Za-z]", "");
            JsonObject p = new JsonObject();
            p.addProperty("number", digits);
            p.addProperty("type", "phone");
            p.addProperty("formatted", phone);
            p.addProperty("rawNumber", digits);
            phones.add(p);
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("type", "contact");
        contact.addProperty("uuid", uuid);
        contact.addProperty("crmType", "hubspot");
        contact.addProperty("name", name);
        contact.addProperty("companyName", "");
        contact.addProperty("crmUrl", seed.get("crmUrlPrefix").getAsString() + uuid);
        contact.addProperty("crmStatus", "synced");
        contact.addProperty("status", "active");
        contact.add("phoneNumbers", phones);
        contact.addProperty("updatedAt", Instant.ofEpochMilli(now()).toString());
        contact.addProperty("ownerEmail", str(user, "email"));
        contact.addProperty("parentUuid", "");
        contact.addProperty("email", str(req, "email"));
        JsonObject conversation = req.getAsJsonObject("associatedConversation");
        if (conversation != null) contact.addProperty("associatedConversation", str(conversation, "uuid"));
        contacts.add(contact);
        return new Reply(200, contact.deepCopy());
    }

    // ---- conversations: feedback, recording, call completion ------------------------------------

    private Reply addFeedback(JsonObject user, String conversationUuid, String json) {
        JsonObject req = parseObject(json);
        if (req == null || !req.has("rating")) return new Reply(400, error("invalid_request", "rating is required"));
        JsonObject entry = req.deepCopy();
        entry.addProperty("conversationUuid", conversationUuid);
        entry.addProperty("userId", str(user, "id"));
        entry.addProperty("createdAt", Instant.ofEpochMilli(now()).toString());
        feedback.add(entry);
        return new Reply(200, null);
    }

    private Reply feedbackOf(String conversationUuid) {
        JsonArray list = new JsonArray();
        for (JsonObject f : feedback) if (conversationUuid.equals(str(f, "conversationUuid"))) list.add(f.deepCopy());
        JsonObject body = new JsonObject();
        body.add("feedback", list);
        return new Reply(200, body);
    }

    /** POST starts recording control for a call; PUT changes the status of one already started. */
    private Reply recording(JsonObject user, boolean first, String callSid, String json) {
        JsonObject req = parseObject(json);
        String status = req == null ? "" : str(req, "status");
        if (blank(callSid)) return new Reply(400, error("invalid_request", "callSid is required"));
        if (!status.equals("paused") && !status.equals("inprogress")) return new Reply(400, error("invalid_status", status));
        if (!claims(user).contains("call_recording_control")) return new Reply(403, error("forbidden", "no call_recording_control claim"));
        JsonObject rec = recordings.get(callSid);
        if (!first && rec == null) return new Reply(404, error("not_found", "no recording for " + callSid));
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("callSid", callSid);
            recordings.put(callSid, rec);
        }
        rec.addProperty("status", status);
        rec.addProperty("updatedBy", str(user, "id"));
        rec.addProperty("updatedAt", Instant.ofEpochMilli(now()).toString());
        return new Reply(200, rec.deepCopy());
    }

    private Reply callCompletion(JsonObject user, String callSid, String json) {
        JsonObject req = parseObject(json);
        if (blank(callSid) || req == null) return new Reply(400, error("invalid_request", "callSid and JSON body are required"));
        JsonObject call = call(callSid, user);
        call.addProperty("state", "completed");
        call.add("attributes", req);
        return new Reply(200, null);
    }

    // ---- transfers --------------------------------------------------------------------------------

    /** hold: parks the call in a queue and returns its name; blind: hands it to the body's target; reconnect: back to connected. */
    private Reply transfer(JsonObject user, String action, String callSid, String json) {
        JsonObject params = blank(json) ? new JsonObject() : parseObject(json);
        if (params == null) return new Reply(400, error("invalid_request", "JSON body required"));
        JsonObject call = call(callSid, user);
        JsonObject event = new JsonObject();
        event.addProperty("action", action);
        event.addProperty("callSid", callSid);
        event.addProperty("userId", str(user, "id"));
        event.add("params", params);
        Reply reply;
        switch (action) {
            case "hold":
                String queueName = "hold_" + callSid;
                call.addProperty("state", "onhold");
                call.addProperty("queueName", queueName);
                JsonObject body = new JsonObject();
                body.addProperty("queueName", queueName);
                reply = new Reply(200, body);
                break;
            case "blind":
                if (params.size() == 0) return new Reply(400, error("invalid_request", "transfer target required"));
                call.addProperty("state", "transferred");
                call.add("transferTo", params);
                call.remove("queueName");
                reply = new Reply(200, null);
                break;
            case "reconnect":
                call.addProperty("state", "connected");
                call.remove("queueName");
                call.add("reconnect", params);
                reply = new Reply(200, null);
                break;
            default:
                return new Reply(404, error("not_found", "transfer " + action));
        }
        transfers.add(event);
        return reply;
    }

    private JsonObject call(String callSid, JsonObject user) {
        return calls.computeIfAbsent(callSid, k -> {
            JsonObject c = new JsonObject();
            c.addProperty("callSid", callSid);
            c.addProperty("userId", str(user, "id"));
            c.addProperty("state", "connected");
            return c;
        });
    }

    // ---- helpers ------------------------------------------------------------------------------------

    private List<String> claims(JsonObject user) {
        List<String> out = new ArrayList<>();
        JsonArray arr = user.getAsJsonArray("claims");
        if (arr != null) for (JsonElement e : arr) out.add(e.getAsString());
        return out;
    }

    private String userByEmail(String email) {
        for (JsonObject u : users.values()) {
            if (email.equalsIgnoreCase(str(u, "email"))) return str(u, "id");
        }
        throw new IllegalArgumentException("no user " + email);
    }

    private int ttl(String kind) {
        return seed.getAsJsonObject("ttl").get(kind).getAsInt();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** A compact JWT signed with HS256 and the seed's signing secret. */
    private String jwt(JsonObject claims) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String head = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = enc.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(seed.get("signingSecret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal((head + "." + payload).getBytes(StandardCharsets.UTF_8));
            return head + "." + payload + "." + enc.encodeToString(sig);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject pick(JsonObject from, List<String> fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) if (from.has(f)) out.add(f, from.get(f).deepCopy());
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject error(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", description);
        return o;
    }

    private static Reply notAllowed() {
        return new Reply(405, error("method_not_allowed", ""));
    }

    private static JsonObject parseObject(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.code, -1);
            return;
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
