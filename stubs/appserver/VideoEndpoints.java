package appserver;

/**
 * The server's side of the part "lectures, video, pay and study room": the memberships of the
 * member centre.
 */
final class VideoEndpoints {

    private VideoEndpoints() {
    }

    static void register(AppServer server) {
        server.on("/android/member/members", (request, data) -> Endpoints.success(Endpoints.list(data, "members")));
    }
}
