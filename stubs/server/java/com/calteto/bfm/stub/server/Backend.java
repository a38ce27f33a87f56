/*
 * Stand-in for the app's GraphQL server (the real one can't be had here): runs the app's operations
 * with graphql-java on schema.graphqls against the data in data.json and what its users did.
 * Users: sign_in(device_id) makes (or finds) the user named by the device id; token_auth gives an
 * HS256 JWT; the caller of a request is the user of its "Authorization: JWT <token>" header (an
 * empty token is an anonymous caller, a wrong one fails the whole request).
 * Local and federal programs (see ProgramsViewModel): a series is federal when its city is. With no
 * is_federal argument, on_air_program(_series) gives the series of the caller's city (the city last
 * named in city_list(city_name)), which for a federal city's user are the federal ones; with a date
 * range (the calendar) the federal ones as well. is_federal: true gives every federal series,
 * false the caller's city's local ones, an id that item whatever its city.
 */
package com.calteto.bfm.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.GraphqlErrorException;
import graphql.schema.Coercing;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Backend {
    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /** What Date.toBEFormat() in the app sends (UTC). */
    private static final DateTimeFormatter RANGE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long TOKEN_SECONDS = 30L * 24 * 3600, REFRESH_SECONDS = 60L * 24 * 3600;
    private static final Map<String, Object> OK = Map.of("ok", true);

    static final class User {
        final String name, password;
        volatile Object city;
        /** "PodcastSeries:1", "OnAirProgramSeries:2" (subscribed), "PodcastRelease:3", "ProgramRelease:4" (viewed) */
        final Set<String> marks = ConcurrentHashMap.newKeySet();
        final List<StubServer.Stat> stats = new CopyOnWriteArrayList<>();
        final Map<String, String> properties = new ConcurrentHashMap<>();

        User(String name, String password) {
            this.name = name;
            this.password = password;
        }
    }

    /** Media paths that data.json names, with the duration in seconds of the audio ones (0 for images). */
    final Map<String, Integer> files = new LinkedHashMap<>();
    final List<String> streams = new ArrayList<>();
    volatile boolean refuseSignIn;
    private final Map<String, Object> data;
    private final List<Map<String, Object>> cities, podcastSeries, programSeries, projects;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final byte[] secret = new byte[32];
    private final LocalDate today = LocalDate.now(ZoneOffset.UTC);
    private final String baseUrl;
    private final GraphQL graphQL;

    Backend(String baseUrl) throws Exception {
        this.baseUrl = baseUrl;
        new SecureRandom().nextBytes(secret);
        try (Reader in = resource("data.json")) {
            data = cast(GSON.fromJson(in, Map.class));
        }
        collect(data, null);
        cities = list(data, "cities");
        podcastSeries = list(data, "podcast_series");
        programSeries = list(data, "on_air_program_series");
        projects = list(data, "special_project");
        cities.forEach(c -> streams.add((String) c.get("stream")));
        for (Map<String, Object> s : podcastSeries) list(s, "podcasts").forEach(r -> r.put("series", List.of(s)));
        for (Map<String, Object> s : programSeries) list(s, "programs").forEach(r -> r.put("series", List.of(s)));
        try (Reader in = resource("schema.graphqls")) {
            graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(in), wiring())).build();
        }
    }

    private RuntimeWiring wiring() {
        return RuntimeWiring.newRuntimeWiring()
                .scalar(scalar("DateTime")).scalar(scalar("Time")).scalar(scalar("GenericScalar"))
                .type("Query", t -> t
                        .dataFetcher("city_list", this::cityList)
                        .dataFetcher("city", e -> nearestCity(Double.parseDouble(e.getArgument("lat")), Double.parseDouble(e.getArgument("lon"))))
                        .dataFetcher("contact", e -> cities.stream().filter(c -> c.get("name").equals(e.getArgument("city__name")))
                                .flatMap(c -> list(c, "contacts").stream()).toList())
                        .dataFetcher("on_air_program", e -> releases(programSeries.stream()
                                .filter(s -> e.getArgument("id") != null || visible(s, e, e.getArgument("date_from") != null))
                                .flatMap(s -> list(s, "programs").stream()), e))
                        .dataFetcher("on_air_program_series", e -> e.getArgument("id") != null ? byId(programSeries, e)
                                : programSeries.stream().filter(s -> visible(s, e, false)).toList())
                        .dataFetcher("podcast", e -> releases(podcastSeries.stream().flatMap(s -> list(s, "podcasts").stream()), e))
                        .dataFetcher("podcast_series", e -> byId(podcastSeries, e))
                        .dataFetcher("special_project", e -> releases(projects.stream(), e))
                        .dataFetcher("news", e -> data.get("news"))
                        .dataFetcher("pages", e -> data.get("pages"))
                        .dataFetcher("subscribed", e -> Map.of(
                                "podcast_series_subscribes", marked(podcastSeries, user(e), "PodcastSeries"),
                                "on_air_programm_series_subscribes", marked(programSeries, user(e), "OnAirProgramSeries"))))
                .type("Mutation", t -> t
                        .dataFetcher("sign_in", e -> signIn(e.getArgument("device_id")))
                        .dataFetcher("token_auth", e -> tokenAuth(e.getArgument("username"), e.getArgument("password")))
                        .dataFetcher("verify_token", e -> Map.of("payload", payload(e.getArgument("token"))))
                        .dataFetcher("set_custom_property", e -> {
                            user(e).properties.put(e.getArgument("code"), e.getArgument("value"));
                            return OK;
                        })
                        .dataFetcher("subscribe", e -> subscribe(e, true))
                        .dataFetcher("unsubscribe", e -> subscribe(e, false))
                        .dataFetcher("statistics", e -> {
                            user(e).stats.add(new StubServer.Stat(e.getArgument("duration"), e.getArgument("media_id"), e.getArgument("media_type")));
                            return OK;
                        }))
                .type("CityType", t -> t.dataFetcher("android_link", e -> baseUrl + source(e).get("stream")))
                .type("OnAirProgramType", t -> release(t, "ProgramRelease"))
                .type("PodcastType", t -> release(t, "PodcastRelease"))
                .type("OnAirProgramSeriesType", t -> series(t, "OnAirProgramSeries"))
                .type("PodcastSeriesType", t -> series(t, "PodcastSeries"))
                .type("SpecialProjectType", t -> t.dataFetcher("creation_date", e -> DATE_TIME.format(created(source(e)))))
                .type("SpecialProjectFileType", t -> t.dataFetcher("duration", e -> duration(source(e))))
                .type("NewsListType", t -> t.dataFetcher("creation_date", e -> DATE_TIME.format(created(source(e)))))
                .build();
    }

    /** Runs one POST /graphql body; authorization is the request's Authorization header. */
    Map<String, Object> execute(String body, String authorization) {
        Map<String, Object> request = cast(GSON.fromJson(body, Map.class));
        String token = authorization == null ? "" : authorization.replaceFirst("^JWT", "").trim();
        User caller;
        try {
            caller = token.isEmpty() ? null : users.get((String) payload(token).get("username"));
            if (!token.isEmpty() && caller == null) throw error("Invalid payload");
        } catch (GraphqlErrorException x) {
            Map<String, Object> failed = new LinkedHashMap<>();
            failed.put("errors", List.of(Map.of("message", x.getMessage())));
            failed.put("data", null);
            return failed;
        }
        Map<String, Object> variables = cast(request.get("variables"));
        return graphQL.execute(ExecutionInput.newExecutionInput((String) request.get("query"))
                .operationName((String) request.get("operationName"))
                .variables(variables == null ? Map.of() : variables)
                .graphQLContext(b -> {
                    if (caller != null) b.put("user", caller);
                })
                .build()).toSpecification();
    }

    User user(String name) {
        return Objects.requireNonNull(users.get(name), "no user " + name);
    }

    private TypeRuntimeWiring.Builder release(TypeRuntimeWiring.Builder t, String kind) {
        return t.dataFetcher("creation_date", e -> DATE_TIME.format(created(source(e))))
                .dataFetcher("duration", e -> duration(source(e)))
                .dataFetcher("is_view", e -> hasMark(e, kind));
    }

    private TypeRuntimeWiring.Builder series(TypeRuntimeWiring.Builder t, String kind) {
        return t.dataFetcher("city", e -> city(source(e)))
                .dataFetcher("is_subscribed", e -> hasMark(e, kind));
    }

    /** Whether the caller subscribed to (series) or viewed (release) the item being resolved. */
    private static boolean hasMark(DataFetchingEnvironment e, String kind) {
        User user = caller(e);
        return user != null && user.marks.contains(kind + ":" + id(source(e)));
    }

    private List<Map<String, Object>> cityList(DataFetchingEnvironment e) {
        String name = e.getArgument("city_name");
        if (name == null) return cities;
        List<Map<String, Object>> found = cities.stream().filter(c -> c.get("name").equals(name)).toList();
        if (caller(e) != null && !found.isEmpty()) caller(e).city = found.get(0).get("id");
        return found;
    }

    private Map<String, Object> nearestCity(double lat, double lon) {
        return cities.stream().min(Comparator.comparingDouble(c -> {
            double dLat = number(c, "lat") - lat, dLon = (number(c, "lon") - lon) * Math.cos(Math.toRadians(lat));
            return dLat * dLat + dLon * dLon;
        })).orElse(null);
    }

    /** Whether a program series is in the caller's programs (see the top of this file). */
    private boolean visible(Map<String, Object> series, DataFetchingEnvironment e, boolean ranged) {
        Boolean federal = e.getArgument("is_federal");
        boolean isFederal = (Boolean) city(series).get("is_federal");
        boolean mine = caller(e) != null && Objects.equals(caller(e).city, series.get("city"));
        if (federal != null) return isFederal == federal && (federal || mine);
        return mine || (ranged && isFederal);
    }

    /** Filters by the id and date_from..date_to arguments (when given), newest first. */
    private List<Map<String, Object>> releases(Stream<Map<String, Object>> items, DataFetchingEnvironment e) {
        Integer id = e.getArgument("id");
        String from = e.getArgument("date_from"), to = e.getArgument("date_to");
        if (id != null) items = items.filter(r -> id(r) == id);
        if (from != null) items = items.filter(r -> !created(r).isBefore(LocalDateTime.parse(from, RANGE)));
        if (to != null) items = items.filter(r -> !created(r).isAfter(LocalDateTime.parse(to, RANGE)));
        return items.sorted(Comparator.comparing(this::created, Comparator.reverseOrder())).toList();
    }

    private static List<Map<String, Object>> byId(List<Map<String, Object>> items, DataFetchingEnvironment e) {
        Integer id = e.getArgument("id");
        return id == null ? items : items.stream().filter(s -> id(s) == id).toList();
    }

    private static List<Map<String, Object>> marked(List<Map<String, Object>> series, User user, String kind) {
        return series.stream().filter(s -> user.marks.contains(kind + ":" + id(s))).toList();
    }

    /** Sets or clears the caller's mark of the item that media_id and media_type name; ok when it exists. */
    private Map<String, Object> subscribe(DataFetchingEnvironment e, boolean on) {
        User user = user(e);
        String type = e.getArgument("media_type");
        int id = e.getArgument("media_id");
        Stream<Map<String, Object>> items = switch (type) {
            case "PodcastSeries" -> podcastSeries.stream();
            case "OnAirProgramSeries" -> programSeries.stream();
            case "PodcastRelease" -> podcastSeries.stream().flatMap(s -> list(s, "podcasts").stream());
            case "ProgramRelease" -> programSeries.stream().flatMap(s -> list(s, "programs").stream());
            default -> Stream.empty();
        };
        boolean exists = items.anyMatch(i -> id(i) == id);
        if (exists && on) user.marks.add(type + ":" + id);
        if (exists && !on) user.marks.remove(type + ":" + id);
        return Map.of("ok", exists);
    }

    private Map<String, Object> signIn(String deviceId) {
        if (refuseSignIn) return Map.of("success", false);
        User user = users.computeIfAbsent(deviceId, d -> new User(d, HexFormat.of().formatHex(randomBytes())));
        return Map.of("success", true, "username", user.name, "password", user.password);
    }

    private Map<String, Object> tokenAuth(String username, String password) {
        User user = users.get(username);
        if (user == null || !user.password.equals(password)) throw error("Please enter valid credentials");
        long now = Instant.now().getEpochSecond();
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("username", user.name);
        payload.put("exp", now + TOKEN_SECONDS);
        payload.put("origIat", now);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String signed = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
        return Map.of("token", signed + "." + b64.encodeToString(hmac(signed)), "payload", payload,
                "refresh_expires_in", now + REFRESH_SECONDS);
    }

    /** The payload of a token this server signed and that has not expired. */
    private Map<String, Object> payload(String token) {
        String[] parts = token.split("\\.");
        try {
            if (parts.length != 3 || !MessageDigest.isEqual(hmac(parts[0] + "." + parts[1]), Base64.getUrlDecoder().decode(parts[2])))
                throw error("Error decoding signature");
        } catch (IllegalArgumentException x) {
            throw error("Error decoding signature");
        }
        Map<String, Object> payload = cast(GSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), Map.class));
        if (((Number) payload.get("exp")).longValue() < Instant.now().getEpochSecond()) throw error("Signature has expired");
        return payload;
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException x) {
            throw new IllegalStateException(x);
        }
    }

    private static byte[] randomBytes() {
        byte[] bytes = new byte[12];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    private static User caller(DataFetchingEnvironment e) {
        Object user = e.getGraphQlContext().get("user");
        return user instanceof User u ? u : null;
    }

    private static User user(DataFetchingEnvironment e) {
        User user = caller(e);
        if (user == null) throw error("You do not have permission to perform this action");
        return user;
    }

    private Map<String, Object> city(Map<String, Object> series) {
        return cities.stream().filter(c -> c.get("id").equals(series.get("city"))).findFirst().orElseThrow();
    }

    private LocalDateTime created(Map<String, Object> item) {
        return today.minusDays((Long) item.get("days_ago")).atTime(LocalTime.parse((String) item.get("time")));
    }

    private static String duration(Map<String, Object> item) {
        long s = (Long) item.get("duration");
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Walks data.json for the /media/ paths it names. */
    private void collect(Object node, Map<String, Object> owner) {
        if (node instanceof Map<?, ?> map) map.values().forEach(v -> collect(v, cast(map)));
        else if (node instanceof List<?> items) items.forEach(i -> collect(i, owner));
        else if (node instanceof String s && s.startsWith("/media/"))
            files.put(s, s.equals(owner.get("audio_file")) ? ((Long) owner.get("duration")).intValue() : 0);
    }

    private static GraphQLScalarType scalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value, GraphQLContext context, Locale locale) {
                return value;
            }

            @Override
            public Object parseValue(Object input, GraphQLContext context, Locale locale) {
                return input;
            }
        }).build();
    }

    private static GraphqlErrorException error(String message) {
        return GraphqlErrorException.newErrorException().message(message).build();
    }

    private static Reader resource(String name) {
        return new InputStreamReader(Objects.requireNonNull(Backend.class.getResourceAsStream(name), name), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> source(DataFetchingEnvironment e) {
        return e.getSource();
    }

    private static int id(Map<String, Object> item) {
        return ((Number) item.get("id")).intValue();
    }

    private static double number(Map<String, Object> item, String key) {
        return ((Number) item.get(key)).doubleValue();
    }

    private static List<Map<String, Object>> list(Map<String, Object> item, String key) {
        return cast(item.get(key));
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }
}
