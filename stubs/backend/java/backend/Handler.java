// Stand-in back end: one endpoint's answer, built from the request and the store.
package backend;

@FunctionalInterface
public interface Handler {
    Object handle(Req req) throws Exception;
}
