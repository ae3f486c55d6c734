package gov.belnotor.krclapp;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

/**
 * Starts the railway server stand-in (stubs/RailwayServer.java) once for the test JVM on a free
 * port and points the app at it through the krclapp.server property.
 */
final class RailwayStub {

    private static String base;
    private static HttpServer broken;
    private static volatile int brokenStatus;
    private static volatile String brokenBody;
    private static ServerSocket stalled;

    static synchronized String start() throws Exception {
        if (base == null) {
            String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
            Process server = new ProcessBuilder(java, "stubs/RailwayServer.java", "0").redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            base = line.substring(line.indexOf("http://"));
        }
        System.setProperty("krclapp.server", base);
        return base;
    }

    /** Points the app at a server that answers every request with this status and body. */
    static synchronized void answering(int status, String body) throws IOException {
        if (broken == null) {
            broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            broken.createContext("/", ex -> {
                byte[] bytes = brokenBody.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(brokenStatus, bytes.length == 0 ? -1 : bytes.length);
                ex.getResponseBody().write(bytes);
                ex.close();
            });
            broken.start();
        }
        brokenStatus = status;
        brokenBody = body;
        System.setProperty("krclapp.server", "http://127.0.0.1:" + broken.getAddress().getPort());
    }

    /** Points the app at a port that takes connections and never answers. */
    static synchronized void stalling() throws IOException {
        if (stalled == null) {
            stalled = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        }
        System.setProperty("krclapp.server", "http://127.0.0.1:" + stalled.getLocalPort());
    }

    /** Points the app at a port where nothing listens. */
    static void refusing() throws IOException {
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        System.setProperty("krclapp.server", "http://127.0.0.1:" + closed.getLocalPort());
    }
}
