/*
 * Stand-in for the cloud service (a server this project cannot have): a small HTTP server on 127.0.0.1 that answers
 * the REST calls of the cloud SDK (pl.miberen.cloud.sdk) under /api/v1/ from the data of seed.json, held in memory and
 * changed by the calls (sessions, sign-in counts, alarm confirmations, report requests). Measurements are computed
 * for any time range from each sensor's slots and measurement interval. Paging (per_page of the seed), the q[...]
 * filters (_cont, _eq, _in, _gteq, _lt, fields joined by _or_) and the q[s] sort are computed for every list.
 * In a test: server = new CloudServer(0); ... server.url() ... server.stop(). Alone: main [port [seed file]].
 */
package cloud;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public class CloudServer {
    /** The path segment and JSON key under which the SDK names sensors. */
    private static final String SENSORS = "efentos";
    private static final String BASE = "/api/v1/";
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private final HttpServer server;
    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();

    public CloudServer(int port) throws IOException {
        this(port, Path.of("stubs/cloud/seed.json"));
    }

    public CloudServer(int port, Path seed) throws IOException {
        data = (Map<String, Object>) parse(Files.readString(seed));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        CloudServer server = args.length > 1 ? new CloudServer(Integer.parseInt(args[0]), Path.of(args[1]))
                : new CloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Cloud stand-in listening at " + server.url());
    }

    /** The base URL to give Configuration.Builder.setCustomServerUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    private static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            body = route(exchange);
        } catch (HttpError e) {
            status = e.status;
            body = Map.of("error", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            body = Map.of("error", String.valueOf(e));
        }
        byte[] bytes = JSON.toJson(body).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE.length());
        String[] p = path.split("/");
        String route = exchange.getRequestMethod() + " " + path.replaceAll("(?<=/)-?\\d+(?=/|$)", "*");
        Map<String, List<String>> q = params(exchange.getRequestURI().getRawQuery());
        Map<String, Object> request = (Map<String, Object>) parse(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
        if (route.equals("POST session")) {
            return login((Map<String, Object>) request.get("credentials"));
        }
        String token = exchange.getRequestHeaders().getFirst("X-USER-TOKEN");
        Map<String, Object> user = sessions.get(token);
        if (user == null || !user.get("email").equals(exchange.getRequestHeaders().getFirst("X-USER-EMAIL"))) {
            throw new HttpError(401, "invalid email or token");
        }
        switch (route) {
            case "GET session":
                return shown(user);
            case "DELETE session":
                sessions.remove(token);
                return Map.of();
            case "GET companies":
                return page("companies", list("companies").stream().map(this::company), q);
        }
        String company = one(list("companies"), p.length > 1 ? p[1] : "").get("id").toString();
        List<Map<String, Object>> sensors = where("sensors", "company_id", company);
        switch (route) {
            case "GET companies/*/orgcells":
                return page("orgcells", where("orgcells", "company_id", company).stream(), q);
            case "GET companies/*/orgcells/*/" + SENSORS:
                Set<Object> cells = subtree(one(where("orgcells", "company_id", company), p[3]).get("id"));
                return page(SENSORS, sensors.stream().filter(s -> cells.contains(s.get("orgcell_id"))).map(this::sensor), q);
            case "GET companies/*/" + SENSORS:
                return page(SENSORS, sensors.stream().map(this::sensor), q);
            case "PUT companies/*/alarms/*/confirm":
                Map<String, Object> alarm = one(list("alarms"), p[3]);
                one(sensors, alarm.get("sensor_id").toString());
                return confirm(alarm, user, (Map<String, Object>) request.get("alarm_comment"));
        }
        Map<String, Object> sensor = one(sensors, p.length > 3 ? p[3] : "");
        switch (route) {
            case "GET companies/*/" + SENSORS + "/*":
                return sensor(sensor);
            case "GET companies/*/" + SENSORS + "/*/alarms":
                return page("alarms", where("alarms", "sensor_id", sensor.get("id").toString()).stream(), q);
            case "GET companies/*/" + SENSORS + "/*/measurements":
                return Map.of("_embedded", Map.of("measurements", filter(measurements(sensor, q), q)));
            case "POST companies/*/" + SENSORS + "/*/reports":
                return report((Map<String, Object>) request.get("report"), sensor, user);
        }
        throw new HttpError(404, "no such endpoint: " + route);
    }

    private Map<String, Object> login(Map<String, Object> credentials) {
        Map<String, Object> user = list("users").stream()
                .filter(u -> credentials != null && (credentials.get("login").equals(u.get("email"))
                        || credentials.get("login").equals(u.get("username")))
                        && u.get("password").equals(credentials.get("password")))
                .findFirst().orElseThrow(() -> new HttpError(401, "wrong login or password"));
        user.put("sign_in_count", ((Number) user.get("sign_in_count")).longValue() + 1);
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return Map.of("token", token, "_embedded", Map.of("user", shown(user),
                "organizations", list("companies").stream().map(this::company).collect(Collectors.toList())));
    }

    private Map<String, Object> confirm(Map<String, Object> alarm, Map<String, Object> user, Map<String, Object> comment) {
        if ("active".equals(alarm.get("status"))) {
            throw new HttpError(422, "an active alarm cannot be confirmed");
        }
        alarm.put("status", "confirmed");
        alarm.put("confirmed", true);
        alarm.put("confirmed_at", time(System.currentTimeMillis()));
        alarm.put("comment", comment == null ? null : comment.get("comment"));
        ((Map<String, Object>) alarm.get("_embedded")).put("confirmed_by", shown(user));
        return alarm;
    }

    private Map<String, Object> report(Map<String, Object> report, Map<String, Object> sensor, Map<String, Object> user) {
        if (report == null || report.get("from_date") == null || report.get("upto_date") == null
                || !List.of("pdf", "csv").contains(report.get("output"))) {
            throw new HttpError(422, "from_date, upto_date and output (pdf or csv) are required");
        }
        Map<String, Object> stored = new HashMap<>(report);
        stored.put("id", list("reports").size() + 1);
        stored.put("miberen_ids", List.of(sensor.get("id")));
        stored.put("recipients", List.of(user.get("email")));
        stored.put("status", "pending");
        stored.put("created_at", time(System.currentTimeMillis()));
        list("reports").add(stored);
        return stored;
    }

    /** One sample of each slot of the sensor at time t, varying over the day around the seeded values. */
    private Map<String, Object> sample(Map<String, Object> sensor, long t) {
        Map<String, Object> sample = new HashMap<>(Map.of("measured_at", time(t), "received_at", time(t + 5000)));
        double factor = 1 + 0.05 * Math.sin(2 * Math.PI * t / 86_400_000.0);
        for (int slot = 1; slot <= 3; slot++) {
            Object parameter = sensor.get("slot" + slot + "_parameter");
            for (String key : List.of("_parameter", "_value", "_value_unified", "_value_ok")) {
                Object value = sensor.get("slot" + slot + key);
                if (value instanceof Number && !"open_closed".equals(parameter)) {
                    value = Math.round(((Number) value).doubleValue() * factor * 100) / 100.0;
                }
                sample.put("slot" + slot + key, value);
            }
        }
        return sample;
    }

    /** The sensor as served: its latest sample is the current time's one. */
    private Map<String, Object> sensor(Map<String, Object> sensor) {
        long step = ((Number) sensor.get("measurement_interval")).longValue() * 1000;
        Map<String, Object> shown = new HashMap<>(sensor);
        shown.putAll(sample(sensor, System.currentTimeMillis() / step * step));
        shown.remove("received_at");
        return shown;
    }

    private Stream<Map<String, Object>> measurements(Map<String, Object> sensor, Map<String, List<String>> q) {
        long step = ((Number) sensor.get("measurement_interval")).longValue() * 1000;
        long from = Instant.parse(q.get("q[measured_at_gteq]").get(0)).toEpochMilli();
        long to = Math.min(Instant.parse(q.get("q[measured_at_lt]").get(0)).toEpochMilli(), System.currentTimeMillis());
        return Stream.iterate((from + step - 1) / step * step, t -> t < to, t -> t + step).map(t -> sample(sensor, t));
    }

    private Map<String, Object> company(Map<String, Object> company) {
        Map<String, Object> shown = new HashMap<>(company);
        shown.put(SENSORS + "_count", where("sensors", "company_id", company.get("id").toString()).size());
        return shown;
    }

    private static Map<String, Object> shown(Map<String, Object> user) {
        Map<String, Object> shown = new HashMap<>(user);
        shown.remove("password");
        return shown;
    }

    private Set<Object> subtree(Object orgcell) {
        Set<Object> ids = new HashSet<>(List.of(orgcell));
        for (Map<String, Object> child : list("orgcells")) {
            if (orgcell.equals(child.get("parent_id"))) {
                ids.addAll(subtree(child.get("id")));
            }
        }
        return ids;
    }

    private Map<String, Object> page(String key, Stream<Map<String, Object>> items, Map<String, List<String>> q) {
        List<Map<String, Object>> all = filter(items, q);
        int perPage = ((Number) data.get("per_page")).intValue();
        int last = Math.max(1, (all.size() + perPage - 1) / perPage);
        int page = Math.max(1, q.containsKey("page") ? Integer.parseInt(q.get("page").get(0)) : 1);
        List<Map<String, Object>> shown = all.subList(Math.min(all.size(), (page - 1) * perPage), Math.min(all.size(), page * perPage));
        return Map.of("current_page", page, "first_page", 1, "last_page", last, "total_pages", last,
                "count", shown.size(), "total_count", all.size(), "_embedded", Map.of(key, shown));
    }

    /** Applies the q[field_predicate] filters and the q[s] sort ("field asc|desc"). */
    private static List<Map<String, Object>> filter(Stream<Map<String, Object>> items, Map<String, List<String>> q) {
        for (Map.Entry<String, List<String>> entry : q.entrySet()) {
            String name = entry.getKey();
            if (!name.startsWith("q[") || name.equals("q[s]")) {
                continue;
            }
            String predicate = name.substring(2, name.indexOf(']'));
            String operator = predicate.substring(predicate.lastIndexOf('_') + 1);
            String[] fields = predicate.substring(0, predicate.lastIndexOf('_')).split("_or_");
            List<String> values = entry.getValue();
            items = items.filter(item -> Arrays.stream(fields).anyMatch(field -> matches(item.get(field), operator, values)));
        }
        if (q.containsKey("q[s]")) {
            String[] sort = q.get("q[s]").get(0).split(" ");
            Comparator<Map<String, Object>> order = (a, b) -> compare(a.get(sort[0]), b.get(sort[0]));
            items = items.sorted(sort.length > 1 && sort[1].equals("desc") ? order.reversed() : order);
        }
        return items.collect(Collectors.toList());
    }

    private static boolean matches(Object value, String operator, List<String> values) {
        String v = values.get(0);
        switch (operator) {
            case "cont":
                return value != null && value.toString().toLowerCase().contains(v.toLowerCase());
            case "eq":
                return String.valueOf(value).equals(v);
            case "in":
                return values.contains(String.valueOf(value));
            case "gteq":
                return compare(value, v) >= 0;
            case "lt":
                return compare(value, v) < 0;
        }
        throw new HttpError(400, "unknown filter " + operator);
    }

    /** Numbers by value, anything else by text (timestamps are all in one UTC form); null first. */
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b != null) {
            return Double.compare(((Number) a).doubleValue(), Double.parseDouble(b.toString()));
        }
        return String.valueOf(a == null ? "" : a).compareTo(String.valueOf(b == null ? "" : b));
    }

    public List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.get(name);
    }

    private List<Map<String, Object>> where(String name, String field, String value) {
        return list(name).stream().filter(item -> String.valueOf(item.get(field)).equals(value)).collect(Collectors.toList());
    }

    private static Map<String, Object> one(List<Map<String, Object>> items, String id) {
        return items.stream().filter(item -> item.get("id").toString().equals(id)).findFirst()
                .orElseThrow(() -> new HttpError(404, "not found: " + id));
    }

    private static String time(long millis) {
        return Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static Map<String, List<String>> params(String query) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.computeIfAbsent(URLDecoder.decode(nameValue[0], UTF_8), k -> new ArrayList<>())
                    .add(nameValue.length > 1 ? URLDecoder.decode(nameValue[1], UTF_8) : "");
        }
        return params;
    }

    /** JSON with whole numbers as Long, so ids compare and print as integers; empty text is an empty object. */
    private static Object parse(String json) throws IOException {
        return whole(json.isBlank() ? new HashMap<>() : JSON.fromJson(json));
    }

    private static Object whole(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            ((Map<String, Object>) value).replaceAll((k, v) -> whole(v));
        }
        if (value instanceof List) {
            ((List<Object>) value).replaceAll(CloudServer::whole);
        }
        return value;
    }
}
