// Stand-in back end: store, purchase orders & order booking endpoints (data in stubs/backend/data/store.json).
package backend;

public class StoreApi implements Api {
    @Override
    public void register(BackendServer server) {
    }
}
