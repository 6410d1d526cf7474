// Stand-in for the transliteration and translation servers the app calls (they can't be reached
// here). Run it with `java stubs/java/stubs/ServiceStub.java PORT` and start the app with
// -Dgujarati.service=http://127.0.0.1:PORT. Every answer is computed from the request.
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ServiceStub {
    private static final String VIRAMA = "\u0ACD";
    // Latin spelling -> Gujarati consonant, longest spellings first.
    private static final String[][] CONSONANTS = {
            {"chh", "છ"}, {"kh", "ખ"}, {"gh", "ઘ"}, {"ch", "ચ"}, {"jh", "ઝ"}, {"th", "થ"}, {"dh", "ધ"},
            {"ph", "ફ"}, {"bh", "ભ"}, {"sh", "શ"}, {"k", "ક"}, {"g", "ગ"}, {"c", "ચ"}, {"j", "જ"},
            {"t", "ત"}, {"d", "દ"}, {"n", "ન"}, {"p", "પ"}, {"b", "બ"}, {"m", "મ"}, {"y", "ય"},
            {"r", "ર"}, {"l", "લ"}, {"v", "વ"}, {"w", "વ"}, {"s", "સ"}, {"h", "હ"}, {"f", "ફ"},
            {"z", "ઝ"}, {"q", "ક"}, {"x", "ક્ષ"}};
    // Latin spelling -> {independent vowel, vowel sign after a consonant}.
    private static final String[][] VOWELS = {
            {"aa", "આ", "ા"}, {"ai", "ઐ", "ૈ"}, {"au", "ઔ", "ૌ"}, {"ee", "ઈ", "ી"}, {"oo", "ઊ", "ૂ"},
            {"a", "અ", ""}, {"i", "ઇ", "િ"}, {"u", "ઉ", "ુ"}, {"e", "એ", "ે"}, {"o", "ઓ", "ો"}};
    // Second spellings tried for the alternative candidate: retroflex and long forms.
    private static final String[][] VARIANTS = {
            {"ત", "ટ"}, {"થ", "ઠ"}, {"દ", "ડ"}, {"ધ", "ઢ"}, {"ન", "ણ"}, {"લ", "ળ"}, {"િ", "ી"}, {"ુ", "ૂ"}};
    private static final Map<Character, String> ROMAN = new LinkedHashMap<>();
    private static final String LETTERS = "કkખkhગgઘghઙngચchછchhજjઝjhઞnyટtઠthડdઢdhણnતtથthદdધdhનnપpફphબbભbhમmયyરrલlવvશshષshસsહhળl";
    private static final String SIGNS = "ાaaિiીeeુuૂooૃruેeૈaiોoૌauંnઃhઅaઆaaઇiઈeeઉuઊooઋruએeઐaiઓoઔau";

    static {
        String[] pairs = {LETTERS, SIGNS};
        for (String pair : pairs) {
            for (int i = 0; i < pair.length(); ) {
                int j = i + 1;
                while (j < pair.length() && pair.charAt(j) < 128) j++;
                ROMAN.put(pair.charAt(i), pair.substring(i + 1, j));
                i = j;
            }
        }
    }

    private ServiceStub() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Service stand-in on http://127.0.0.1:" + port);
        Thread.currentThread().join(); // serve until the process is stopped
    }

    /**
     * Starts the two services on 127.0.0.1:port (0 picks a free port). It reads the request line
     * itself, since the app's transliteration address holds a raw '|' that stricter servers refuse.
     */
    public static ServerSocket start(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    answer(socket);
                } catch (IOException e) {
                    // a closed server ends the loop; a broken request only ends its connection
                }
            }
        }, "service-stub");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    private static void answer(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        String[] requestLine = String.valueOf(in.readLine()).split(" ");
        while (!String.valueOf(in.readLine()).isEmpty()) {
            // headers are not needed
        }
        String target = requestLine.length > 1 ? requestLine[1] : "/";
        int mark = target.indexOf('?');
        String path = mark < 0 ? target : target.substring(0, mark);
        String rawQuery = mark < 0 ? "" : target.substring(mark + 1);
        String status = "200 OK";
        String body;
        if (path.equals("/transliterate/indic")) {
            StringBuilder reply = new StringBuilder("[");
            for (String word : query(rawQuery, "text").split(",")) {
                if (word.trim().isEmpty()) continue;
                if (reply.length() > 1) reply.append(',');
                reply.append("{\"ew\":").append(quote(word.trim())).append(",\"hws\":[");
                List<String> candidates = transliterate(word.trim().toLowerCase());
                for (int i = 0; i < candidates.size(); i++) {
                    reply.append(i > 0 ? "," : "").append(quote(candidates.get(i)));
                }
                reply.append("]}");
            }
            body = reply.append("]").toString();
        } else if (path.equals("/translate_a/single")) {
            String text = query(rawQuery, "q");
            // The translated text here is romanise applied to q, a Latin reading of the same text,
            // and the tl parameter is never read, unlike the Google Translate endpoint, which
            // returns q translated into the target language.
            body = "[[[" + quote(romanise(text)) + "," + quote(text) + ",null,null,1]],null," + quote(query(rawQuery, "sl")) + "]";
        } else {
            status = "404 Not Found";
            body = "[]";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    /** Candidate Gujarati spellings of a Latin word, the plain reading first. */
    static List<String> transliterate(String word) {
        String plain = spell(word);
        Set<String> candidates = new LinkedHashSet<>();
        candidates.add(plain);
        String variant = plain;
        for (String[] swap : VARIANTS) variant = variant.replace(swap[0], swap[1]);
        candidates.add(variant);
        if (!plain.isEmpty() && LETTERS.indexOf(plain.charAt(plain.length() - 1)) >= 0) candidates.add(plain + VIRAMA);
        return new ArrayList<>(candidates);
    }

    private static String spell(String word) {
        StringBuilder out = new StringBuilder();
        boolean afterConsonant = false;
        int i = 0;
        while (i < word.length()) {
            String[] vowel = match(VOWELS, word, i);
            if (vowel != null) {
                out.append(afterConsonant ? vowel[2] : vowel[1]);
                afterConsonant = false;
                i += vowel[0].length();
                continue;
            }
            String[] consonant = match(CONSONANTS, word, i);
            if (consonant == null) {
                out.append(word.charAt(i++));
                afterConsonant = false;
                continue;
            }
            if (afterConsonant) out.append(VIRAMA);
            out.append(consonant[1]);
            afterConsonant = true;
            i += consonant[0].length();
        }
        return out.toString();
    }

    private static String[] match(String[][] table, String word, int at) {
        for (String[] row : table) {
            if (word.startsWith(row[0], at)) return row;
        }
        return null;
    }

    /** Latin reading of Gujarati text; a consonant says its inherent "a" only before another one. */
    static String romanise(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String roman = ROMAN.get(c);
            if (c >= '\u0AE6' && c <= '\u0AEF') {
                out.append((char) ('0' + c - '\u0AE6'));
            } else if (roman == null) {
                if (!VIRAMA.equals(String.valueOf(c))) out.append(c);
            } else {
                out.append(roman);
                char next = i + 1 < text.length() ? text.charAt(i + 1) : ' ';
                if (LETTERS.indexOf(c) >= 0 && (LETTERS.indexOf(next) >= 0 || next == 'ં')) out.append('a');
            }
        }
        return out.toString();
    }

    private static String query(String rawQuery, String name) {
        for (String part : rawQuery.split("&")) {
            if (part.startsWith(name + "=")) {
                return URLDecoder.decode(part.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
