// Stand-in server (see StandInServer): the shop: products, cart, orders, addresses, coupons and payment.
package standin;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register(StandInServer server) {
    }
}
