// Stand-in back end: the reply envelopes the app's models read ("response" is the result flag).
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Replies {
    private Replies() {
    }

    public static Map<String, Object> ok(Object data) {
        return ok("Success", data);
    }

    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("response", "1");
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("response", "0");
        reply.put("message", message);
        return reply;
    }

    public static Map<String, Object> list(String key, List<?> rows) {
        Map<String, Object> block = new LinkedHashMap<>();
        block.put(key, rows);
        return block;
    }
}
