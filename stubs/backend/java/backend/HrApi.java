// Stand-in back end: HR & employees endpoints (data in stubs/backend/data/hr.json).
package backend;

public class HrApi implements Api {
    @Override
    public void register(BackendServer server) {
    }
}
