// Stand-in back end: trips, stoppages, trip money & vouchers endpoints (data in stubs/backend/data/trip.json).
package backend;

public class TripApi implements Api {
    @Override
    public void register(BackendServer server) {
    }
}
