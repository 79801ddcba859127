// Stand-in back end: one area's set of endpoints, registered on the server at start.
package backend;

public interface Api {
    void register(BackendServer server);
}
