// Stand-in server (see StandInServer): the home and service tabs, houses, doors, visitors and life services.
package standin;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StandInServer server) {
    }
}
