// Stand-in back end: the in-memory tables behind every endpoint, seeded from stubs/backend/data/*.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    static Store load(File dataDir) throws IOException {
        Store store = new Store();
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + dataDir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                    for (JsonElement row : table.getValue().getAsJsonArray()) {
                        store.table(table.getKey()).add(toMap(row.getAsJsonObject()));
                    }
                }
            }
        }
        return store;
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        String id = str(row.get(idKey));
        if (id.isEmpty() || id.equals("0")) {
            long max = 0;
            for (Map<String, Object> other : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(str(other.get(idKey))));
                } catch (NumberFormatException ignored) {
                }
            }
            row.put(idKey, String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    public synchronized Map<String, Object> find(String table, String idKey, String id) {
        for (Map<String, Object> row : table(table)) {
            if (str(row.get(idKey)).equals(id)) {
                return row;
            }
        }
        return null;
    }

    public synchronized boolean delete(String table, String idKey, String id) {
        return table(table).removeIf(row -> str(row.get(idKey)).equals(id));
    }

    public synchronized List<Map<String, Object>> where(String table, String key, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (value == null || value.isEmpty() || str(row.get(key)).equalsIgnoreCase(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public static String str(Object value) {
        return value == null ? "" : value.toString();
    }

    private static Map<String, Object> toMap(JsonObject object) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : object.entrySet()) {
            map.put(field.getKey(), toValue(field.getValue()));
        }
        return map;
    }

    private static Object toValue(JsonElement element) {
        if (element.isJsonObject()) {
            return toMap(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toValue(item));
            }
            return list;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String literal = primitive.getAsString();
            return literal.matches("-?\\d+") ? Long.valueOf(literal) : new BigDecimal(literal);
        }
        return primitive.getAsString();
    }
}
