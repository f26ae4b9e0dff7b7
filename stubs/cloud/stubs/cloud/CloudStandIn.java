/*
 * Stand-in for the cloud services the app calls over REST: the app backend ("/UpBackend/...":
 * mobile config, app events, device registration, user data, push registration, a router's automatic speed test
 * (on/off and the speeds expected, the caller's token in the body), parental-control
 * profiles (their filters, time limits, rewards, bedtimes, off-times, history, devices added, paused; category usage summed from
 * what a test records, by site answered empty), the categories a test publishes, kid devices, pause and activation,
 * the parental-control plan, security score history, security status and activation, whether a router's
 * subscription was bought at Best Buy (a contract with "purchaseSource":"BBY"), the
 * security SDK's pair token, the router's add-on services (discovery lists what a test publishes to
 * "/UpBackend/publish/services" for its deviceId or serial number; no subscriptions; a session token per service), a registered router's device
 * inventory (what a test publishes to "/UpBackend/publish/connectedDevices"), a router's capabilities (what a test publishes to
 * "/UpBackend/publish/capabilities" for its serial number), the onboarding's remote configuration: set, read back, and its status, answered
 * in "data" as done (2) once a configuration naming the Wi-Fi was set; the router of the serial number takes it once, at
 * "/UpBackend/router/configuration"), the
 * account API ("/account/oc...": sign-up, sign-in, token check, product registration and its search (by the
 * signed-in account, or by the app's session, "/account/user/session", through every account's registrations),
 * whether the caller owns a registered serial number, contracts (and their auto-renewal and renewal coupon), the plans on sale, support: the user's products, cases created, listed and closed,
 * chat offered with a support contract, returns, knowledge-base articles and community discussions
 * as a test publishes them), the remote-access relay ("/relay/..."), the payments API ("/payments/...": a service
 * asked for a router, such as a parental-control trial, is kept and refused: nothing is paid here) and the security SDK's JSON-RPC
 * cloud ("/nimbus/connect/..." and "/nimbus-beta/connect/..."): sign-in with a router's pair token,
 * and the threats blocked on that router and the devices it protects as a test publishes them
 * ("/nimbus/publish/threats", "/nimbus/publish/devices"), with the threats let through (rules), and the last
 * vulnerability scan summary of each device ("/nimbus/publish/scans").
 * Plain JDK (com.sun.net.httpserver), no dependencies.
 *
 * It keeps what it is sent in memory and answers from that: a mobile config stored with PUT is what
 * a GET returns once the app's version is older; devices, users, push tokens, events, contracts and
 * relay devices are stored as they are posted and listed back. App backend calls without an API key
 * header (X-DreamFactoryAPIKey) get 401, calls for a user without an ssoToken header get 401, with a token
 * whose session the account API ended (endSessions) errorCode 8056.
 * Success bodies carry "status":1 and "errorCode":0; failures carry the HTTP status and a code.
 *
 * Start: java -cp <classes> stubs.cloud.CloudStandIn <port>, or CloudStandIn.start(port) from a test
 * in the same JVM. Point the app's cloud base URL setting (system property "cloud.base.url") at
 * http://127.0.0.1:<port>/.
 */
package stubs.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CloudStandIn {

    /** Backend error code when the stored config is not newer than the app's. */
    public static final int NO_UPDATE_AVAILABLE = 9182;
    private static final Pattern PAUSE = Pattern.compile(
            "/UpBackend/pc/profiles/([^/]+)/connectedDevices/([^/]+)/pause/(true|false)");

    private static final Pattern PROFILE_SETTING = Pattern.compile("/UpBackend/pc/profiles/([^/]+)/(platformFilters|categoryFilters|savePlatformFilters"
            + "|saveCategoryFilters|apps|customFilters|customFilters/delete|timeLimits|timeLimitRewards|timeLimitRewards/clear|bedTimes|offTimes|visitedHistory|filteredHistory|devices|pause|categoriesUsage|sitesUsage)");
    /** appId -> stored mobile config (configVersion, devices). */
    private static final Map<String, Map<String, Object>> configs = new LinkedHashMap<>();
    private static final List<Object> events = new ArrayList<>();
    /** serial number -> registered device (deviceId, serialNumber, deviceName, owner token: the account's, see ownedBy). */
    private static final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    /** ssoToken -> user data (userId, email, accountId, pushToken). */
    private static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** "ssoToken/deviceId" -> remote configuration set for the router (general, account, network, satellites). */
    private static final Map<String, Map<String, Object>> remoteConfigs = new LinkedHashMap<>();
    public static final int NO_CONFIGURATION_REQUEST_ATTEMPT = 5054;
    /** "ssoToken/deviceId" of the remote configurations their router has taken (a new one set is taken again). */
    private static final java.util.Set<String> takenConfigs = new java.util.HashSet<>();
    /** "ssoToken/deviceId" -> security scores set, oldest first (date, totalScore, scoreByCriteria). */
    private static final Map<String, List<Object>> scores = new LinkedHashMap<>();
    /** "ssoToken/deviceId" -> parental-control profiles by id. */
    private static final Map<String, Map<String, Map<String, Object>>> profiles = new LinkedHashMap<>();
    /** profileId -> sites its devices visited (date yyyy-MM-dd, time HH:mm, site), as the router reports them. */
    private static final Map<String, List<Map<String, Object>>> visits = new LinkedHashMap<>();
    /** profileId -> minutes its devices spent in a category on a day (date yyyy-MM-dd, category, minutes), as the router reports them. */
    private static final Map<String, List<Map<String, Object>>> usage = new LinkedHashMap<>();
    /** The parental-control categories the cloud lists (id, name, apps), as a test publishes them. */
    private static final List<Object> categories = new ArrayList<>();
    /** "ssoToken/deviceId" -> kid devices by their MAC on the router. */
    private static final Map<String, Map<String, Map<String, Object>>> kidDevices = new LinkedHashMap<>();
    /** "profileId/mac" -> paused. */
    private static final Map<String, Boolean> paused = new LinkedHashMap<>();
    /** contracts bought, each with its owner's access token (the account's, see ownedBy); the plans on sale. */
    private static final List<Object> contracts = new ArrayList<>();
    private static final List<Object> plans = new ArrayList<>();
    /** account API: e-mail -> account (id, email, password, names, country); live and ended access tokens. */
    private static final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    private static final Map<String, String> accessTokens = new LinkedHashMap<>();
    private static final Map<String, String> endedTokens = new LinkedHashMap<>();
    /** account API: the session tokens issued to the app ("/account/user/session"), with which it searches every registration. */
    private static final java.util.Set<String> appSessions = new java.util.HashSet<>();
    /** product registrations (id, customerId, serialNumber, model, purchaseDate, source, purchasedFrom, ...), each with its owner's e-mail. */
    private static final List<Map<String, Object>> registrations = new ArrayList<>();
    /** support cases (caseID, problem, summary, serial_number, status...), each with its owner's e-mail. */
    private static final List<Map<String, Object>> cases = new ArrayList<>();
    /** knowledge base as published (product, answerId, title), community discussions (product, title, url), returns (owner e-mail, registrationID, rmaNumber, status). */
    private static final List<Map<String, Object>> articles = new ArrayList<>();
    private static final List<Map<String, Object>> discussions = new ArrayList<>();
    private static final List<Map<String, Object>> returns = new ArrayList<>();
    /** relay: email -> password, token -> email, id -> device (one per router hardwareId). */
    private static final Map<String, String> relayAccounts = new LinkedHashMap<>();
    private static final Map<String, String> relayTokens = new LinkedHashMap<>();
    private static final Map<String, Map<String, Object>> relayDevices = new LinkedHashMap<>();
    /** payments API: services asked for (serialNo, subscriptionType, serviceType), oldest first. */
    private static final List<Map<String, Object>> servicesAsked = new ArrayList<>();
    /** security SDK: user token -> serial number of the router whose pair token signed in; serial -> threats published. */
    private static final Map<String, String> connectUsers = new LinkedHashMap<>();
    private static final Map<String, List<Object>> threats = new LinkedHashMap<>();
    /** security SDK: serial -> devices published (device_id, macs, display_name, app_id...). */
    private static final Map<String, List<Object>> connectDevices = new LinkedHashMap<>();
    /** security SDK: serial -> threats let through (exception_id, device_id, threat_id, allow, threat_type, object). */
    private static final Map<String, List<Map<String, Object>>> connectRules = new LinkedHashMap<>();
    /** Per router serial: the last scan summary of each of its devices, as a test publishes them. */
    private static final Map<String, List<Object>> connectScans = new LinkedHashMap<>();
    /** add-on services: router deviceId (or serial number) -> the services the cloud offers it (name, title, app: version, installable, testDownloadUrl), as published. */
    private static final Map<String, List<Object>> addOnServices = new LinkedHashMap<>();
    /** cloud device inventory: router deviceId -> the devices it lists for the router (cdName, cdMac, cdStatus...), as published. */
    private static final Map<String, List<Object>> connectedDevices = new LinkedHashMap<>();
    /** serial number -> the router's capabilities (capabilities: featureName/enabled, modelNumber) as a test publishes them. */
    private static final Map<String, Map<String, Object>> capabilities = new LinkedHashMap<>();
    private static int nextId = 1;
    private static HttpServer server;

    private CloudStandIn() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("cloud stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one); stores are emptied. */
    public static synchronized HttpServer start(int port) throws IOException {
        stop();
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/UpBackend/", CloudStandIn::handleBackend);
        server.createContext("/account/", CloudStandIn::handleAccount);
        server.createContext("/relay/", CloudStandIn::handleRelay);
        server.createContext("/payments/", CloudStandIn::handlePayments);
        server.createContext("/nimbus/", CloudStandIn::handleConnect);
        server.createContext("/nimbus-beta/", CloudStandIn::handleConnect);
        server.start();
        return server;
    }

    public static void stop() {
        HttpServer running;
        synchronized (CloudStandIn.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0); // outside the lock: it waits for a request in progress, which may be waiting for the lock
        }
    }

    public static synchronized void reset() {
        configs.clear();
        events.clear();
        devices.clear();
        users.clear();
        remoteConfigs.clear();
        takenConfigs.clear();
        paused.clear();
        visits.clear();
        usage.clear();
        categories.clear();
        kidDevices.clear();
        scores.clear();
        profiles.clear();
        contracts.clear();
        plans.clear();
        accounts.clear();
        accessTokens.clear();
        endedTokens.clear();
        appSessions.clear();
        registrations.clear();
        cases.clear();
        articles.clear();
        discussions.clear();
        returns.clear();
        relayAccounts.clear();
        relayTokens.clear();
        relayDevices.clear();
        servicesAsked.clear();
        connectUsers.clear();
        threats.clear();
        connectDevices.clear();
        connectRules.clear();
        connectScans.clear();
        addOnServices.clear();
        connectedDevices.clear();
        capabilities.clear();
        nextId = 1;
    }

    /** Whether the device of the profile is paused (null: never set). */
    public static synchronized Boolean paused(String profileId, String mac) {
        return paused.get(profileId + "/" + mac);
    }

    /** The MAC addresses of the devices added to the profile (empty: none, or no such profile). */
    public static synchronized List<Object> profileDevices(String profileId) {
        for (Map<String, Map<String, Object>> own : profiles.values()) {
            if (own.containsKey(profileId)) {
                return new ArrayList<>(items(own.get(profileId), "devices"));
            }
        }
        return new ArrayList<>();
    }

    /** The remote configuration set for the device under the token (null: none set). */
    public static synchronized Map<String, Object> remoteConfiguration(String ssoToken, int deviceId) {
        return remoteConfigs.get(ssoToken + "/" + deviceId);
    }

    /** The automatic speed test settings of the router with the serial number (null: never set). */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> automaticSpeedTest(String serial) {
        Map<String, Object> device = devices.get(serial);
        return device == null ? null : (Map<String, Object>) device.get("bst");
    }

    /** The account id given to the user of the token by setUserData (null: none given). */
    public static synchronized Object accountId(String ssoToken) {
        Map<String, Object> user = users.get(ssoToken);
        return user == null ? null : user.get("accountId");
    }

    /** The product registration of the serial number as kept from its request (null: none). */
    public static synchronized Map<String, Object> registration(String serial) {
        for (Map<String, Object> registration : registrations) {
            if (string(registration.get("serialNumber")).equalsIgnoreCase(serial)) {
                return registration;
            }
        }
        return null;
    }

    /** The push token the user of the token registered (null: none). */
    public static synchronized Object pushToken(String ssoToken) {
        Map<String, Object> user = users.get(ssoToken);
        return user == null ? null : user.get("pushToken");
    }

    /** The services asked of the payments API, oldest first: "serialNo subscriptionType serviceType". */
    public static synchronized List<String> servicesAsked() {
        List<String> asked = new ArrayList<>();
        for (Map<String, Object> service : servicesAsked) {
            asked.add(service.get("serialNo") + " " + service.get("subscriptionType") + " " + service.get("serviceType"));
        }
        return asked;
    }

    /** Records a site visited by a device of the profile, as the router reports it to the cloud. */
    public static synchronized void visit(String profileId, String date, String time, String site) {
        visits.computeIfAbsent(profileId, k -> new ArrayList<>()).add(new LinkedHashMap<>(Map.of("date", date, "time", time, "site", site)));
    }

    /** Records minutes a device of the profile spent in a category on a day (yyyy-MM-dd), as the router reports it. */
    public static synchronized void use(String profileId, String date, String category, int minutes) {
        usage.computeIfAbsent(profileId, k -> new ArrayList<>()).add(new LinkedHashMap<>(Map.of("date", date, "category", category, "minutes", minutes)));
    }

    /** Adds a category to the cloud's list of parental-control categories, with the ids of its apps. */
    public static synchronized void category(String id, String name, String... apps) {
        categories.add(new LinkedHashMap<>(Map.of("id", id, "name", name, "apps", List.of(apps))));
    }

    /** Ends the account's sessions as the cloud does when they run out: their tokens are then expired. */
    public static synchronized void endSessions(String email) {
        for (Iterator<Map.Entry<String, String>> it = accessTokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getValue().equals(email)) {
                endedTokens.put(entry.getKey(), email);
                it.remove();
            }
        }
    }

    // ---- security SDK cloud (JSON-RPC 2.0: {"id", "method", "params"} -> {"id", "result"} or {"id", "error"}) ----

    private static void handleConnect(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, Object> in = asMap(readJson(ex));
        synchronized (CloudStandIn.class) {
            if (path.endsWith("/publish/threats")) {
                // Published by a test: threats blocked on the router (id, threat_id, device_id, date, threat_type, object...).
                threats.computeIfAbsent(string(in.get("serialNumber")), k -> new ArrayList<>()).addAll(list(in.get("threats")));
                reply(ex, 200, ok());
                return;
            }
            if (path.endsWith("/publish/devices")) {
                // Published by a test: the devices the security cloud knows on the router.
                connectDevices.computeIfAbsent(string(in.get("serialNumber")), k -> new ArrayList<>()).addAll(list(in.get("devices")));
                reply(ex, 200, ok());
                return;
            }
            if (path.endsWith("/publish/scans")) {
                // Published by a test: the last scan of a device (device_id, task_name, task_state, summary...).
                connectScans.computeIfAbsent(string(in.get("serialNumber")), k -> new ArrayList<>()).addAll(list(in.get("scans")));
                reply(ex, 200, ok());
                return;
            }
            String service = path.substring(path.indexOf('/', 1) + 1);
            String method = string(in.get("method"));
            Map<String, Object> params = asMap(in.get("params"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", in.get("id"));
            answer.put("jsonrpc", "2.0");
            if (service.equals("connect/login") && method.equals("login")) {
                // The partner token is the pair token the app backend gave for a registered router.
                for (Map<String, Object> d : devices.values()) {
                    if (!isEmpty(string(params.get("partner_token"))) && params.get("partner_token").equals(d.get("pairToken"))) {
                        String userToken = "user-" + (nextId++);
                        connectUsers.put(userToken, string(d.get("serialNumber")));
                        Map<String, Object> result = new LinkedHashMap<>();
                        result.put("user_token", userToken);
                        result.put("device_id", isEmpty(string(params.get("device_id"))) ? "device-" + (nextId++) : params.get("device_id"));
                        answer.put("result", result);
                        reply(ex, 200, answer);
                        return;
                    }
                }
                answer.put("error", rpcError(32004, "Wrong credentials"));
                reply(ex, 200, answer);
                return;
            }
            String serial = connectUsers.get(string(asMap(params.get("connect_source")).get("user_token")));
            if (serial == null) {
                answer.put("error", rpcError(32004, "Wrong credentials"));
            } else if (service.equals("connect/seccenter") && method.equals("get_threats_v2")) {
                // The router's threats, newest first, of the device asked for, within the dates, count from offset.
                List<Object> found = new ArrayList<>();
                for (Object item : threats.getOrDefault(serial, List.of())) {
                    Map<String, Object> threat = asMap(item);
                    long date = toLong(threat.get("date"));
                    if ((params.get("device_id") == null || params.get("device_id").equals(threat.get("device_id")))
                            && (params.get("from_date") == null || date >= toLong(params.get("from_date")))
                            && (params.get("to_date") == null || date <= toLong(params.get("to_date")))) {
                        found.add(threat);
                    }
                }
                found.sort((a, b) -> Long.compare(toLong(asMap(b).get("date")), toLong(asMap(a).get("date"))));
                int offset = Math.min(toInt(params.get("offset")), found.size());
                answer.put("result", new ArrayList<>(found.subList(offset, Math.min(found.size(), offset + Math.max(1, toInt(params.get("count")))))));
            } else if (service.equals("connect/connect_mgmt") && method.equals("list_devices")) {
                // The router's devices; app ids, when given, keep those running one of these apps.
                List<Object> found = new ArrayList<>();
                for (Object item : connectDevices.getOrDefault(serial, List.of())) {
                    if (list(params.get("app_ids")).isEmpty() || list(params.get("app_ids")).contains(asMap(item).get("app_id"))) {
                        found.add(item);
                    }
                }
                answer.put("result", found);
            } else if (service.equals("connect/connect_mgmt") && method.equals("list_ghostr_exceptions")) {
                answer.put("result", new ArrayList<>(connectRules.getOrDefault(serial, List.of())));
            } else if (service.equals("connect/connect_mgmt") && method.equals("set_ghostr_exception")) {
                // Sent to the box (connect_destination): allow 1 lets the device's threat through from now on
                // (a new exception), allow 0 blocks it again: the answer names the exception to remove.
                List<Map<String, Object>> rules = connectRules.computeIfAbsent(serial, k -> new ArrayList<>());
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("status", 0);
                for (Map<String, Object> rule : rules) {
                    if (rule.get("threat_id").equals(params.get("threat_id")) && rule.get("device_id").equals(params.get("device_id"))) {
                        result.put("exception_id", rule.get("exception_id"));
                    }
                }
                if (toInt(params.get("allow")) == 1 && !result.containsKey("exception_id")) {
                    Map<String, Object> rule = new LinkedHashMap<>();
                    rule.put("exception_id", "exception-" + (nextId++));
                    rule.put("device_id", params.get("device_id"));
                    rule.put("threat_id", params.get("threat_id"));
                    rule.put("allow", 1);
                    for (Object item : threats.getOrDefault(serial, List.of())) {
                        if (asMap(item).get("threat_id").equals(params.get("threat_id"))) {
                            rule.put("threat_type", asMap(item).get("threat_type"));
                            rule.put("object", asMap(item).get("object"));
                        }
                    }
                    rules.add(rule);
                    result.put("exception_id", rule.get("exception_id"));
                }
                answer.put("result", result);
            } else if (service.equals("connect/tasks_mgmt") && method.equals("get_task_summary")) {
                // The last summary of the task on the device asked for; a device never scanned has none.
                Object deviceId = asMap(params.get("connect_destination")).get("device_id");
                for (Object item : connectScans.getOrDefault(serial, List.of())) {
                    Map<String, Object> scan = new LinkedHashMap<>(asMap(item));
                    if (scan.remove("device_id").equals(deviceId) && params.get("task_name").equals(scan.remove("task_name"))) {
                        answer.put("result", scan);
                    }
                }
                if (!answer.containsKey("result")) {
                    answer.put("error", rpcError(32005, "No summary for the task"));
                }
            } else if (service.equals("connect/connect_mgmt") && method.equals("rm_ghostr_exception")) {
                connectRules.getOrDefault(serial, new ArrayList<>()).removeIf(rule -> rule.get("exception_id").equals(params.get("exception_id")));
                answer.put("result", Map.of("status", 0));
            } else {
                answer.put("error", rpcError(-32601, "Method not found"));
            }
            reply(ex, 200, answer);
        }
    }

    private static Map<String, Object> rpcError(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return error;
    }

    // ---- app backend ----

    private static void handleBackend(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> query = query(ex.getRequestURI());
        Object body = readJson(ex);
        if (path.equals("/UpBackend/publish/services") && method.equals("POST")) {
            // The test's publication: the add-on services offered to the router with this deviceId (or serial number).
            synchronized (CloudStandIn.class) {
                addOnServices.put(string(asMap(body).getOrDefault("deviceId", asMap(body).get("serialNumber"))), list(asMap(body).get("services")));
            }
            reply(ex, 200, ok());
            return;
        }
        if (path.equals("/UpBackend/publish/capabilities") && method.equals("POST")) {
            // The test's publication: the capabilities the cloud knows for the router with this serial number.
            synchronized (CloudStandIn.class) {
                capabilities.put(string(asMap(body).get("serialNumber")), asMap(body));
            }
            reply(ex, 200, ok());
            return;
        }
        if (path.equals("/UpBackend/publish/connectedDevices") && method.equals("POST")) {
            // The test's publication: the devices the cloud's inventory lists for the router with this deviceId.
            synchronized (CloudStandIn.class) {
                connectedDevices.put(string(asMap(body).get("deviceId")), list(asMap(body).get("cdl")));
            }
            reply(ex, 200, ok());
            return;
        }
        if (path.equals("/UpBackend/router/configuration")) {
            // The router's own call, by its serial number: the remote configuration set for it, once, as "Name=value"
            // lines (AdminPassword, SecurityQuestionN and AnswerN, SSID and Passphrase); 204 while none waits for it.
            StringBuilder lines = new StringBuilder();
            synchronized (CloudStandIn.class) {
                Map<String, Object> device = devices.get(query.get("serialNumber"));
                String key = device == null ? "" : device.get("owner") + "/" + device.get("deviceId");
                Map<String, Object> set = takenConfigs.contains(key) ? null : remoteConfigs.get(key);
                if (set != null) {
                    takenConfigs.add(key);
                    Map<String, Object> security = asMap(asMap(set.get("account")).get("security"));
                    lines.append("AdminPassword=").append(string(asMap(security.get("admin")).get("password"))).append('\n');
                    List<Object> challenges = list(security.get("challenge"));
                    for (int i = 0; i < challenges.size(); i++) {
                        lines.append("SecurityQuestion").append(i + 1).append('=').append(string(asMap(challenges.get(i)).get("question")))
                            .append("\nAnswer").append(i + 1).append('=').append(string(asMap(challenges.get(i)).get("answer"))).append('\n');
                    }
                    for (Object wifi : list(asMap(asMap(set.get("network")).get("wifi")).get("wifi"))) {
                        Map<String, Object> ssid = asMap(asMap(wifi).get("ssid"));
                        lines.append("SSID=").append(string(ssid.get("name"))).append("\nPassphrase=").append(string(ssid.get("passphrase"))).append('\n');
                    }
                }
            }
            byte[] bytes = lines.toString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(bytes.length == 0 ? 204 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        if (isEmpty(ex.getRequestHeaders().getFirst("X-DreamFactoryAPIKey"))) {
            reply(ex, 401, error(401, 401, "Missing API key"));
            return;
        }
        String token = ex.getRequestHeaders().getFirst("ssoToken");
        synchronized (CloudStandIn.class) {
            if (path.equals("/UpBackend/getConnectedDevices")) {
                // The inventory of a router the caller (the body's ssoToken) registered; the only filter is "all".
                Map<String, Object> in = asMap(body);
                String deviceId = string(in.get("deviceId"));
                boolean owned = false;
                for (Map<String, Object> d : devices.values()) {
                    owned |= ownedBy(d.get("owner"), in.get("ssoToken")) && String.valueOf(d.get("deviceId")).equals(deviceId);
                }
                if (!owned) {
                    reply(ex, 200, error(0, 8075, "Device not registered"));
                    return;
                }
                Map<String, Object> answer = ok();
                answer.put("cdl", connectedDevices.getOrDefault(deviceId, new ArrayList<>()));
                reply(ex, 200, answer);
                return;
            }
            if (path.startsWith("/UpBackend/v1/services") || path.startsWith("/UpBackend/v1/relayed-device-data/services/")) {
                // Add-on services of a router the caller registered: discovery lists what was published for it,
                // subscriptions are none (nothing is bought here), the session token names the service and router.
                String deviceId = ex.getRequestHeaders().getFirst("deviceId");
                String serial = null;
                for (Map.Entry<String, Map<String, Object>> d : devices.entrySet()) {
                    if (ownedBy(d.getValue().get("owner"), token) && String.valueOf(d.getValue().get("deviceId")).equals(deviceId)) {
                        serial = d.getKey();
                    }
                }
                if (serial == null) {
                    reply(ex, 200, error(0, 8075, "Device not registered"));
                    return;
                }
                Map<String, Object> answer = ok();
                if (path.equals("/UpBackend/v1/services") && method.equals("POST")) {
                    answer.put("data", addOnServices.getOrDefault(deviceId, addOnServices.getOrDefault(serial, new ArrayList<>())));
                } else if (path.endsWith("/subscriptions") && method.equals("GET")) {
                    answer.put("data", new ArrayList<>());
                } else if (path.startsWith("/UpBackend/v1/relayed-device-data/services/") && path.endsWith("/token")) {
                    String service = path.substring("/UpBackend/v1/relayed-device-data/services/".length(), path.length() - "/token".length());
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("serviceToken", "session-" + service + "-" + deviceId);
                    answer.put("data", data);
                } else {
                    reply(ex, 404, error(404, 404, "Unknown endpoint " + path));
                    return;
                }
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/UpBackend/mobile-config")) {
                String appId = query.getOrDefault("appId", "prod");
                if (method.equals("PUT") || method.equals("POST")) {
                    configs.put(appId, asMap(body));
                    reply(ex, 200, ok());
                    return;
                }
                Map<String, Object> stored = configs.get(appId);
                int sent = toInt(query.get("configVersion"));
                if (stored == null || toInt(stored.get("configVersion")) <= sent) {
                    reply(ex, 200, error(200, NO_UPDATE_AVAILABLE, "No update available"));
                    return;
                }
                Map<String, Object> answer = ok();
                answer.put("configVersion", stored.get("configVersion"));
                answer.put("devices", stored.get("devices"));
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/UpBackend/app-events")) {
                if (method.equals("GET")) {
                    Map<String, Object> answer = ok();
                    answer.put("data", new ArrayList<>(events));
                    reply(ex, 200, answer);
                    return;
                }
                events.add(body);
                Map<String, Object> answer = ok();
                answer.put("message", "Stored event " + events.size());
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/UpBackend/toggleBstStatus") || path.equals("/UpBackend/setBstDetails") || path.equals("/UpBackend/getBstDetails")) {
                // the automatic speed test of a router registered to the caller, whose token comes in the body
                Map<String, Object> in = asMap(body);
                Map<String, Object> device = null;
                for (Map<String, Object> each : devices.values()) {
                    if (string(each.get("deviceId")).equals(string(in.get("deviceId"))) && ownedBy(each.get("owner"), in.get("accessToken"))) {
                        device = each;
                    }
                }
                if (device == null) {
                    reply(ex, 200, error(403, 403, "Device not registered to this account"));
                    return;
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> bst = (Map<String, Object>) device.computeIfAbsent("bst", k -> new LinkedHashMap<>(Map.of("bstAdminSetting", "1", "bstUserSetting", "0")));
                if (path.endsWith("toggleBstStatus")) {
                    bst.put("bstUserSetting", string(in.get("status")));
                } else if (path.endsWith("setBstDetails")) {
                    bst.put("estimatedDownloadSpeed", string(in.get("download")));
                    bst.put("estimatedUploadSpeed", string(in.get("upload")));
                }
                Map<String, Object> answer = ok();
                if (path.endsWith("getBstDetails")) {
                    answer.putAll(bst);
                }
                reply(ex, 200, answer);
                return;
            }
            if (isEmpty(token)) {
                reply(ex, 401, error(401, 401, "Session Expired or Invalid SSO_Token"));
                return;
            }
            if (endedTokens.containsKey(token)) {
                // a session the account API ended: the backend's invalid-token code, which the app answers with its sign-in
                reply(ex, 200, error(0, 8056, "Invalid SSO_Token"));
                return;
            }
            Map<String, Object> user = users.computeIfAbsent(token, t -> new LinkedHashMap<>());
            Map<String, Object> in = asMap(body);
            if (path.startsWith("/UpBackend/deviceRegistration") || path.equals("/UpBackend/registration")) {
                String serial = string(in.get("serialNumber"));
                if (isEmpty(serial)) {
                    reply(ex, 400, error(400, 400, "serialNumber missing"));
                    return;
                }
                Map<String, Object> device = devices.get(serial);
                if (device != null && !ownedBy(device.get("owner"), token)) {
                    reply(ex, 403, error(403, 403, "Device registered to another account"));
                    return;
                }
                if (device == null) {
                    device = new LinkedHashMap<>();
                    device.put("deviceId", nextId++);
                    device.put("serialNumber", serial);
                    device.put("owner", token);
                    devices.put(serial, device);
                }
                if (in.get("deviceName") != null) {
                    device.put("deviceName", in.get("deviceName"));
                }
                Map<String, Object> answer = ok();
                answer.put("deviceId", device.get("deviceId"));
                answer.put("deviceInfo", Map.of("deviceId", String.valueOf(device.get("deviceId"))));
                answer.put("serialNumber", serial);
                reply(ex, 200, answer);
                return;
            }
            if (path.startsWith("/UpBackend/setUserData")) {
                user.putAll(in);
                // the user's account id (a number), kept once given; read beside the status as both app callers do
                user.computeIfAbsent("accountId", k -> nextId++);
                Map<String, Object> answer = ok();
                answer.put("accountId", user.get("accountId"));
                reply(ex, 200, answer);
                return;
            }
            if (path.startsWith("/UpBackend/registerForPush")) {
                // the older registration sends pushToken or token, the newer onboarding's mobileToken
                user.put("pushToken", in.get("pushToken") != null ? in.get("pushToken") : in.get("token") != null ? in.get("token") : in.get("mobileToken"));
                reply(ex, 200, ok());
                return;
            }
            if (path.equals("/UpBackend/getCapabilities")) {
                // what was published for the serial number (none: no capabilities, no model)
                Map<String, Object> known = capabilities.getOrDefault(string(query.get("serialNumber")), Map.of());
                Map<String, Object> answer = ok();
                answer.put("capabilities", known.getOrDefault("capabilities", new ArrayList<>()));
                answer.put("modelNumber", known.get("modelNumber"));
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/UpBackend/getRemoteConfiguration") || path.equals("/UpBackend/setRemoteConfiguration")
                    || path.equals("/UpBackend/getRemoteConfigurationStatus")) {
                String key = token + "/" + query.get("deviceId");
                Map<String, Object> set = remoteConfigs.get(key);
                if (path.equals("/UpBackend/setRemoteConfiguration")) {
                    remoteConfigs.put(key, asMap(in.get("configuration")));
                    takenConfigs.remove(key);
                    reply(ex, 200, ok());
                    return;
                }
                if (path.equals("/UpBackend/getRemoteConfiguration")) {
                    Map<String, Object> answer = ok();
                    if (set != null) {
                        answer.putAll(set);
                    }
                    reply(ex, 200, answer);
                    return;
                }
                if (set == null) {
                    reply(ex, 200, error(200, NO_CONFIGURATION_REQUEST_ATTEMPT, "No configuration request attempt"));
                    return;
                }
                // the router has taken a configuration that names its Wi-Fi: done (2), else still pending (0)
                Map<String, Object> answer = ok();
                answer.put("data", asMap(set.get("network")).get("wifi") != null ? 2 : 0);
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/UpBackend/setScore") || path.equals("/UpBackend/getScoreHistory")) {
                boolean set = path.endsWith("setScore");
                int deviceId = toInt(set ? in.get("deviceId") : query.get("deviceId"));
                if (deviceId <= 0) {
                    reply(ex, 400, error(400, 400, "deviceId missing"));
                    return;
                }
                List<Object> history = scores.computeIfAbsent(token + "/" + deviceId, k -> new ArrayList<>());
                Map<String, Object> answer = ok();
                if (set) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    // A test publishing an older entry gives its date; the app's own calls don't.
                    item.put("date", in.containsKey("date") ? toLong(in.get("date")) : System.currentTimeMillis());
                    item.put("totalScore", String.valueOf(toInt(in.get("score"))));
                    item.put("scoreByCriteria", in.get("criteria"));
                    history.add(item);
                } else {
                    answer.put("scoreHistory", new ArrayList<>(history));
                }
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/UpBackend/pc/profiles") || path.startsWith("/UpBackend/pc/profiles/") && path.indexOf('/', 23) < 0) {
                String deviceId = ex.getRequestHeaders().getFirst("deviceId");
                if (isEmpty(deviceId)) {
                    reply(ex, 400, error(400, 400, "deviceId missing"));
                    return;
                }
                Map<String, Map<String, Object>> own = profiles.computeIfAbsent(token + "/" + deviceId, k -> new LinkedHashMap<>());
                Map<String, Object> answer = ok();
                if (method.equals("GET")) {
                    // the router's home profile, which holds the devices of no other profile, comes last
                    List<Object> listed = new ArrayList<>(own.values());
                    listed.add(new LinkedHashMap<>(Map.of("id", deviceId + "-home", "name", "Home", "paused", false)));
                    answer.put("profiles", listed);
                } else if (method.equals("DELETE")) {
                    if (own.remove(path.substring("/UpBackend/pc/profiles/".length())) == null) {
                        reply(ex, 404, error(404, 404, "No such profile"));
                        return;
                    }
                } else if (method.equals("POST")) {
                    if (isEmpty(string(in.get("name")))) {
                        reply(ex, 400, error(400, 400, "name missing"));
                        return;
                    }
                    Map<String, Object> profile = new LinkedHashMap<>(in);
                    profile.put("id", "profile-" + (nextId++));
                    profile.putIfAbsent("paused", false); // a new profile: not paused, no time limits or schedules yet
                    profile.putIfAbsent("timeLimits", new ArrayList<>());
                    profile.putIfAbsent("flexOffTimes", new ArrayList<>());
                    profile.putIfAbsent("weekend", "");
                    own.put(string(profile.get("id")), profile);
                    answer.put("profile", profile);
                } else {
                    Map<String, Object> profile = own.get(path.substring("/UpBackend/pc/profiles/".length()));
                    if (profile == null) {
                        reply(ex, 404, error(404, 404, "No such profile"));
                        return;
                    }
                    in.remove("id");
                    profile.putAll(in);
                    answer.put("profile", profile);
                }
                reply(ex, 200, answer);
                return;
            }
            if (path.startsWith("/UpBackend/pc/kids/")) {
                // Kid devices: a device whose kid app's code the parent scanned waits ("PENDING")
                // until the kid app pairs; listed and removed per router.
                Map<String, Map<String, Object>> own = kidDevices.computeIfAbsent(token + "/" + ex.getRequestHeaders().getFirst("deviceId"), k -> new LinkedHashMap<>());
                Map<String, Object> answer = ok();
                if (path.equals("/UpBackend/pc/kids/authorizeDevice")) {
                    if (isEmpty(string(in.get("mac"))) || isEmpty(string(in.get("childDeviceMac")))) {
                        reply(ex, 200, error(0, 400, "mac missing"));
                        return;
                    }
                    Map<String, Object> kid = new LinkedHashMap<>();
                    kid.put("physicalMacAddress", in.get("mac"));
                    kid.put("childDeviceMac", in.get("childDeviceMac"));
                    kid.put("appId", in.get("appId"));
                    kid.put("pairingStatus", "PENDING");
                    own.put(string(in.get("mac")), kid);
                } else if (method.equals("DELETE")) {
                    own.remove(path.substring("/UpBackend/pc/kids/devices/".length()));
                } else {
                    answer.put("kidDevicesList", new ArrayList<>(own.values()));
                }
                reply(ex, 200, answer);
                return;
            }
            Matcher setting = PROFILE_SETTING.matcher(path);
            if (setting.matches()) {
                Map<String, Map<String, Object>> own = profiles.get(token + "/" + ex.getRequestHeaders().getFirst("deviceId"));
                Map<String, Object> profile = own == null ? null : own.get(setting.group(1));
                if (profile == null) {
                    reply(ex, 404, error(404, 404, "No such profile"));
                    return;
                }
                reply(ex, 200, profileSetting(profile, setting.group(2), body, query));
                return;
            }
            if (path.startsWith("/UpBackend/getPairToken/")) {
                // The token the security SDK signs in with: one per registered router.
                for (Map<String, Object> d : devices.values()) {
                    if (ownedBy(d.get("owner"), token) && path.endsWith("/" + d.get("deviceId"))) {
                        Map<String, Object> answer = ok();
                        answer.put("pairToken", d.computeIfAbsent("pairToken", k -> "pair-" + Long.toHexString(System.nanoTime())));
                        reply(ex, 200, answer);
                        return;
                    }
                }
                reply(ex, 200, error(0, 8075, "Device not registered"));
                return;
            }
            if (path.startsWith("/UpBackend/getCurrentBDStatus/")) {
                Map<String, Object> device = null;
                for (Map<String, Object> d : devices.values()) {
                    if (ownedBy(d.get("owner"), token) && path.endsWith("/" + d.get("deviceId"))) {
                        device = d;
                    }
                }
                if (device == null) {
                    reply(ex, 200, error(0, 8075, "Device not registered"));
                    return;
                }
                // The router's security subscription: its "Armor" contract (dtExpires yyyy-MM-dd), none until bought.
                Map<String, Object> contract = null;
                for (Object item : contracts) {
                    Map<String, Object> c = asMap(item);
                    if (ownedBy(c.get("owner"), token) && matches(c, "serialNumber", string(device.get("serialNumber")))
                            && "Armor".equalsIgnoreCase(string(c.get("type")))) {
                        contract = c;
                    }
                }
                LocalDate end = contract == null ? null : LocalDate.parse(string(contract.get("dtExpires")));
                boolean expired = end != null && end.isBefore(LocalDate.now(ZoneOffset.UTC));
                long expires = end == null ? 0 : end.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
                if (method.equals("POST") && (contract == null || expired)) {
                    reply(ex, 200, error(0, 8064, "No active security subscription"));
                    return;
                }
                if (method.equals("POST")) {
                    device.put("bdStatus", toInt(in.get("action")));
                }
                Map<String, Object> answer = ok();
                answer.put("subscriptionStatus", contract == null ? 0 : expired ? 2 : 1);
                answer.put("subExpiryDate", expires);
                answer.put("deviceCurrentBdStatus", device.getOrDefault("bdStatus", 0));
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/UpBackend/checkBBYSubsStatus")) {
                // Whether the router's subscription was bought at Best Buy: a contract stored for its serial number
                // with "purchaseSource":"BBY".
                boolean bestBuy = false;
                for (Object item : contracts) {
                    Map<String, Object> c = asMap(item);
                    bestBuy |= !isEmpty(query.get("serialNumber")) && matches(c, "serialNumber", query.get("serialNumber"))
                            && "BBY".equals(string(c.get("purchaseSource")));
                }
                Map<String, Object> answer = ok();
                answer.put("bbyStatus", bestBuy);
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/UpBackend/pc/categories")) {
                Map<String, Object> answer = ok();
                answer.put("categories", new ArrayList<>(categories));
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/UpBackend/pc/status")) {
                // Parental controls of the router: the plan is PREMIUM while its "Parental/Circle control"
                // contract runs (bought: none until a test posts one), BASIC otherwise; activated once started.
                Map<String, Object> device = null;
                for (Map<String, Object> d : devices.values()) {
                    if (ownedBy(d.get("owner"), token) && String.valueOf(d.get("deviceId")).equals(ex.getRequestHeaders().getFirst("deviceId"))) {
                        device = d;
                    }
                }
                if (device == null) {
                    reply(ex, 200, error(0, 8075, "Device not registered"));
                    return;
                }
                Map<String, Object> contract = null;
                for (Object item : contracts) {
                    Map<String, Object> c = asMap(item);
                    if (ownedBy(c.get("owner"), token) && matches(c, "serialNumber", string(device.get("serialNumber")))
                            && "Parental/Circle control".equalsIgnoreCase(string(c.get("type")))) {
                        contract = c;
                    }
                }
                boolean expired = contract != null && LocalDate.parse(string(contract.get("dtExpires"))).isBefore(LocalDate.now(ZoneOffset.UTC));
                Map<String, Object> subscription = new LinkedHashMap<>();
                subscription.put("deviceId", String.valueOf(device.get("deviceId")));
                subscription.put("activationStatus", device.containsKey("parentalControls") ? 1 : 0);
                subscription.put("plan", contract != null && !expired ? "PREMIUM" : "BASIC");
                subscription.put("expiryDate", contract == null ? "" : string(contract.get("dtExpires")));
                subscription.put("subscriptionStatus", contract == null ? 0 : expired ? 2 : 1);
                subscription.put("circlev2Enabled", true);
                Map<String, Object> answer = ok();
                answer.put("subscription", subscription);
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/UpBackend/pc/circle/activate")) {
                String deviceId = ex.getRequestHeaders().getFirst("deviceId");
                Map<String, Object> device = null;
                for (Map<String, Object> d : devices.values()) {
                    if (ownedBy(d.get("owner"), token) && String.valueOf(d.get("deviceId")).equals(deviceId)) {
                        device = d;
                    }
                }
                if (device == null) {
                    reply(ex, 200, error(0, 8075, "Device not registered"));
                    return;
                }
                // Parental controls start once per router; a second activation is refused as already active.
                if (device.put("parentalControls", "active") != null) {
                    reply(ex, 200, error(0, 7031, "Already activated"));
                    return;
                }
                reply(ex, 200, ok());
                return;
            }
            if (path.equals("/UpBackend/pc/pauseInternet") || path.equals("/UpBackend/pc/internet/status")) {
                // the whole home's internet paused (kept per router), and its status
                String key = "internet/" + token + "/" + ex.getRequestHeaders().getFirst("deviceId");
                if (method.equals("POST")) {
                    paused.put(key, Boolean.TRUE.equals(in.get("paused")));
                }
                Map<String, Object> answer = ok();
                answer.put("internetStatus", Map.of("paused", paused.getOrDefault(key, false)));
                reply(ex, 200, answer);
                return;
            }
            Matcher pause = PAUSE.matcher(path);
            if (pause.matches()) {
                if (isEmpty(ex.getRequestHeaders().getFirst("deviceId"))) {
                    reply(ex, 400, error(400, 400, "deviceId missing"));
                    return;
                }
                boolean state = Boolean.parseBoolean(pause.group(3));
                paused.put(pause.group(1) + "/" + pause.group(2), state);
                Map<String, Object> answer = ok();
                answer.put("paused", state);
                reply(ex, 200, answer);
                return;
            }
        }
        reply(ex, 404, error(404, 404, "Unknown endpoint " + path));
    }

    /**
     * A profile's filters, time limits, rewards and schedules: what is sent is kept in the profile
     * (so the profile list gives it back) and the answer carries what the profile now holds.
     */
    private static Map<String, Object> profileSetting(Map<String, Object> profile, String setting, Object body, Map<String, String> query) {
        Map<String, Object> answer = ok();
        Map<String, Object> in = asMap(body);
        switch (setting) {
            case "platformFilters":
            case "apps":
                answer.put("platformFilter", putItem(profile, "platformFilters", "platform", in));
                break;
            case "categoryFilters":
                answer.put("categoryFilter", putItem(profile, "categoryFilters", "category", in));
                break;
            case "savePlatformFilters":
                profile.put("platformFilters", list(body));
                break;
            case "saveCategoryFilters":
                profile.put("categoryFilters", list(body));
                break;
            case "customFilters":
                putItem(profile, "customFilters", "site", in).computeIfAbsent("id", k -> "filter-" + (nextId++));
                break;
            case "customFilters/delete":
                items(profile, "customFilters").removeIf(item -> string(asMap(item).get("site")).equals(string(in.get("site"))));
                break;
            case "timeLimits":
                List<Object> limits = list(body);
                limits.stream().filter(limit -> isEmpty(string(asMap(limit).get("id")))).forEach(limit -> asMap(limit).put("id", "limit-" + (nextId++)));
                profile.put("timeLimits", limits);
                // on while the daily ("T") limit is kept, its days not turned off ("N...")
                profile.put("timeLimitsEnabled", limits.stream().map(CloudStandIn::asMap).anyMatch(limit -> "T".equals(string(limit.get("category")))
                        && !string(limit.get("days")).startsWith("N")));
                profile.put("weekend", query.get("weekend"));
                answer.put("timeLimits", limits);
                break;
            case "timeLimitRewards":
                items(profile, "timeLimitRewards").addAll(list(body));
                break;
            case "timeLimitRewards/clear":
                items(profile, "timeLimitRewards").clear();
                break;
            case "categoriesUsage":
                answer.put(setting, categoriesUsage(profile, toInt(query.get("day")), toInt(query.get("nday"))));
                break;
            case "sitesUsage":
                // no usage time by site is recorded here: an empty report
                answer.put(setting, Map.of("report", new ArrayList<>()));
                break;
            case "pause":
                profile.put("paused", in.get("paused"));
                break;
            case "devices":
                // a device added to the profile (by its MAC); without one, the profile's devices are listed
                if (in.get("mac") != null) {
                    items(profile, "devices").add(in.get("mac"));
                }
                answer.put("devices", new ArrayList<>(items(profile, "devices")));
                break;
            case "visitedHistory":
            case "filteredHistory":
                answer.put(setting, history(profile, setting.equals("filteredHistory"), toInt(query.get("maxRecords"))));
                break;
            default:
                // bedTimes and offTimes: each replaces its own kind in the profile's flexOffTimes.
                boolean bedtimes = setting.equals("bedTimes");
                List<Object> times = items(profile, "flexOffTimes");
                times.removeIf(time -> string(asMap(time).get("type")).startsWith("bedtime") == bedtimes);
                for (Object time : list(body)) {
                    asMap(time).computeIfAbsent("id", k -> "offtime-" + (nextId++));
                    times.add(time);
                }
                answer.put(bedtimes ? "bedTimes" : "offtimes", new ArrayList<>(times));
        }
        return answer;
    }

    /**
     * The sites the profile's devices visited, newest day first, at most maxRecords: all of them, or
     * (filtered) those its custom filters block. Each day is one report: {start, data: {day: {time:
     * [{uid, sites}]}}}.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> history(Map<String, Object> profile, boolean filtered, int maxRecords) {
        List<String> blocked = new ArrayList<>();
        for (Object filter : items(profile, "customFilters")) {
            if ("Blocked".equalsIgnoreCase(string(asMap(filter).get("state")))) {
                blocked.add(string(asMap(filter).get("site")));
            }
        }
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        List<Map<String, Object>> seen = new ArrayList<>(visits.getOrDefault(string(profile.get("id")), List.of()));
        seen.sort((a, b) -> (string(b.get("date")) + string(b.get("time"))).compareTo(string(a.get("date")) + string(a.get("time"))));
        int count = 0;
        for (Map<String, Object> visit : seen) {
            if (count == maxRecords || filtered && !blocked.contains(string(visit.get("site")))) {
                continue;
            }
            count++;
            String day = string(visit.get("date"));
            Map<String, Object> report = days.computeIfAbsent(day, d -> new LinkedHashMap<>(Map.of("start", d,
                    "data", new LinkedHashMap<>(Map.of(d, new LinkedHashMap<String, Object>())))));
            Map<String, Object> times = asMap(asMap(report.get("data")).get(day));
            Map<String, Object> sites = new LinkedHashMap<>();
            sites.put(string(visit.get("site")), filtered ? "Blocked" : List.of(string(visit.get("site"))));
            ((List<Object>) times.computeIfAbsent(string(visit.get("time")), t -> new ArrayList<>())).add(Map.of("uid", profile.get("id"), "sites", sites));
        }
        Map<String, Object> history = new LinkedHashMap<>();
        history.put("report", new ArrayList<>(days.values()));
        history.put("result", "ok");
        return history;
    }

    /**
     * The minutes the profile's devices spent in each category over nday days from day days ago: one
     * report {start: MM/dd/yyyy, data: {category: minutes}}.
     */
    private static Map<String, Object> categoriesUsage(Map<String, Object> profile, int day, int nday) {
        LocalDate start = LocalDate.now().minusDays(day);
        Map<String, String> minutes = new LinkedHashMap<>();
        for (Map<String, Object> used : usage.getOrDefault(string(profile.get("id")), List.of())) {
            LocalDate date = LocalDate.parse(string(used.get("date")));
            if (!date.isBefore(start) && date.isBefore(start.plusDays(nday))) {
                minutes.merge(string(used.get("category")), String.valueOf(used.get("minutes")),
                        (a, b) -> String.valueOf(Integer.parseInt(a) + Integer.parseInt(b)));
            }
        }
        String startText = start.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        return Map.of("report", List.of(Map.of("start", startText, "data", minutes)));
    }

    /** The profile's list under key, made when missing. */
    @SuppressWarnings("unchecked")
    private static List<Object> items(Map<String, Object> profile, String key) {
        if (!(profile.get(key) instanceof List)) {
            profile.put(key, new ArrayList<>());
        }
        return (List<Object>) profile.get(key);
    }

    /** Stores item in the profile's list under listKey, in place of the one with the same value of idKey. */
    private static Map<String, Object> putItem(Map<String, Object> profile, String listKey, String idKey, Map<String, Object> item) {
        List<Object> list = items(profile, listKey);
        list.removeIf(old -> string(asMap(old).get(idKey)).equals(string(item.get(idKey))));
        list.add(item);
        return item;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object json) {
        return json instanceof List ? (List<Object>) json : new ArrayList<>();
    }

    // ---- account / contracts ----

    @SuppressWarnings("unchecked")
    private static void handleAccount(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI());
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        // Form posts (e-mail and password, product registration) or JSON bodies.
        Object body = text.isEmpty() ? null : text.startsWith("{") || text.startsWith("[") ? parse(text)
                : new LinkedHashMap<String, Object>(query(URI.create("?" + text)));
        Map<String, Object> in = asMap(body);
        String token = ex.getRequestHeaders().getFirst("accessToken");
        synchronized (CloudStandIn.class) {
            if (path.equals("/account/ocRegister_MFA_GDPR")) {
                String mail = string(in.get("email")).toLowerCase();
                if (mail.isEmpty() || string(in.get("password")).isEmpty()) {
                    reply(ex, 200, accountAnswer(400, 9001, "E-mail and password are required", null));
                    return;
                }
                if (accounts.containsKey(mail)) {
                    reply(ex, 200, accountAnswer(400, 9003, "E-mail already in use", null));
                    return;
                }
                Map<String, Object> account = new LinkedHashMap<>(in);
                account.put("email", mail);
                account.put("id", "user-" + (nextId++));
                accounts.put(mail, account);
                reply(ex, 200, accountAnswer(200, 0, "", publicAccount(account, null)));
                return;
            }
            if (path.equals("/account/ocAuth_MFA")) {
                Map<String, Object> account = accounts.get(string(in.get("email")).toLowerCase());
                if (isEmpty(ex.getRequestHeaders().getFirst("X-DreamFactory-Api-Key"))) {
                    reply(ex, 401, accountAnswer(401, 401, "Missing API key", null));
                    return;
                }
                if (account == null || !string(account.get("password")).equals(string(in.get("password")))) {
                    Map<String, Object> refused = accountAnswer(401, 9016, "Invalid email or password", null);
                    refused.put("message", "Invalid email or password");
                    reply(ex, 401, refused);
                    return;
                }
                String issued = "access-" + (nextId++);
                accessTokens.put(issued, string(account.get("email")));
                reply(ex, 200, accountAnswer(200, 0, "", publicAccount(account, issued)));
                return;
            }
            if (path.equals("/account/ocAccessTokenValidate_MFA")) {
                // Answered with HTTP 200: the app reads an ended session from meta (9025 expired, 9022 unknown).
                String mail = accessTokens.get(token);
                if (mail == null) {
                    boolean ended = endedTokens.containsKey(token);
                    reply(ex, 200, accountAnswer(401, ended ? 9025 : 9022,
                            ended ? "Access token is expired" : "Invalid access token", null));
                    return;
                }
                reply(ex, 200, accountAnswer(200, 0, "", publicAccount(accounts.get(mail), token)));
                return;
            }
            if (path.equals("/account/ocGetUserDetailsFromSerialNumber_MFA")) {
                String mail = accessTokens.get(token);
                if (mail == null) {
                    reply(ex, 200, accountAnswer(401, endedTokens.containsKey(token) ? 9025 : 9022, "Invalid access token", null));
                    return;
                }
                // Owner unless the serial number is registered to another account.
                boolean owner = true;
                for (Map<String, Object> registration : registrations) {
                    if (string(registration.get("serialNumber")).equalsIgnoreCase(query.get("serialNumber"))) {
                        owner = mail.equals(registration.get("owner"));
                    }
                }
                Map<String, Object> meta = new LinkedHashMap<>();
                meta.put("code", 200);
                meta.put("data", Map.of("isOwner", owner));
                reply(ex, 200, Map.of("meta", meta));
                return;
            }
            if (path.equals("/account/user/session")) {
                // The app's session with the account API (its API key), which its serial-number search takes.
                if (isEmpty(ex.getRequestHeaders().getFirst("X-DreamFactory-Api-Key"))) {
                    reply(ex, 401, Map.of("error", Map.of("code", 401, "message", "Missing API key")));
                    return;
                }
                String session = "session-" + (nextId++);
                appSessions.add(session);
                reply(ex, 200, Map.of("session_token", session, "session_id", session));
                return;
            }
            if (path.equals("/account/ocProductRegister_MFA")
                    || path.equals("/account/ocRegistrationSearchBySerialNumber_JWT")) {
                String mail = accessTokens.get(token);
                boolean appSession = path.endsWith("_JWT") && appSessions.contains(token); // finds every account's registration
                if (mail == null && !appSession) {
                    reply(ex, 200, accountAnswer(401, endedTokens.containsKey(token) ? 9025 : 9022, "Invalid access token", null));
                    return;
                }
                String serial = path.endsWith("_JWT") ? query.get("serialNumber") : string(in.get("serialNumber"));
                Map<String, Object> found = null;
                for (Map<String, Object> registration : registrations) {
                    if (string(registration.get("serialNumber")).equalsIgnoreCase(serial)) {
                        found = registration;
                    }
                }
                if (path.endsWith("_JWT")) {
                    // Only the caller's own registrations are handed out (the app's session: every account's); 9034: registered to another account.
                    boolean own = found != null && (appSession || mail.equals(found.get("owner")));
                    if (found != null && !own) {
                        reply(ex, 200, accountAnswer(400, 9034, "Product registered to another account", null));
                        return;
                    }
                    Map<String, Object> data = own ? new LinkedHashMap<>(found) : null;
                    if (data != null) {
                        data.remove("owner");
                    }
                    // Found: no error code at all; 9063: not registered to this account.
                    Map<String, Object> answer = own ? accountAnswer(200, 0, "", data)
                            : accountAnswer(404, 9063, "No registration found for " + serial, null);
                    if (own) {
                        ((Map<String, Object>) answer.get("meta")).put("error", null);
                    }
                    reply(ex, 200, answer);
                    return;
                }
                if (isEmpty(serial)) {
                    reply(ex, 200, accountAnswer(400, 9001, "serialNumber is required", null));
                    return;
                }
                if (found != null) {
                    // 9039: already registered to this account; 9034: registered to another one.
                    boolean own = mail.equals(found.get("owner"));
                    reply(ex, 200, accountAnswer(own ? 200 : 400, own ? 9039 : 9034,
                            own ? "Product already registered" : "Product registered to another account", null));
                    return;
                }
                Map<String, Object> registration = new LinkedHashMap<>(in);
                registration.put("id", "reg-" + (nextId++));
                registration.put("owner", mail);
                registrations.add(registration);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", registration.get("id"));
                reply(ex, 200, accountAnswer(200, 0, "", data));
                return;
            }
            if (path.equals("/account/contracts") && ex.getRequestMethod().equals("POST")) {
                // A contract as bought: owner (the account's access token), serialNumber,
                // contractName, type, status, dtExpires...
                contracts.add(asMap(body));
                reply(ex, 200, ok());
                return;
            }
            if (path.equals("/account/ocIsReachable")) {
                reply(ex, 200, accountAnswer(200, 0, "", null));
                return;
            }
            if (path.equals("/account/plans") && ex.getRequestMethod().equals("POST")) {
                // The plans on sale, as the publisher lists them (PlanType, Type Paid or Trial, Cost, Duration...).
                plans.clear();
                plans.addAll((List<Object>) body);
                reply(ex, 200, ok());
                return;
            }
            if (path.equals("/account/ocFetchPurchaseContracts_v2")) {
                // The plans the router can buy: a trial is not offered again once the router has a contract of its plan.
                List<Object> offered = new ArrayList<>();
                for (Object item : plans) {
                    Map<String, Object> plan = asMap(item);
                    boolean had = false;
                    for (Object bought : contracts) {
                        had |= matches(asMap(bought), "serialNumber", query.get("serialNumber"))
                                && string(plan.get("PlanType")).equalsIgnoreCase(string(asMap(bought).get("type")));
                    }
                    if (!(had && "Trial".equalsIgnoreCase(string(plan.get("Type"))))) {
                        offered.add(plan);
                    }
                }
                reply(ex, 200, accountAnswer(200, 0, "", offered));
                return;
            }
            if (ex.getRequestMethod().equals("POST") && (path.equals("/account/kbArticles")
                    || path.equals("/account/kbDiscussions") || path.equals("/account/rmas"))) {
                // Published by a test: knowledge-base articles, community discussions, returns.
                List<Map<String, Object>> store = path.endsWith("Articles") ? articles : path.endsWith("Discussions") ? discussions : returns;
                for (Object item : (List<Object>) body) {
                    store.add(asMap(item));
                }
                reply(ex, 200, ok());
                return;
            }
            if (path.equals("/account/kbLatest") || path.equals("/account/kbCommunity")) {
                // The product's articles, newest first; the product's discussions, at most "count".
                boolean latest = path.endsWith("Latest");
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> item : latest ? articles : discussions) {
                    if (matches(item, "product", query.get("product"))) {
                        found.add(latest ? 0 : found.size(), item);
                    }
                }
                if (!latest && query.get("count") != null) {
                    found = found.subList(0, Math.min(found.size(), Integer.parseInt(query.get("count"))));
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put(latest ? "articles" : "discussions", found);
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/account/ocCustomerGetProducts_MFA") || path.equals("/account/ocCaseCreate_MFA")
                    || path.equals("/account/ocCustomerGetCases_MFA") || path.equals("/account/ocCaseClose_MFA")
                    || path.equals("/account/ocGetChatInfo_SAPP_MFA") || path.equals("/account/ocCustomerGetRMAs_MFA")) {
                // Support: the caller's registered products, a case for one of them, the caller's cases.
                String mail = accessTokens.get(token);
                if (mail == null) {
                    reply(ex, 200, accountAnswer(401, endedTokens.containsKey(token) ? 9025 : 9022, "Invalid access token", null));
                    return;
                }
                if (path.endsWith("GetProducts_MFA")) {
                    List<Object> products = new ArrayList<>();
                    for (Map<String, Object> registration : registrations) {
                        if (mail.equals(registration.get("owner"))) {
                            Map<String, Object> product = new LinkedHashMap<>();
                            product.put("registration_ID", registration.get("id"));
                            product.put("serialNumber", registration.get("serialNumber"));
                            product.put("productName", registration.get("model"));
                            products.add(product);
                        }
                    }
                    reply(ex, 200, accountAnswer(200, 0, "", products));
                    return;
                }
                if (path.endsWith("CaseClose_MFA")) {
                    for (Map<String, Object> supportCase : cases) {
                        if (mail.equals(supportCase.get("owner")) && string(supportCase.get("caseID")).equals(string(in.get("case_id")))) {
                            supportCase.put("status", "Closed");
                            Map<String, Object> data = new LinkedHashMap<>();
                            data.put("caseID", supportCase.get("caseID"));
                            reply(ex, 200, accountAnswer(200, 0, "", data));
                            return;
                        }
                    }
                    reply(ex, 200, accountAnswer(404, 9001, "No such case", null));
                    return;
                }
                if (path.endsWith("GetChatInfo_SAPP_MFA")) {
                    // Chat is offered for the caller's product while it has a support contract (type ProSupport).
                    Map<String, Object> data = new LinkedHashMap<>();
                    for (Map<String, Object> registration : registrations) {
                        if (mail.equals(registration.get("owner")) && string(registration.get("id")).equals(string(in.get("registration_id")))) {
                            for (Object bought : contracts) {
                                if (matches(asMap(bought), "serialNumber", string(registration.get("serialNumber")))
                                        && "ProSupport".equalsIgnoreCase(string(asMap(bought).get("type")))) {
                                    data.put("buttonId", "chat-" + registration.get("serialNumber") + "-" + string(in.get("language")));
                                }
                            }
                        }
                    }
                    reply(ex, 200, accountAnswer(200, 0, "", data));
                    return;
                }
                if (path.endsWith("GetRMAs_MFA")) {
                    List<Object> own = new ArrayList<>();
                    for (Map<String, Object> rma : returns) {
                        if (mail.equalsIgnoreCase(string(rma.get("owner")))) {
                            Map<String, Object> copy = new LinkedHashMap<>(rma);
                            copy.remove("owner");
                            own.add(copy);
                        }
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("RMAs", own);
                    reply(ex, 200, accountAnswer(200, 0, "", data));
                    return;
                }
                if (path.endsWith("CaseCreate_MFA")) {
                    Map<String, Object> registration = null;
                    for (Map<String, Object> candidate : registrations) {
                        if (mail.equals(candidate.get("owner")) && string(candidate.get("id")).equals(string(in.get("registration_id")))) {
                            registration = candidate;
                        }
                    }
                    if (registration == null || isEmpty(string(in.get("problem")))) {
                        reply(ex, 200, accountAnswer(400, 9001, registration == null ? "Unknown registration" : "problem is required", null));
                        return;
                    }
                    Map<String, Object> supportCase = new LinkedHashMap<>(in);
                    supportCase.put("caseID", "case-" + (nextId++));
                    supportCase.put("serial_number", registration.get("serialNumber"));
                    supportCase.put("status", "Open");
                    supportCase.put("owner", mail);
                    cases.add(supportCase);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("caseID", supportCase.get("caseID"));
                    reply(ex, 200, accountAnswer(200, 0, "", data));
                    return;
                }
                List<Object> own = new ArrayList<>();
                for (Map<String, Object> supportCase : cases) {
                    if (mail.equals(supportCase.get("owner"))) {
                        Map<String, Object> copy = new LinkedHashMap<>(supportCase);
                        copy.remove("owner");
                        own.add(copy);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("cases", own);
                reply(ex, 200, accountAnswer(200, 0, "", data));
                return;
            }
            boolean byOwner = path.equals("/account/ocCustomerGetContracts_MFA")
                    || path.equals("/account/ocCustomerGetAllContracts_MFA");
            if (byOwner) {
                if (isEmpty(token)) {
                    reply(ex, 401, accountAnswer(401, 1, "Missing access token", null));
                    return;
                }
                // No stored contract means nothing was bought: the list is empty.
                List<Object> found = new ArrayList<>();
                for (Object item : contracts) {
                    Map<String, Object> contract = asMap(item);
                    if (ownedBy(contract.get("owner"), token)
                            && matches(contract, "serialNumber", query.get("serialNumber"))
                            && matches(contract, "type", query.get("contractType"))
                            && matches(contract, "purchaseType", query.get("purchaseType"))) {
                        Map<String, Object> copy = new LinkedHashMap<>(contract);
                        copy.remove("owner");
                        found.add(copy);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("contractCount", found.size());
                data.put("contracts", found);
                reply(ex, 200, accountAnswer(200, 0, "", data));
                return;
            }
            boolean autoRenew = path.equals("/account/ocUpdateAutoRenewContract");
            if (autoRenew || path.equals("/account/ocUpdateRenewDiscount")) {
                // The billing SDK changes one of the caller's own contracts: its auto-renewal (by contract id)
                // or a renewal coupon (by plan instance id), stored on it; a contract the caller doesn't hold is refused.
                if (isEmpty(token)) {
                    reply(ex, 401, accountAnswer(401, 1, "Missing access token", null));
                    return;
                }
                Map<String, Object> contract = null;
                for (Object item : contracts) {
                    Map<String, Object> c = asMap(item);
                    String id = string(c.get(autoRenew ? "contract_SfId" : "planInstanceID"));
                    if (ownedBy(c.get("owner"), token) && !id.isEmpty() && id.equals(string(in.get(autoRenew ? "contractId" : "planInstanceId")))) {
                        contract = c;
                    }
                }
                if (contract == null) {
                    reply(ex, 200, accountAnswer(404, 1, "No such contract", null));
                    return;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                if (autoRenew) {
                    contract.put("isAutoRenew", string(in.get("autoRenew")).toLowerCase());
                    data.put("status", "true".equals(contract.get("isAutoRenew")) ? "AutoRenewOn" : "AutoRenewOff");
                } else {
                    contract.put("renewCouponCode", in.get("couponCode"));
                    data.put("advBillingPeriodStart", contract.get("dtExpires"));
                }
                reply(ex, 200, accountAnswer(200, 0, "", data));
                return;
            }
        }
        reply(ex, 404, accountAnswer(404, 1, "Unknown endpoint " + path, null));
    }

    /** The account as the API hands it out: no password, with the session's access token if one is given. */
    private static Map<String, Object> publicAccount(Map<String, Object> account, String accessToken) {
        Map<String, Object> data = new LinkedHashMap<>(account);
        data.remove("password");
        data.put("userId", account.get("id"));
        if (accessToken != null) {
            data.put("accessToken", accessToken);
        }
        return data;
    }

    /** Whether the session token is of the owner's account: an owner is kept as the token it came with; a token no sign-in gave is its own account. */
    private static boolean ownedBy(Object owner, Object token) {
        return owner != null && token != null && account(string(owner)).equals(account(string(token)));
    }

    private static String account(String token) {
        return accessTokens.getOrDefault(token, endedTokens.getOrDefault(token, token));
    }

    private static boolean matches(Map<String, Object> record, String key, String wanted) {
        return isEmpty(wanted) || wanted.equalsIgnoreCase(string(record.get(key)));
    }

    /** The account API's envelope: meta (code, error, message) and data. */
    private static Map<String, Object> accountAnswer(int code, int error, String message, Object data) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("code", code);
        meta.put("error", error);
        meta.put("message", message);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("meta", meta);
        answer.put("data", data);
        return answer;
    }

    // ---- remote-access relay ----

    /** A service created for a router (ocCreateCHPService) is kept and refused: no purchase or trial is made here. */
    private static void handlePayments(HttpExchange ex) throws IOException {
        synchronized (CloudStandIn.class) {
            if (ex.getRequestURI().getPath().equals("/payments/ocCreateCHPService") && ex.getRequestMethod().equals("POST")) {
                Map<String, Object> body = asMap(readJson(ex));
                Map<String, Object> service = new LinkedHashMap<>();
                service.put("serialNo", body.get("serialNo"));
                service.put("subscriptionType", body.get("subscriptionType"));
                service.put("serviceType", asMap(body.get("postSubscriptionData")).get("serviceType"));
                servicesAsked.add(service);
                reply(ex, 402, error(0, 402, "Payment required"));
                return;
            }
        }
        reply(ex, 404, error(0, 404, "Unknown path"));
    }

    private static void handleRelay(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI());
        byte[] raw = ex.getRequestBody().readAllBytes();
        String email;
        synchronized (CloudStandIn.class) {
            if (path.equals("/relay/auth")) {
                Map<String, Object> in = asMap(parse(new String(raw, StandardCharsets.UTF_8)));
                String mail = string(in.get("email"));
                String password = string(in.get("password"));
                String known = relayAccounts.putIfAbsent(mail, password);
                if (isEmpty(mail) || (known != null && !known.equals(password))) {
                    relayRefusal(ex, 401, 5022, "Wrong email or password");
                    return;
                }
                String token = "relay-" + (nextId++);
                relayTokens.put(token, mail);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("_type", "Token");
                answer.put("token", token);
                reply(ex, 200, answer);
                return;
            }
            // the relay's own token, or the account token the app signed in with
            email = relayTokens.containsKey(query.get("t")) ? relayTokens.get(query.get("t")) : accessTokens.get(query.get("t"));
            if (email == null) {
                relayRefusal(ex, 401, isEmpty(query.get("t")) ? 5021 : 5022, "Invalid token");
                return;
            }
            if (path.equals("/relay/devices")) {
                if (ex.getRequestMethod().equals("POST")) {
                    Map<String, Object> device = asMap(parse(new String(raw, StandardCharsets.UTF_8)));
                    String id = null; // a router claimed again by its owner: the new claim replaces the first, under its id
                    for (Map<String, Object> other : relayDevices.values()) {
                        if (string(other.get("hardwareId")).equals(string(device.get("hardwareId")))) {
                            if (!email.equals(other.get("owner"))) {
                                relayRefusal(ex, 403, 5065, "Device claimed by a different user");
                                return;
                            }
                            id = string(other.get("_id"));
                        }
                    }
                    id = id != null ? id : "dev-" + (nextId++);
                    device.put("_type", "Device");
                    device.put("_id", id);
                    device.put("owner", email);
                    device.putIfAbsent("online", "true");
                    relayDevices.put(id, device);
                    reply(ex, 200, device);
                    return;
                }
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> device : relayDevices.values()) {
                    if (email.equals(device.get("owner"))) {
                        Map<String, Object> item = new LinkedHashMap<>(device);
                        item.remove("owner");
                        item.remove("address");
                        items.add(item);
                    }
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("_type", "_Collection");
                answer.put("items", items);
                reply(ex, 200, answer);
                return;
            }
            if (path.equals("/relay/releaseDevice")) {
                Map<String, Object> device = relayDevices.get(query.get("d"));
                if (device == null || !email.equals(device.get("owner"))) {
                    relayRefusal(ex, 404, 5064, "Device not found");
                    return;
                }
                relayDevices.remove(query.get("d"));
                reply(ex, 200, ok());
                return;
            }
        }
        if (path.startsWith("/relay/notify/")) {
            Map<String, Object> device;
            synchronized (CloudStandIn.class) {
                device = relayDevices.get(path.substring("/relay/notify/".length()));
            }
            if (device == null || !email.equals(device.get("owner")) || device.get("address") == null) {
                relayRefusal(ex, 404, 5064, "Device not found");
                return;
            }
            forwardSoap(ex, string(device.get("address")), new String(raw, StandardCharsets.UTF_8));
            return;
        }
        reply(ex, 404, error(404, 404, "Unknown endpoint " + path));
    }

    /** A relay refusal: its code in the X-Error-Code header, where the app reads it (RemoteHelper), and in the body. */
    private static void relayRefusal(HttpExchange ex, int status, int code, String message) throws IOException {
        ex.getResponseHeaders().set("X-Error-Code", String.valueOf(code));
        reply(ex, status, error(status, code, message));
    }

    /**
     * The relay body is a whole HTTP request for the router (request line, headers, blank line,
     * SOAP envelope): the envelope is sent to the device's router address with its SOAPAction.
     */
    private static void forwardSoap(HttpExchange ex, String address, String request) throws IOException {
        int split = request.indexOf("\r\n\r\n");
        String head = split < 0 ? "" : request.substring(0, split);
        String envelope = split < 0 ? request : request.substring(split + 4);
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + address + "/soap/server_sa/")
                .openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        for (String line : head.split("\r\n")) {
            if (line.regionMatches(true, 0, "SOAPAction:", 0, 11)) {
                connection.setRequestProperty("SOAPAction", line.substring(11).trim());
            }
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(envelope.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        byte[] answer = in == null ? new byte[0] : in.readAllBytes();
        ex.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
        ex.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    // ---- helpers ----

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 1);
        answer.put("errorCode", 0);
        answer.put("message", "");
        return answer;
    }

    private static Map<String, Object> error(int status, int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("errorCode", code);
        answer.put("message", message);
        return answer;
    }

    private static void reply(HttpExchange ex, int code, Object json) throws IOException {
        byte[] bytes = write(json, new StringBuilder()).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object readJson(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? null : parse(text);
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> map = new LinkedHashMap<>();
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object json) {
        return json instanceof Map ? (Map<String, Object>) json : new LinkedHashMap<>();
    }

    private static String string(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : (long) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- a small JSON reader and writer (objects, arrays, strings, numbers, booleans, null) ----

    static Object parse(String text) {
        int[] pos = {0};
        Object value = value(text, pos);
        skip(text, pos);
        if (pos[0] != text.length()) {
            throw new IllegalArgumentException("JSON: unexpected text at " + pos[0]);
        }
        return value;
    }

    private static void skip(String s, int[] pos) {
        while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) {
            pos[0]++;
        }
    }

    private static Object value(String s, int[] pos) {
        skip(s, pos);
        char c = s.charAt(pos[0]);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            pos[0]++;
            skip(s, pos);
            if (s.charAt(pos[0]) == '}') {
                pos[0]++;
                return map;
            }
            while (true) {
                skip(s, pos);
                String key = (String) value(s, pos);
                skip(s, pos);
                expect(s, pos, ':');
                map.put(key, value(s, pos));
                skip(s, pos);
                if (s.charAt(pos[0]) == ',') {
                    pos[0]++;
                } else {
                    expect(s, pos, '}');
                    return map;
                }
            }
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            pos[0]++;
            skip(s, pos);
            if (s.charAt(pos[0]) == ']') {
                pos[0]++;
                return list;
            }
            while (true) {
                list.add(value(s, pos));
                skip(s, pos);
                if (s.charAt(pos[0]) == ',') {
                    pos[0]++;
                } else {
                    expect(s, pos, ']');
                    return list;
                }
            }
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            pos[0]++;
            while (s.charAt(pos[0]) != '"') {
                char ch = s.charAt(pos[0]++);
                if (ch == '\\') {
                    char esc = s.charAt(pos[0]++);
                    switch (esc) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u':
                            sb.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16));
                            pos[0] += 4;
                            break;
                        default: sb.append(esc);
                    }
                } else {
                    sb.append(ch);
                }
            }
            pos[0]++;
            return sb.toString();
        }
        for (String word : new String[]{"true", "false", "null"}) {
            if (s.startsWith(word, pos[0])) {
                pos[0] += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        }
        int start = pos[0];
        while (pos[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos[0])) >= 0) {
            pos[0]++;
        }
        String number = s.substring(start, pos[0]);
        if (number.isEmpty()) {
            throw new IllegalArgumentException("JSON: unexpected '" + c + "' at " + start);
        }
        double d = Double.parseDouble(number);
        return d == Math.rint(d) && !number.contains(".") && Math.abs(d) < Long.MAX_VALUE ? (Object) (long) d : d;
    }

    private static void expect(String s, int[] pos, char c) {
        if (s.charAt(pos[0]) != c) {
            throw new IllegalArgumentException("JSON: expected '" + c + "' at " + pos[0]);
        }
        pos[0]++;
    }

    @SuppressWarnings("unchecked")
    static StringBuilder write(Object value, StringBuilder sb) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Map) {
            sb.append('{');
            Iterator<Map.Entry<String, Object>> it = ((Map<String, Object>) value).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> e = it.next();
                write(e.getKey(), sb).append(':');
                write(e.getValue(), sb);
                if (it.hasNext()) {
                    sb.append(',');
                }
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                write(list.get(i), sb);
            }
            sb.append(']');
        } else if (value instanceof String) {
            sb.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        } else {
            sb.append(value);
        }
        return sb;
    }
}
