package app.banner.model;

/**
 * @ClassName OrderPaySuccessEvent    订单支付成功
 */
public final class OrderPaySuccessEvent {
}
