// Stand-in for the online transliteration and translation services (not reachable here): a small
// HTTP server on this machine, started by tests and runs, that KeyMaps.transliterateHost and
// KeyMaps.translateHost are pointed at.
//   GET  /transliterate/indic?...&text=WORD,  answers [{"ew":"WORD","hws":[Urdu spellings]}]
//   POST /translate_a/t?...&sl=ur&tl=CODE&text=...  answers {"sentences":[{"trans":...}],"dict":[{"terms":[...]}]}
package languageservices;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class LocalLanguageServer {

    /** Roman letters and pairs, longest first, with the Urdu letters each may stand for. */
    private static final String[][] LETTERS = {
            {"kh", "خ", "کھ"}, {"gh", "غ", "گھ"}, {"sh", "ش"}, {"ch", "چ"}, {"th", "تھ", "ٹھ"},
            {"ph", "پھ", "ف"}, {"bh", "بھ"}, {"dh", "دھ", "ڈھ"}, {"jh", "جھ"},
            {"aa", "ا", "آ"}, {"ee", "ی"}, {"oo", "و"}, {"ai", "ے", "ائ"},
            {"b", "ب"}, {"p", "پ"}, {"t", "ت", "ٹ", "ط"}, {"j", "ج"}, {"c", "ک", "س"}, {"d", "د", "ڈ"},
            {"r", "ر", "ڑ"}, {"z", "ز", "ذ", "ظ"}, {"s", "س", "ص", "ث"}, {"f", "ف"}, {"q", "ق"},
            {"k", "ک"}, {"g", "گ"}, {"l", "ل"}, {"m", "م"}, {"n", "ن"}, {"v", "و"}, {"w", "و"},
            {"h", "ہ", "ح"}, {"y", "ی"}, {"x", "کس"},
            {"a", "", "ا"}, {"i", "", "ی"}, {"u", "", "و"}, {"e", "ی", "ے"}, {"o", "و"}};

    /** Urdu words and their English meanings, the first one used in sentences. */
    private static final String[][] GLOSSARY = {
            {"میں", "I", "in"}, {"ہم", "we"}, {"آپ", "you"}, {"تم", "you"}, {"وہ", "he", "she", "that"},
            {"یہ", "this", "it"}, {"ہے", "is"}, {"ہیں", "are"}, {"تھا", "was"}, {"کا", "of"}, {"کی", "of"},
            {"کے", "of"}, {"کو", "to"}, {"سے", "from", "with"}, {"اور", "and"}, {"نہیں", "not", "no"},
            {"کتاب", "book", "volume"}, {"گھر", "house", "home"}, {"پانی", "water"}, {"دوست", "friend"},
            {"اچھا", "good", "fine"}, {"بہت", "very", "much"}, {"دن", "day"}, {"رات", "night"},
            {"شکریہ", "thanks", "thank you"}, {"سلام", "hello", "peace"}, {"دل", "heart"}, {"پیار", "love"},
            {"زبان", "language", "tongue"}, {"اردو", "Urdu"}, {"نام", "name"}, {"کیا", "what"}};

    private final ServerSocket socket;

    /** Listens on 127.0.0.1 at the given port, 0 for any free one, until stop. */
    public LocalLanguageServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread listener = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try (Socket connection = socket.accept()) {
                        serve(connection);
                    } catch (Exception e) {
                        // A closed socket ends the loop; a broken request only ends its connection.
                    }
                }
            }
        });
        listener.setDaemon(true);
        listener.start();
    }

    /** The address to give KeyMaps.transliterateHost and KeyMaps.translateHost. */
    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    /** The body answering a request for path with the given query parameters. */
    protected String answer(String path, Map<String, String> query) throws JSONException {
        if (path.equals("/transliterate/indic")) {
            String word = query.getOrDefault("text", "").replace(",", "");
            JSONObject spellings = new JSONObject().put("ew", word).put("hws", new JSONArray(transliterate(word)));
            return new JSONArray().put(spellings).toString();
        }
        if (path.equals("/translate_a/t")) {
            return translate(query.getOrDefault("text", ""), query.get("tl")).toString();
        }
        return null;
    }

    /**
     * One HTTP/1.1 exchange, read by hand: the services' clients send characters such as '|'
     * unescaped in the query, which the JDK's own server refuses.
     */
    private void serve(Socket connection) throws IOException, JSONException {
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
        String[] request = in.readLine().split(" ");
        int length = 0;
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        in.skip(length);
        String target = request[1];
        int mark = target.indexOf('?');
        String body = answer(mark < 0 ? target : target.substring(0, mark), query(mark < 0 ? "" : target.substring(mark + 1)));
        byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        OutputStream out = connection.getOutputStream();
        out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                + "\r\nContent-Type: application/json; charset=UTF-8\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    /** Urdu spellings of a Roman word: the likeliest first, then one for each other reading of a letter. */
    static List<String> transliterate(String word) {
        String roman = word.toLowerCase();
        List<String[]> tokens = new ArrayList<>();
        for (int i = 0; i < roman.length(); ) {
            String[] match = null;
            for (String[] letter : LETTERS) {
                if (roman.startsWith(letter[0], i)) {
                    match = letter;
                    break;
                }
            }
            if (match == null) {
                match = new String[]{roman.substring(i, i + 1), roman.substring(i, i + 1)};
            }
            // A vowel that starts or ends the word is written.
            boolean edge = i == 0 || i + match[0].length() == roman.length();
            if (edge && match[1].isEmpty()) {
                match = new String[]{match[0], match[2]};
            }
            tokens.add(match);
            i += match[0].length();
        }
        LinkedHashSet<String> spellings = new LinkedHashSet<>();
        spellings.add(spell(tokens, -1, 0));
        for (int t = 0; t < tokens.size(); t++) {
            for (int option = 2; option < tokens.get(t).length; option++) {
                spellings.add(spell(tokens, t, option));
            }
        }
        spellings.remove("");
        return new ArrayList<>(spellings);
    }

    private static String spell(List<String[]> tokens, int changed, int option) {
        StringBuilder urdu = new StringBuilder();
        for (int t = 0; t < tokens.size(); t++) {
            urdu.append(tokens.get(t)[t == changed ? option : 1]);
        }
        return urdu.toString();
    }

    /** Word by word from the glossary into English; unknown words, and other languages, come back unchanged. */
    static JSONObject translate(String text, String targetLanguage) throws JSONException {
        Map<String, String[]> glossary = new HashMap<>();
        // Only tl=en fills the glossary, so for any other target language the Urdu words come back
        // unchanged, where a translation service would answer in that language.
        if ("en".equals(targetLanguage)) {
            for (String[] entry : GLOSSARY) {
                glossary.put(entry[0], entry);
            }
        }
        JSONArray sentences = new JSONArray();
        JSONArray dict = new JSONArray();
        for (String sentence : text.trim().split("(?<=[۔؟.?!])\\s*")) {
            StringBuilder trans = new StringBuilder();
            for (String word : sentence.split("\\s+")) {
                String bare = word.replaceAll("[۔؟.?!،,]", "");
                String[] entry = glossary.get(bare);
                if (trans.length() > 0) {
                    trans.append(' ');
                }
                trans.append(entry == null ? word : word.replace(bare, entry[1]).replace('۔', '.').replace('؟', '?'));
                if (entry != null) {
                    JSONArray terms = new JSONArray();
                    for (int i = 1; i < entry.length; i++) {
                        terms.put(entry[i]);
                    }
                    dict.put(new JSONObject().put("terms", terms));
                }
            }
            sentences.put(new JSONObject().put("trans", sentences.length() > 0 ? " " + trans : trans.toString()));
        }
        JSONObject answer = new JSONObject().put("sentences", sentences);
        return dict.length() > 0 ? answer.put("dict", dict) : answer;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return parameters;
    }
}
