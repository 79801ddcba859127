// Stand-in back end: product development & pay expenses endpoints (data in stubs/backend/data/development.json).
package backend;

public class DevelopmentApi implements Api {
    @Override
    public void register(BackendServer server) {
    }
}
