package backend;

/** Exam-area endpoints of the backend stand-in. */
final class ExamApi {
    static void register(Backend b) {
    }
}
