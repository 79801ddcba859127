// Stand-in back end: one request as a handler sees it (query and form fields merged, names case-insensitive).
package backend;

import java.util.Map;

public class Req {
    public final String path;
    public final String method;
    public final Map<String, String> params;
    public final Map<String, String> headers;

    Req(String path, String method, Map<String, String> params, Map<String, String> headers) {
        this.path = path;
        this.method = method;
        this.params = params;
        this.headers = headers;
    }

    public String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
