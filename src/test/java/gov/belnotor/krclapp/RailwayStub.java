package gov.belnotor.krclapp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;

/**
 * Starts the railway server stand-in (stubs/RailwayServer.java) once for the test JVM on a free
 * port and points the app at it through the krclapp.server property.
 */
final class RailwayStub {

    private static String base;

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
}
