// Stand-in server (see StandInServer): the me tab, profile, members, repairs, complaints, notices and help.
package standin;

final class MeRoutes {
    private MeRoutes() {
    }

    static void register(StandInServer server) {
    }
}
