package backend;

/** Main-area endpoints of the backend stand-in. */
final class MainApi {
    static void register(Backend b) {
    }
}
