// Stand-in for the app's company server: its database, as in-memory tables of string rows seeded from
// every stubs/server/data/*.json file ({ "table": [ {row}, ... ], ... }; a table in two files joins).
package stubserver;

import com.google.gson.JsonElement;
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

    /** A row from pairs: row("id", "1", "name", "x"). */
    public static Map<String, String> row(String... keyValuePairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            m.put(keyValuePairs[i], keyValuePairs[i + 1]);
        }
        return m;
    }
}
