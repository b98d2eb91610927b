// Stand-in for the app's company server: its database, as in-memory tables of string rows seeded from
// every stubs/server/data/*.json file ({ "table": [ {row}, ... ], ... }; a table in two files joins).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Db {
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    /** Uploaded files by the path of the URL the server stored for them. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    Db(File dataDir) throws IOException {
        File[] files = dataDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".json");
            }
        });
        if (files == null) {
            throw new IOException("stub server: no data folder " + dataDir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> t : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                    for (JsonElement row : t.getValue().getAsJsonArray()) {
                        Map<String, String> m = new LinkedHashMap<>();
                        for (Map.Entry<String, JsonElement> c : row.getAsJsonObject().entrySet()) {
                            JsonElement v = c.getValue();
                            m.put(c.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                        table(t.getKey()).add(m);
                    }
                }
            }
        }
    }

    /** The names of the tables. */
    public synchronized List<String> tables() {
        return new ArrayList<>(tables.keySet());
    }

    /** The live rows of a table (created empty if absent). */
    public synchronized List<Map<String, String>> table(String name) {
        List<Map<String, String>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** The rows whose columns equal the values given as pairs: where("users", "user_id", "EMP001"). */
    public synchronized List<Map<String, String>> where(String table, String... keyValuePairs) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            boolean match = true;
            for (int i = 0; i + 1 < keyValuePairs.length && match; i += 2) {
                match = keyValuePairs[i + 1].equals(row.get(keyValuePairs[i]));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized Map<String, String> insert(String table, Map<String, String> row) {
        Map<String, String> copy = new LinkedHashMap<>(row);
        table(table).add(copy);
        return copy;
    }

    /** One more than the largest numeric value of the column (1 for an empty table). */
    public synchronized String nextId(String table, String idColumn) {
        long max = 0;
        for (Map<String, String> row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.get(idColumn)));
            } catch (NumberFormatException | NullPointerException e) {
                // not a number: not counted
            }
        }
        return String.valueOf(max + 1);
    }

    /** Keeps an uploaded file under the path of its URL (a GET of the URL answers it); returns the URL. */
    public synchronized String keepFile(String url, byte[] data) {
        files.put(url.replaceFirst("^[a-z]+://[^/]*", ""), data);
        return url;
    }

    /** As keepFile, for a file the app sends as Base64 text (none kept when it is not). */
    public String keepFile(String url, String base64) {
        try {
            return keepFile(url, java.util.Base64.getMimeDecoder().decode(base64));
        } catch (RuntimeException e) {
            return url;
        }
    }

    /** The uploaded file kept under a URL path; null when none. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** An answer from pairs, sent as JSON: obj("StatusID", 1, "message", "saved"). */
    public static Map<String, Object> obj(Object... keyValuePairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            m.put((String) keyValuePairs[i], keyValuePairs[i + 1]);
        }
        return m;
    }

    /** The answer {"StatusID": n} that many endpoints give. */
    public static Map<String, Object> status(int statusId) {
        return obj("StatusID", statusId);
    }

    /** A number sent as text; 0 when it is none. */
    public static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A JSON object's member as text; "" when absent or null. */
    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The objects of a JSON array sent as text; empty when it is none. */
    public static List<JsonObject> jsonList(String json) {
        List<JsonObject> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            out.clear();
        }
        return out;
    }

    /** A row from pairs: row("id", "1", "name", "x"). */
    public static Map<String, String> row(String... keyValuePairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            m.put(keyValuePairs[i], keyValuePairs[i + 1]);
        }
        return m;
    }
}
