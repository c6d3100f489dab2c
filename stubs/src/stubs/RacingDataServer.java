/*
 * Stand-in for the racing data server that the app reads, which can't be had here. The app asks
 * several hosts for http://<host>/<path>/docGen.jsp?docName=NAME&prm... and for a tipster's
 * picture .../images/N.png. This small server answers them all on 127.0.0.1: start() points the
 * JVM's HTTP proxy at it, so no URL in the app changes.
 *
 * It holds one race day in a data file, stubs/raceday.txt unless the system property
 * racing.data names another. The day is served as today, and each reply is computed from the
 * file and the query. Query values come percent-escaped as ISO-8859-9 bytes and replies are JSON
 * arrays encoded in ISO-8859-9.
 *
 * The data file (UTF-8) holds one record per line, fields separated by |; a line starting with #
 * is a comment. day is a day offset from the race day (0 = the race day, -5 = five days before).
 * V|kod|venue name|Tevzi|Altili            venue; Tevzi and Altili are its six-pick payout
 * R|kod|race|time|race name|breed|leg      race; leg 1-6 marks a six-pick leg, empty for none
 * H|kod|race|no|horse|kilo|jockey|Tercih|start|Toto|handicap points|KGK|Puan|place|time|ganyan|margin
 *                                          runner; the last four stay empty until the race is run
 * N|kod|race|no|note                       note of the day for a runner
 * K|kod|race|no|risk                       risky runner
 * X|kod|race|no                            withdrawn runner
 * J|kod|race|no|new jockey|new kilo|reason jockey change
 * A|horse|breed|handicap|CimciKumcu|RenkYas|AnaBaba|SahipAntrenor     horse's form header
 * P|horse|day|venue|track|prize|distance|condition|jockey|kilo|place of runners|ganyan   past race
 * G|kod|horse|day|jockey|kilo|track|400|600|800|1000                  gallop
 * T|no|kod|name                            tipster (images/no.png is the tipster's picture)
 * C|no|race|comment                        tipster's comment on a race of the tipster's venue
 * U|no|leg|picks                           tipster's six-pick coupon, picks as "3,7,12"
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RacingDataServer {

    static final Charset TURKISH = Charset.forName("ISO-8859-9");
    private static final Pattern PICTURE = Pattern.compile(".*/images/(\\w+)\\.png");
    private static HttpServer server;

    /** Starts the server once and sends the JVM's plain HTTP requests through it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", RacingDataServer::handle);
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            List<String[]> data = read();
            String path = ex.getRequestURI().getPath();
            Matcher picture = PICTURE.matcher(path);
            byte[] body = null;
            if (picture.matches() && !of(data, "T", picture.group(1)).isEmpty()) {
                body = Files.readAllBytes(Paths.get("stubs", "tipster.png"));
                // Android's getContent() hands back a stream for any type; the JDK's does that
                // only for a type it has no handler for, so the picture goes as plain bytes.
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            } else if (path.endsWith("/docGen.jsp")) {
                List<Object> reply = document(data, query(ex.getRequestURI().getRawQuery()));
                if (reply != null) {
                    body = json(reply).getBytes(TURKISH);
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=ISO-8859-9");
                }
            }
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            ex.close();
        }
    }

    static List<String[]> read() throws IOException {
        List<String[]> data = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("racing.data", "stubs/raceday.txt")))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] f = line.split("\\|", -1);
                String[] padded = new String[20];
                for (int i = 0; i < padded.length; i++) padded[i] = i < f.length ? f[i].trim() : "";
                data.add(padded);
            }
        }
        return data;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), TURKISH));
            }
        }
        return p;
    }

    /** The records of a type whose first fields equal the keys given; a null key matches any. */
    static List<String[]> of(List<String[]> data, String type, String... keys) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : data) {
            boolean match = r[0].equals(type);
            for (int i = 0; match && i < keys.length; i++) match = keys[i] == null || keys[i].equals(r[i + 1]);
            if (match) out.add(r);
        }
        return out;
    }

    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    static String date(int offset) {
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    static String venueName(List<String[]> data, String kod) {
        List<String[]> v = of(data, "V", kod);
        return v.isEmpty() ? kod : v.get(0)[2];
    }

    /** The winner of a six-pick leg, or null for a race that is no leg or has not been run. */
    static String[] legWinner(List<String[]> data, String[] race) {
        if (race[6].isEmpty()) return null;
        for (String[] h : of(data, "H", race[1], race[2])) if (h[13].equals("1")) return h;
        return null;
    }

    /** The reply to one docGen.jsp query, or null for a document this server doesn't know. */
    static List<Object> document(List<String[]> data, Map<String, String> p) {
        LocalDate day = LocalDate.now();
        String today = day.getDayOfMonth() + "/" + day.getMonthValue() + "/" + day.getYear();
        List<Object> out = new ArrayList<>();
        if (p.containsKey("prmTarih") && !today.equals(p.get("prmTarih"))) return out;
        String yer = p.get("prmYer"), sira = p.get("prmSira"), tahminci = p.get("prmTahminciId");
        String doc = String.valueOf(p.get("docName"));
        switch (doc) {
            case "Program":
                for (String[] v : of(data, "V")) out.add(obj("name", v[2], "kod", v[1]));
                break;
            case "GunlukGaloplar":
                for (String[] v : of(data, "V")) {
                    boolean gallops = of(data, "G", v[1]).stream().anyMatch(g -> g[3].equals("0"));
                    if (gallops) out.add(obj("Yer", v[2], "Kod", v[1]));
                }
                break;
            case "GalopTarihList": {
                List<Object> rows = new ArrayList<>();
                of(data, "G", yer).stream().filter(g -> g[3].equals("0")).sorted(Comparator.comparing(g -> g[2]))
                        .forEach(g -> rows.add(obj("Ad", g[2], "Jokey", g[4], "Kilo", g[5], "Pist", g[6],
                                "D4", g[7], "D6", g[8], "D8", g[9], "D1", g[10])));
                if (!rows.isEmpty()) out.add(obj("Atlar", rows));
                break;
            }
            case "ProgramGalop":
                out.add(obj("YarisSayisi", String.valueOf(of(data, "R", yer).size())));
                for (String[] h : of(data, "H", yer, sira)) {
                    of(data, "G", null, h[4]).stream().filter(g -> Integer.parseInt(g[3]) <= 0)
                            .max(Comparator.comparingInt(g -> Integer.parseInt(g[3])))
                            .ifPresent(g -> out.add(obj("Ad", g[2], "Jokey", g[4], "Tarih", date(Integer.parseInt(g[3])),
                                    "Kilo", g[5], "Pist", g[6], "Sehir", venueName(data, g[1]),
                                    "D4", g[7], "D6", g[8], "D8", g[9], "D1", g[10])));
                }
                break;
            case "ProgramList":
                for (String[] r : of(data, "R", yer)) out.add(obj("Sira", r[2], "Saat", r[3], "Handikap", r[4], "Cins", r[5]));
                break;
            case "ProgramListDetay":
                for (String[] h : of(data, "H", yer, sira)) {
                    out.add(obj("Puan", h[12], "Siralama", h[3], "Ad", h[4], "Kilo", h[5], "Jokey", h[6],
                            "Tercih", h[7], "Start", h[8], "Toto", h[9], "HandikapPuan", h[10], "KGK", h[11]));
                }
                break;
            case "AtPerformans":
                for (String[] a : of(data, "A", p.get("prmAd"), p.get("prmCins"))) {
                    List<Object> races = new ArrayList<>();
                    for (String[] r : of(data, "P", a[1])) {
                        races.add(obj("Tarih", date(Integer.parseInt(r[2])), "Yer", r[3], "Pist", r[4], "Odul", r[5],
                                "Mesafe", r[6], "Sart", r[7], "Jokey", r[8], "Kilo", r[9], "KacAtKacinci", r[10], "Ganyan", r[11]));
                    }
                    out.add(obj("Ad", a[1], "Handikap", a[3], "CimciKumcu", a[4], "RenkYas", a[5],
                            "AnaBaba", a[6], "SahipAntrenor", a[7], "Atlar", races));
                }
                break;
            case "GununNotlari":
                for (String[] r : of(data, "R", yer)) {
                    List<Object> horses = new ArrayList<>();
                    for (String[] h : of(data, "H", yer, r[2])) {
                        List<String[]> note = of(data, "N", yer, r[2], h[3]);
                        horses.add(obj("Ad", h[4], "Not", note.isEmpty() ? "" : note.get(0)[4]));
                    }
                    out.add(obj("Kosu", r[2], "Atlar", horses));
                }
                break;
            case "CikanAtlar":
                for (String[] x : of(data, "X")) {
                    for (String[] h : of(data, "H", x[1], x[2], x[3])) {
                        out.add(obj("Cikanlar", venueName(data, x[1]) + " " + x[2] + ".Koşu " + x[3] + " " + h[4]));
                    }
                }
                break;
            case "RiskliAtlar":
                for (String[] k : of(data, "K", yer)) {
                    for (String[] h : of(data, "H", yer, k[2], k[3])) out.add(obj("Sira", k[2], "Siralama", k[3], "Ad", h[4], "Risk", k[4]));
                }
                break;
            case "JokeyDegisiklikleri":
                for (String[] j : of(data, "J", yer)) {
                    for (String[] h : of(data, "H", yer, j[2], j[3])) {
                        out.add(obj("Kosu", j[2], "No", j[3], "Ad", h[4], "EskiJokey", h[6], "EskiKilo", h[5],
                                "YeniJokey", j[4], "YeniKilo", j[5], "Neden", j[6]));
                    }
                }
                break;
            case "AltiliSonuc":
                for (String[] v : of(data, "V")) {
                    List<Object> winners = new ArrayList<>();
                    for (String[] r : of(data, "R", v[1])) {
                        String[] w = legWinner(data, r);
                        if (w != null) winners.add(obj("Kazanan", w[3]));
                    }
                    if (winners.size() == 6) {
                        out.add(obj("Hipodrom", v[2], "Yer", v[1], "Tarih", today, "Tevzi", v[3], "Altili", v[4], "Sonuclar", winners));
                    }
                }
                break;
            case "AltiliSonucDetay":
                for (String[] r : of(data, "R", yer)) {
                    String[] w = legWinner(data, r);
                    if (w != null) out.add(obj("AltiliAyak", r[6], "Sira", r[2], "Ad", w[4], "Ganyan", w[15]));
                }
                break;
            case "AltiliSonucDetayList":
                of(data, "H", yer, sira).stream().filter(h -> !h[13].isEmpty())
                        .sorted(Comparator.comparingInt(h -> Integer.parseInt(h[13])))
                        .forEach(h -> out.add(obj("Durum", h[13], "Ad", h[4], "No", h[3], "Jokey", h[6], "Kilo", h[5],
                                "Derecesi", h[14], "Ganyan", h[15], "Farklar", h[16])));
                break;
            case "Tahminciler":
                for (String[] t : of(data, "T", null, yer)) out.add(obj("Tahminci", t[3], "No", t[1]));
                break;
            case "TahminYorum":
                if (of(data, "T", tahminci, yer).isEmpty()) break;
                for (String[] c : of(data, "C", tahminci)) {
                    List<String[]> race = of(data, "R", yer, c[2]);
                    out.add(obj("Kosu", c[2], "Ayak", race.isEmpty() ? "" : race.get(0)[6], "Yorum", c[3]));
                }
                break;
            case "TahminKupon":
                if (of(data, "T", tahminci, yer).isEmpty()) break;
                for (String[] u : of(data, "U", tahminci)) out.add(obj("Ayak", u[2], "Tahmin", u[3]));
                break;
            default:
                return null;
        }
        return out;
    }

    static String json(Object value) {
        StringBuilder s = new StringBuilder();
        if (value instanceof Map) {
            s.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (s.length() > 1) s.append(',');
                s.append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return s.append('}').toString();
        }
        if (value instanceof List) {
            s.append('[');
            for (Object o : (List<?>) value) {
                if (s.length() > 1) s.append(',');
                s.append(json(o));
            }
            return s.append(']').toString();
        }
        s.append('"');
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') s.append('\\').append(c);
            else if (c < ' ') s.append(String.format("\\u%04x", (int) c));
            else s.append(c);
        }
        return s.append('"').toString();
    }

    private RacingDataServer() {
    }
}
