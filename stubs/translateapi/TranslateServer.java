/*
 * Stand-in for the translation web API that the app calls (the public service needs a key that
 * cannot be had here). It answers GET <base>/translate?key=..&text=..&lang=<from>-<to> in the
 * service's form, {"code":200,"lang":"en-ru","text":["..."]}, translating word by word from the
 * small word list below and returning unknown words unchanged. It listens on 127.0.0.1 only.
 * Usage: java -cp target/classes translateapi.TranslateServer <port>
 */
package translateapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TranslateServer {
    private static final List<String> LANGUAGES = Arrays.asList("en", "ru", "de", "fr", "es");
    /**
     * One word a row, in the order of LANGUAGES.
     */
    private static final String[][] WORDS = {
            {"hello", "привет", "hallo", "bonjour", "hola"},
            {"world", "мир", "welt", "monde", "mundo"},
            {"good", "хороший", "gut", "bon", "bueno"},
            {"morning", "утро", "morgen", "matin", "mañana"},
            {"cat", "кошка", "katze", "chat", "gato"},
            {"dog", "собака", "hund", "chien", "perro"},
            {"house", "дом", "haus", "maison", "casa"},
            {"water", "вода", "wasser", "eau", "agua"},
            {"book", "книга", "buch", "livre", "libro"},
            {"friend", "друг", "freund", "ami", "amigo"},
            {"thanks", "спасибо", "danke", "merci", "gracias"},
            {"yes", "да", "ja", "oui", "sí"},
    };
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    private TranslateServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("translation stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the server on the loopback address; port 0 takes a free port.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", TranslateServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // The key parameter is parsed with the rest but never read, so requests with any key or
        // none are translated; the public service, as the header says, needs one.
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String lang = query.get("lang");
        String text = query.get("text");
        int code;
        String body;
        if (!exchange.getRequestURI().getPath().endsWith("/translate")) {
            code = 404;
            body = "{\"code\":404,\"message\":\"Not found\"}";
        } else if (text == null) {
            code = 502;
            body = "{\"code\":502,\"message\":\"Invalid parameter: text\"}";
        } else if (lang == null || !lang.matches("[a-z]+-[a-z]+")
                || !LANGUAGES.contains(lang.split("-")[0]) || !LANGUAGES.contains(lang.split("-")[1])) {
            code = 501;
            body = "{\"code\":501,\"message\":\"The specified translation direction is not supported\"}";
        } else {
            String[] pair = lang.split("-");
            code = 200;
            body = "{\"code\":200,\"lang\":\"" + lang + "\",\"text\":[\""
                    + escape(translate(text, LANGUAGES.indexOf(pair[0]), LANGUAGES.indexOf(pair[1]))) + "\"]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String translate(String text, int from, int to) {
        Map<String, String> dictionary = new HashMap<>();
        for (String[] row : WORDS) dictionary.put(row[from], row[to]);
        Matcher matcher = WORD.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String word = matcher.group();
            String translation = dictionary.get(word.toLowerCase(Locale.ROOT));
            if (translation == null) {
                translation = word;
            } else if (Character.isUpperCase(word.charAt(0))) {
                translation = translation.substring(0, 1).toUpperCase(Locale.ROOT) + translation.substring(1);
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(translation));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String part : rawQuery.split("&")) {
            int equals = part.indexOf('=');
            if (equals > 0) {
                query.put(part.substring(0, equals), URLDecoder.decode(part.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String escape(String text) {
        StringBuilder escaped = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                escaped.append('\\').append(c);
            } else if (c < 0x20) {
                escaped.append(String.format("\\u%04x", (int) c));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
