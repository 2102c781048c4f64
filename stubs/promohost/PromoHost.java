package promohost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the promo host, which can't be had here. It serves
 * GET /promos_v2/<network>_promo.php from the list <folder>/<network>.json, in the bundled lists'
 * format, and answers 404 for a network it has no list for. It listens on loopback only.
 *
 * Start: java stubs/promohost/PromoHost.java <port> <folder>
 */
public class PromoHost {

    private static final String PATH = "/promos_v2/";
    private static final String SUFFIX = "_promo.php";

    private final HttpServer server;

    public PromoHost(int port, final Path folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(PATH.length());
            Path list = folder.resolve(name.replace(SUFFIX, "") + ".json");
            if (exchange.getRequestMethod().equals("GET") && name.matches("\\w+" + SUFFIX) && Files.isRegularFile(list)) {
                byte[] body = Files.readAllBytes(list);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new PromoHost(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Promo host on http://127.0.0.1:" + args[0] + PATH);
    }
}
