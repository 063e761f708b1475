package backend;

/** User-area endpoints of the backend stand-in. */
final class UserApi {
    static void register(Backend b) {
    }
}
