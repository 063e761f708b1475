package backend;

/** Admin-area endpoints of the backend stand-in. */
final class AdminApi {
    static void register(Backend b) {
    }
}
