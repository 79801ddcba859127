// Stand-in back end: settings, customers & masters endpoints (data in stubs/backend/data/settings.json).
package backend;

public class SettingsApi implements Api {
    @Override
    public void register(BackendServer server) {
    }
}
