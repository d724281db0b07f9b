// Replacement for the theme web site behind ApplicationConstant.WEB_SITE, which can't be had: a
// static-file server on 127.0.0.1 for the folder stubs/site (themes.json and one folder a theme).
package site;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ThemeSite {
    private final HttpServer server;

    /** Serves root on a free loopback port until stop. */
    public ThemeSite(final File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gifs/", exchange -> {
            // WEB_SITE ends with "/" and the app adds another, so "//" stands for "/".
            String path = exchange.getRequestURI().getPath().substring("/gifs".length()).replaceAll("/+", "/");
            File file = new File(root, path);
            boolean found = file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public ThemeSite() throws IOException {
        this(new File("stubs/site"));
    }

    /** The address to put in ApplicationConstant.WEB_SITE, with its trailing "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/gifs/";
    }

    public void stop() {
        server.stop(0);
    }
}
