/*
 * Stand-in for the app's GraphQL server (the real one can't be had here). Serves, on one address:
 * POST /graphql (see Backend), the images and audio files that data.json names (solid-colour PNGs and
 * short WAV tones, made at start) and each city's live stream (an endless WAV tone, sent in real time
 * until the client goes away). Settings: -Dbfm.server.port (0 = any free port, the default) and
 * -Dbfm.server.host (default 127.0.0.1). The app is pointed at it with -Dbfm.base.url=<baseUrl()>.
 */
package com.calteto.bfm.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {
    /** One statistics mutation: duration in seconds, media_id and media_type (a DataStorageEnum name). */
    public record Stat(int duration, int mediaId, String mediaType) {
    }

    private static final int RATE = 8000, CHUNK = RATE / 5;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Backend backend;
    private final Map<String, byte[]> files = new HashMap<>();

    private StubServer(String host, int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        backend = new Backend(baseUrl());
        backend.files.forEach((path, seconds) -> files.put(path, path.endsWith(".png") ? png(path) : wav(path, seconds)));
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on the address its settings give. */
    public static StubServer start() throws Exception {
        return new StubServer(System.getProperty("bfm.server.host", "127.0.0.1"), Integer.getInteger("bfm.server.port", 0));
    }

    public static void main(String[] args) throws Exception {
        System.out.println("GraphQL server stand-in: " + start().baseUrl() + "/graphql");
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://host:port, what -Dbfm.base.url takes. */
    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** While true, sign_in answers success: false without a username or password. */
    public void refuseSignIn(boolean refuse) {
        backend.refuseSignIn = refuse;
    }

    /** The statistics that the user (sign_in's username) sent, oldest first. */
    public List<Stat> statistics(String user) {
        return List.copyOf(backend.user(user).stats);
    }

    /** The value the user last set with set_custom_property(code, value), or null. */
    public String property(String user, String code) {
        return backend.user(user).properties.get(code);
    }

    /** The user's series subscriptions and viewed releases, as media_type:media_id ("PodcastSeries:1"). */
    public Set<String> subscriptions(String user) {
        return Set.copyOf(backend.user(user).marks);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/graphql") && exchange.getRequestMethod().equals("POST")) {
                Map<String, Object> result = backend.execute(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8), exchange.getRequestHeaders().getFirst("Authorization"));
                send(exchange, 200, "application/json; charset=utf-8", Backend.GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            } else if (backend.streams.contains(path)) {
                stream(exchange, path);
            } else if (files.containsKey(path)) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "audio/wav", files.get(path));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    /** A WAV header with the largest length, then the city's tone in real time until the client disconnects. */
    private static void stream(HttpExchange exchange, String path) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        out.write(header(0xFFFFFFFFL - 36));
        try {
            for (long sample = 0; ; sample += CHUNK) {
                out.write(tone(path, sample, CHUNK));
                out.flush();
                Thread.sleep(1000L * CHUNK / RATE);
            }
        } catch (IOException | InterruptedException gone) {
            // the player or recorder stopped listening, or the server stops
        }
    }

    private static byte[] png(String path) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[96 * 96];
        Arrays.fill(pixels, Color.HSBtoRGB(Math.floorMod(path.hashCode(), 360) / 360f, 0.5f, path.contains("-dark") ? 0.3f : 0.85f));
        image.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException x) {
            throw new UncheckedIOException(x);
        }
        return out.toByteArray();
    }

    private static byte[] wav(String path, int seconds) {
        byte[] samples = tone(path, 0, seconds * RATE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header(samples.length));
        out.writeBytes(samples);
        return out.toByteArray();
    }

    /** 16-bit mono PCM at RATE: count samples from sample number start of a tone whose pitch the path picks. */
    private static byte[] tone(String path, long start, int count) {
        double hz = 330 + 20 * Math.floorMod(path.hashCode(), 12);
        byte[] bytes = new byte[2 * count];
        for (int i = 0; i < count; i++) {
            short s = (short) (6000 * Math.sin(2 * Math.PI * hz * (start + i) / RATE));
            bytes[2 * i] = (byte) s;
            bytes[2 * i + 1] = (byte) (s >> 8);
        }
        return bytes;
    }

    private static byte[] header(long dataLength) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + dataLength, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);                // PCM
        le(out, 1, 2);                // mono
        le(out, RATE, 4);
        le(out, RATE * 2, 4);         // bytes per second
        le(out, 2, 2);                // bytes per frame
        le(out, 16, 2);               // bits per sample
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, dataLength, 4);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((int) (value >> (8 * i)));
    }
}
