package app.banner.model;

/**
 * @ClassName OrderDetailsEvent    从订单详情跳转到广告机
 */
public final class OrderDetailsEvent extends OrderPayEvent {

}
