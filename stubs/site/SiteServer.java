// Stand-in for the song-lyrics web site that the tasks in com.brivaro.Networks read, which can't be
// had here. It renders the site's pages from a data file; runs and tests reach it through the JVM's
// HTTP proxy setting. Data file, one entry a line (files lie beside it):
//   movie <English name> | <Tamil name>
//   song <title>  or  song <title> | <audio file>
//   tamil <cell> | <cell> [| <cell>]  and  english <cell> | <cell> [| <cell>]   (lyrics rows)
//   image <image file>                                                    (lyrics as an image)
// Start by hand: java stubs/site/SiteServer.java <port> <data file>
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteServer {

    static class Song {
        String title, audio, image;
        List<String[]> tamil = new ArrayList<>(), english = new ArrayList<>();
    }

    static class Movie {
        String english, tamil;
        List<Song> songs = new ArrayList<>();
    }

    private final List<Movie> movies = new ArrayList<>();
    private final List<String> files = new ArrayList<>();
    private final Path dir;
    private final HttpServer server;

    public SiteServer(int port, Path data) throws IOException {
        dir = data.toAbsolutePath().getParent();
        Movie movie = null;
        Song song = null;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] kv = line.trim().split(" ", 2);
            if (kv.length < 2) continue;
            String[] cells = kv[1].split("\\s*\\|\\s*");
            switch (kv[0]) {
                case "movie":
                    movie = new Movie();
                    movie.english = cells[0];
                    movie.tamil = cells.length > 1 ? cells[1] : "";
                    movies.add(movie);
                    break;
                case "song":
                    song = new Song();
                    song.title = cells[0];
                    song.audio = cells.length > 1 ? cells[1] : null;
                    movie.songs.add(song);
                    if (song.audio != null) files.add(song.audio);
                    break;
                case "image":
                    song.image = cells[0];
                    files.add(song.image);
                    break;
                case "tamil":
                    song.tamil.add(cells);
                    break;
                case "english":
                    song.english.add(cells);
                    break;
                default:
                    throw new IOException("unknown entry: " + line);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        try {
            if (path.equals("/default.aspx")) {
                StringBuilder rows = new StringBuilder("<tr><th>Movie</th><th>Tamil</th></tr>");
                for (int m = 0; m < movies.size(); m++) {
                    Movie movie = movies.get(m);
                    if (movie.english.toUpperCase().startsWith(query.getOrDefault("Letter", "").toUpperCase())) {
                        String link = "/movie.aspx?m=" + m;
                        rows.append("<tr><td>").append(a(link, movie.english)).append("</td><td>")
                                .append(a(link, movie.tamil)).append("</td></tr>");
                    }
                }
                page(exchange, "<table class=\"newcontent\">" + rows + "</table>");
            } else if (path.equals("/movie.aspx")) {
                int m = Integer.parseInt(query.get("m"));
                StringBuilder rows = new StringBuilder("<tr><th>#</th><th>Song</th></tr>");
                for (int s = 0; s < movies.get(m).songs.size(); s++) {
                    Song song = movies.get(m).songs.get(s);
                    rows.append("<tr><td>").append(s + 1).append("</td><td>")
                            .append(a("/song.aspx?m=" + m + "&amp;s=" + s, song.title))
                            .append(song.audio != null ? " <img alt=\"audio\">" : "").append("</td></tr>");
                }
                page(exchange, "<table class=\"newcontent\">" + rows + "</table>");
            } else if (path.equals("/song.aspx")) {
                Song song = movies.get(Integer.parseInt(query.get("m"))).songs.get(Integer.parseInt(query.get("s")));
                StringBuilder body = new StringBuilder("<h1>" + esc(song.title) + "</h1>");
                if (song.image != null) {
                    body.append("<img id=\"ctl00_ContentPlaceHolder1_imgTamilLyrics\" src=\"/files/")
                            .append(esc(song.image)).append("\">");
                } else {
                    body.append(lyrics("ctl00_ContentPlaceHolder1_lblSongLyricsInUnicode", song.tamil))
                            .append(lyrics("ctl00_ContentPlaceHolder1_lblSongLyricsInEnglish", song.english));
                }
                if (song.audio != null) {
                    body.append("<audio controls><source src=\"http://").append(exchange.getRequestHeaders().getFirst("Host"))
                            .append("/files/").append(esc(song.audio)).append("\"></audio>");
                }
                page(exchange, body.toString());
            } else if (path.startsWith("/files/") && files.contains(path.substring(7))) {
                byte[] bytes = Files.readAllBytes(dir.resolve(path.substring(7)));
                send(exchange, 200, URLConnection.guessContentTypeFromName(path), bytes);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            // A film or song index that is missing or not held.
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String lyrics(String id, List<String[]> rows) {
        StringBuilder table = new StringBuilder("<span id=\"" + id + "\"><table>");
        for (String[] row : rows) {
            table.append("<tr>");
            for (String cell : row) table.append("<td>").append(esc(cell)).append("</td>");
            table.append("</tr>");
        }
        return table.append("</table></span>").toString();
    }

    private static String a(String href, String text) {
        return "<a href=\"" + href + "\">" + esc(text) + "</a>";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void page(HttpExchange exchange, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        SiteServer site = new SiteServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("site stand-in on 127.0.0.1:" + site.port() + " from " + args[1]);
    }
}
