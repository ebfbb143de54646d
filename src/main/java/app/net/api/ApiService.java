/*
 * Declares the app's HTTP backend contract as a Retrofit interface. Retrofit builds the
 * implementation at runtime from the annotations, so each abstract method maps one endpoint, its
 * HTTP verb and its parameters to a request. Most methods return an RxJava Observable of
 * BaseHttpEntity wrapping the decoded payload type. Such an Observable is cold: no request is sent
 * until something subscribes, and each subscription sends a fresh request. getByUrl instead
 * returns a Call whose raw body is streamed. The nested ApiDefaults helpers take an ApiService
 * instance plus a bit mask, put fixed values into the parameters whose bits are set, and forward
 * to the matching endpoint method, so no state is kept between calls.
 */
package app.net.api;

import com.welvilin.android.commonmodule.entity.AddressEntity;
import com.welvilin.android.commonmodule.entity.AgencyEntity;
import com.welvilin.android.commonmodule.entity.AllServiceEntity;
import com.welvilin.android.commonmodule.entity.BannerDesEntity;
import com.welvilin.android.commonmodule.entity.BannerEntity;
import com.welvilin.android.commonmodule.entity.BaseHttpEntity;
import com.welvilin.android.commonmodule.entity.BrowseRecordsEntity;
import com.welvilin.android.commonmodule.entity.BuildEntity;
import com.welvilin.android.commonmodule.entity.CartListEntity;
import com.welvilin.android.commonmodule.entity.ClassificationEntity;
import com.welvilin.android.commonmodule.entity.ComListEntity;
import com.welvilin.android.commonmodule.entity.ComplaintEntity;
import com.welvilin.android.commonmodule.entity.CouponCountEntity;
import com.welvilin.android.commonmodule.entity.CouponEntity;
import com.welvilin.android.commonmodule.entity.CustomerEntity;
import com.welvilin.android.commonmodule.entity.GroupDetailsEntity;
import com.welvilin.android.commonmodule.entity.GroupEntity;
import com.welvilin.android.commonmodule.entity.GroupJoinOrderResult;
import com.welvilin.android.commonmodule.entity.GroupTypeEntity;
import com.welvilin.android.commonmodule.entity.GroupWorkEntity;
import com.welvilin.android.commonmodule.entity.HomeCityEntity;
import com.welvilin.android.commonmodule.entity.HomeMenuDesEntity;
import com.welvilin.android.commonmodule.entity.HomeMenuEntity;
import com.welvilin.android.commonmodule.entity.HouseEntity;
import com.welvilin.android.commonmodule.entity.ImageEntity;
import com.welvilin.android.commonmodule.entity.InviteEntity;
import com.welvilin.android.commonmodule.entity.InvoiceEntity;
import com.welvilin.android.commonmodule.entity.LoginEntity;
import com.welvilin.android.commonmodule.entity.LogisticsDetailsEntity;
import com.welvilin.android.commonmodule.entity.MemberEntity;
import com.welvilin.android.commonmodule.entity.MyDoorEntity;
import com.welvilin.android.commonmodule.entity.NearByComEntity;
import com.welvilin.android.commonmodule.entity.NoticeDesEntity;
import com.welvilin.android.commonmodule.entity.NoticeEntity;
import com.welvilin.android.commonmodule.entity.OrderEntity;
import com.welvilin.android.commonmodule.entity.ProblemEntity;
import com.welvilin.android.commonmodule.entity.ProductEntity;
import com.welvilin.android.commonmodule.entity.ProductListEntity;
import com.welvilin.android.commonmodule.entity.ProductSkuEntity;
import com.welvilin.android.commonmodule.entity.PropertyNoticeEntity;
import com.welvilin.android.commonmodule.entity.QuestDetailEntity;
import com.welvilin.android.commonmodule.entity.QuestListEntity;
import com.welvilin.android.commonmodule.entity.ReasonEntity;
import com.welvilin.android.commonmodule.entity.ServiceEntity;
import com.welvilin.android.commonmodule.entity.ShopAdEntity;
import com.welvilin.android.commonmodule.entity.ShopBannerEntity;
import com.welvilin.android.commonmodule.entity.ShopDetailEntity;
import com.welvilin.android.commonmodule.entity.ShopSpecEntity;
import com.welvilin.android.commonmodule.entity.SubmitOrderEntity;
import com.welvilin.android.commonmodule.entity.TestCom;
import com.welvilin.android.commonmodule.entity.UnitEntity;
import com.welvilin.android.commonmodule.entity.UpdateEntity;
import com.welvilin.android.commonmodule.entity.UploadImgEntity;
import com.welvilin.android.commonmodule.entity.UserHouseEntity;
import com.welvilin.android.commonmodule.entity.UserInfoEntity;
import com.welvilin.android.commonmodule.entity.VisitorEntity;
import com.welvilin.android.commonmodule.entity.WechatPayEntity;
import com.welvilin.android.commonmodule.entity.WorkDetailEntity;
import com.welvilin.android.commonmodule.entity.WorkEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {


    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("/customer/changePhone")
    Observable<BaseHttpEntity<Object>> changePhone(@FieldMap HashMap<String, String> map);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/feedback/insert")
    Observable<BaseHttpEntity<String>> insertFeedback(@FieldMap HashMap<String, Object> map);

    /**
     * 获取房产信息
     */
    @FormUrlEncoded
    @POST("/customerHouse/getInfo")
    Observable<BaseHttpEntity<UserHouseEntity>> getHouseInfo(@FieldMap HashMap<String, Integer> map);

    /**
     * 修改管家的电话号码
     */
    @FormUrlEncoded
    @POST("/property/agencyUpdate")
    Observable<BaseHttpEntity<String>> updatePropertyAgency(@FieldMap HashMap<String, String> map);

    /**
     * 修改物业的电话号码
     */
    @FormUrlEncoded
    @POST("/property/update")
    Observable<BaseHttpEntity<Object>> updateProperty(@FieldMap HashMap<String, String> map);

    /**
     * 添加验证人脸
     */
    @FormUrlEncoded
    @POST("/customerHouse/addFace")
    Observable<BaseHttpEntity<Object>> addFace(@FieldMap HashMap<String, String> map);

    /**
     * 指派管家
     */
    @FormUrlEncoded
    @POST("/customerHouse/agency")
    Observable<BaseHttpEntity<Object>> assignAgency(@FieldMap HashMap<String, String> map);


    /**
     * 提交入住
     */
    @FormUrlEncoded
    @POST("/customerHouse/entry")
    Observable<BaseHttpEntity<Object>> submitEntry(@FieldMap HashMap<String, String> map);

    /**
     * 完成报事报修
     */
    @FormUrlEncoded
    @POST("/report/complete")
    Observable<BaseHttpEntity<Object>> completeReport(@FieldMap HashMap<String, String> map);

    /**
     * 删除人脸或logo
     */
    @FormUrlEncoded
    @POST("/customerHouse/deleteList")
    Observable<BaseHttpEntity<Object>> deleteHouseList(@FieldMap HashMap<String, String> map);


    /**
     * 提交投诉
     */
    @FormUrlEncoded
    @POST("/complaint/insert")
    Observable<BaseHttpEntity<Object>> insertComplaint(@FieldMap HashMap<String, String> map);

    /**
     * 获取首页广告栏位
     */
    @GET("/home/advert")
    Observable<BaseHttpEntity<ShopAdEntity>> getHomeAdverts();

    /**
     * 查询附近的物业公司
     */
    @GET("/property/nearby")
    Observable<BaseHttpEntity<ArrayList<NearByComEntity>>> getNearbyCommunities(@Query("latitude") double latitude,@Query("longitude") double longitude);


    /**
     * 获取商品规格和库存信息
     */
    @GET("/product/getSkuList")
    Observable<BaseHttpEntity<ProductSkuEntity>> getProductSkus(@Query("productId")int productId,@Query("isGroup") int isGroup);

    /**
     * 立即购买
     */
    @FormUrlEncoded
    @POST("/product/buyNow")
    Observable<BaseHttpEntity<Integer>> buyProductNow(@Field("productId")int productId,
                                        @Field("productSkuId") int productSkuId,
                                        @Field("quantity") int quantity);

    /**
     * 参团
     */
    @FormUrlEncoded
    @POST("/group/join")
    Observable<BaseHttpEntity<GroupJoinOrderResult>> joinGroup(@Field("productId")int productId,
                                                               @Field("productSkuId") int productSkuId,
                                                               @Field("quantity") int quantity,
                                                               @Field("groupId") int groupId,
                                                               @Field("isJoin") boolean isJoin);


    /**
     * 订单立即支付
     */
    @FormUrlEncoded
    @POST("/mallOrder/payNow")
    Observable<BaseHttpEntity<Object>> payOrderNow(@Field("orderId")int orderId,
                                                         @Field("payType") int payType,
                                                         @Field("billId") Integer billId);

    /**
     * 获取商品列表
     */
    @GET("/home/productList")
    Observable<BaseHttpEntity<ArrayList<ProductListEntity>>> getMoreProductList(@Query("pageSize")int pageSize,
                                                                            @Query("page")int page,
                                                                            @Query("kind") String kind);

    /**
     * 立即购买生成虚拟商品订单
     */
    @FormUrlEncoded
    @POST("/virtual/generateVirtualOrder")
    Observable<BaseHttpEntity<WechatPayEntity>> generateVirtualOrder(@Field("orderType")int orderType,
                                                                     @Field("payType") int payType,
                                                                     @Field("useIntegration") String useIntegration,
                                                                     @Field("phone") String phone,
                                                                     @Field("productId") int productId,
                                                                     @Field("skuCode") int skuCode);

    /**
     * 添加商品到购物车
     */
    @FormUrlEncoded
    @POST("/cart/insert")
    Observable<BaseHttpEntity<String>> addCartItem(@Field("productId") int productId,
                                     @Field("productSkuId") String productSkuId,
                                     @Field("quantity") int quantity);

    /**
     * 搜索联想词
     */
    @GET("home/getWords")
    Observable<BaseHttpEntity<String>> searchWords(@Query("name") String name);

    /**
     * 获取通知列表
     */
    @GET("/notice/list")
    Observable<BaseHttpEntity<ArrayList<NoticeEntity>>> getNoticeList(@Query("communityId") String communityId,@Query("latitude") double latitude,@Query("longitude") double longitude);


    /**
     * 获取用户业管家的信息
     */
    @GET("/property/agencyInfo")
    Observable<BaseHttpEntity<CustomerEntity>> getAgencyInfo(@Query("customerId") String customerId,@Query("id") int id);

    /**
     * 获取广告明细
     */
    @GET("/advertisement/deteil")
    Observable<BaseHttpEntity<ArrayList<HomeMenuDesEntity>>> getAdvertDetail(@Query("communityId") String communityId, @Query("id") int id, @Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * 获取投诉列表
     */
    @GET("/complaint/list")
    Observable<BaseHttpEntity<ArrayList<ComplaintEntity>>> getComplaintList(@Query("customerId") String customerId,
                                                                            @Query("pageIndex") int pageIndex,
                                                                            @Query("pageSize") int pageSize);



    /**
     * 创建订单并支付
     */
    @FormUrlEncoded
    @POST("/mallOrder/generateOrder")
    Observable<BaseHttpEntity<WechatPayEntity>> generateOrder(@Field("cartIds")String cartIds,
                                                              @Field("memberReceiveAddressId")int memberReceiveAddressId,
                                                              @Field("couponId")Integer couponId,
                                                              @Field("payType")int payType,
                                                              @Field("isJoin")Boolean isJoin,
                                                              @Field("groupId")Integer groupId,
                                                              @Field("billId") Integer billId);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("/mallOrder/getConfirmOrder")
    Observable<BaseHttpEntity<SubmitOrderEntity>> getConfirmOrder(@Field("cartIds")String cartIds,
                                                                  @Field("isJoin")Boolean isJoin,
                                                                  @Field("groupId")Integer groupId);


    /**
     * 获取工单列表
     */
    @GET("/repair/list")
    Observable<BaseHttpEntity<ArrayList<WorkEntity>>> getRepairList(@Query("orderStatus") String orderStatus,
                                                                     @Query("phone") String phone);

    /**
     * 添加地址
     */
    @POST("/deliveryAddress/insert")
    @FormUrlEncoded
    Observable<BaseHttpEntity<String>> insertDeliveryAddress(@Field("name") String name,
                                                             @Field("phone") String phone,
                                                             @Field("defaultStatus") Integer defaultStatus,
                                                             @Field("province") String province,
                                                             @Field("city") String city,
                                                             @Field("area") String area,
                                                             @Field("street") String street,
                                                             @Field("detailAddress") String detailAddress,
                                                             @Field("tag") String tag,
                                                             @Field("code") String code);

    /**
     * 修改地址
     */
    @POST("/deliveryAddress/update")
    @FormUrlEncoded
    Observable<BaseHttpEntity<String>> updateDeliveryAddress(@Field("name") String name,
                                                             @Field("phone") String phone,
                                                             @Field("defaultStatus") Integer defaultStatus,
                                                             @Field("province") String province,
                                                             @Field("city") String city,
                                                             @Field("area") String area,
                                                             @Field("street") String street,
                                                             @Field("detailAddress") String detailAddress,
                                                             @Field("tag") String tag,
                                                             @Field("code") String code,
                                                             @Field("id") int id);


    /**
     * 获取自己的服务列表
     */
    @GET("/serviceInformation/selectServiceList")
    Observable<BaseHttpEntity<AllServiceEntity>> getServiceList(@Query("status") String status,
                                                                @Query("customerId")String customerId,
                                                                @Query("isLogin")String isLogin);

    /**
     * 获取用户的门禁设备列表和对应的小区列表
     */
    @GET("/property/getDevices")
    Observable<BaseHttpEntity<ArrayList<MyDoorEntity>>> getDevices(@Query("cId") String customerId,
                                                                   @Query("buildingNum") String pageSize,
                                                                   @Query("unitNum") String uBuildId,
                                                                   @Query("isPro") String name);

    /**
     * 商品搜索
     */
    @GET("home/productList")
    Observable<BaseHttpEntity<ArrayList<ProductEntity>>> searchProducts(@Query("page") String pageIndex,
                                                                        @Query("pageSize") String pageSize,
                                                                        @Query("name") String uBuildId,
                                                                        @Query("customerId") String customerId,
                                                                        @Query("kind") int kind);

    /**
     * 保存对公的开票资料
     */
    @FormUrlEncoded
    @POST("/bill/insert")
    Observable<BaseHttpEntity<Integer>> insertBill(@Field("billReceiverEmail") String billReceiverEmail,
                                                @Field("billReceiverPhone") String billReceiverPhone,
                                                @Field("dutyParagraph") String dutyParagraph,
                                                @Field("header") String header,
                                                @Field("headerType") int headerType,
                                                @Field("registAddress") String registAddress,
                                                @Field("registBank") String registBank,
                                                @Field("registBankCard") String registBankCard,
                                                @Field("registPhone") String registPhone,
                                                @Field("type") int type);

    /**
     * 保存对公的开票资料并申请开票
     */
    @FormUrlEncoded
    @POST("/bill/apply")
    Observable<BaseHttpEntity<Integer>> applyBill(@Field("billReceiverEmail") String billReceiverEmail,
                                                @Field("billReceiverPhone") String billReceiverPhone,
                                                @Field("dutyParagraph") String dutyParagraph,
                                                @Field("header") String header,
                                                @Field("headerType") int headerType,
                                                @Field("registAddress") String registAddress,
                                                @Field("registBank") String registBank,
                                                @Field("registBankCard") String registBankCard,
                                                @Field("registPhone") String registPhone,
                                                @Field("type") int type,
                                                @Field("orderId") int orderId);

    /**
     * 修改管家的电话号码
     */
    @FormUrlEncoded
    @POST("/customerHouse/agencyUpdate")
    Observable<BaseHttpEntity<Object>> updateHouseAgency(@FieldMap HashMap<String, String> map);

    /**
     * 获取商品优惠券列表
     */
    @GET("/coupon/listByProduct")
    Observable<BaseHttpEntity<ArrayList<CouponEntity>>> getProductCoupons();

    /**
     * 删除地址
     */
    @POST("/deliveryAddress/del")
    Observable<BaseHttpEntity<String>> deleteDeliveryAddress(@Query("id") int id);

    /**
     * 获取浏览足迹
     */
    @GET("/readHistory/list")
    Observable<BaseHttpEntity<ArrayList<BrowseRecordsEntity>>> getHistoryList(@Query("page") int page,
                                                                                @Query("pageSize") int pageSize);

    /**
     * 获取首页数据
     */
    @GET("home/productList")
    Observable<BaseHttpEntity<ArrayList<ProductEntity>>> getProductPage(@Query("page") int page,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("kind") int kind);

    /**
     * 获取首页数据
     */
    @GET("/home/productList")
    Observable<BaseHttpEntity<ArrayList<ProductEntity>>> getHomeProductList(@Query("pageSize") int pageSize,
                                                                         @Query("page") int page,
                                                                         @Query("kind") String kind);

    /**
     * 获取用户的业主房产
     */
    @GET("/customerHouse/listById")
    Observable<BaseHttpEntity<ArrayList<HouseEntity>>> getHouseList(@Query("customerId") String customerId);

    /**
     * 获取首页广告数据
     */
    @GET("/advertisement/index")
    Observable<BaseHttpEntity<ArrayList<BannerEntity>>> getAdvertBanners(@Query("communityId") String communityId, @Query("latitude") double latitude, @Query("longitude") double longitude);
    /**
     * 获取首页广告菜单数据
     */
    @GET("/advertisement/info")
    Observable<BaseHttpEntity<ArrayList<HomeMenuEntity>>>  getAdvertMenus(@Query("communityId") String communityId, @Query("id") int id, @Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * 获取工单
     */
    @GET("/report/list")
    Observable<BaseHttpEntity<ArrayList<WorkEntity>>> getReportList(@Query("customerId") String customerId,
                                                                    @Query("state") String state);

    /**
     * 绑定用户小区
     */
    @FormUrlEncoded
    @POST("/property/change")
    Observable<BaseHttpEntity<Object>> changeProperty(@FieldMap HashMap<String, String> map);

    /**
     * 获取默认地址
     */
    @GET("/deliveryAddress/getDefault")
    Observable<BaseHttpEntity<AddressEntity>> getDefaultAddress();

    /**
     * 获取商品拼团信息
     */
    @GET("/product/promotionInfo")
    Observable<BaseHttpEntity<GroupWorkEntity>> getPromotionInfo(@Query("productId") int productId);

    /**
     * 修改购物车数量
     */
    @FormUrlEncoded
    @POST("/cart/updateQuantity")
    Observable<BaseHttpEntity<String>> updateCartQuantity(@Field("id")int id,
                                                          @Field("quantity") int quantity);

    /**
     * 获取商品的可参与拼团
     */
    @GET("/group/listByProduct")
    Observable<BaseHttpEntity<ArrayList<GroupEntity>>> getProductGroups(@Query("productId") int productId,
                                                                        @Query("page")int page,
                                                                        @Query("pageSize") int pageSize);

    /**
     * 获取特惠商品
     */
    @GET("home/specialOffer")
    Observable<BaseHttpEntity<ArrayList<ShopSpecEntity>>> getSpecialOffers(@Query("page") String page,
                                                                           @Query("pageSize") String pageSize);

    /**
     * 设置默认的业主房间
     */
    @FormUrlEncoded
    @POST("/customerHouse/setDefaultEstate")
    Observable<BaseHttpEntity<Object>> setDefaultEstate(@FieldMap HashMap<String, String> map);


    /**
     * 按完整地址下载文件
     */
    @GET
    @Streaming
    Call<ResponseBody> getByUrl(@Url String fileUrl);

    /**
     * 获取一级分类
     */
    @GET("/home/getFirstCategory")
    Observable<BaseHttpEntity<ArrayList<ClassificationEntity>>> getFirstCategories();

    /**
     * 获取房间管家资料
     */
    @GET("/customerHouse/agencyInfo")
    Observable<BaseHttpEntity<AgencyEntity>> getHouseAgencyInfo(@Query("id") int id);

    /**
     * 虚拟商品订单立即支付
     */
    @FormUrlEncoded
    @POST("/virtual/payNow")
    Observable<BaseHttpEntity<Object>> payVirtualOrder(@Field("orderId")int orderId,
                                     @Field("payType") int payType);

    /**
     * 获取优惠券列表
     */
    @GET("/coupon/list")
    Observable<BaseHttpEntity<ArrayList<CouponEntity>>> getCouponList(@Query("useStatus")int useStatus,
                                                                   @Query("page") int pageIndex,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 获取用户默认的业主房产
     */
    @GET("/customerHouse/getDefaultEid")
    Observable<BaseHttpEntity<HomeCityEntity>> getDefaultEstateId(@Query("customerId") String customerId);

    /**
     * 获取楼栋单元
     */
    @GET("/property/unitList")
    Observable<BaseHttpEntity<ArrayList<UnitEntity>>> getUnitList(@Query("communityId") String commentId, @Query("buildingNum") String estateId);


    /**
     * 用户手机号登录
     */
    @FormUrlEncoded
    @POST("/customer/loginByPhone")
    Observable<BaseHttpEntity<LoginEntity>> loginByPhone(
            @FieldMap HashMap<String, String> map);

    /**
     * 获取意见反馈问题
     */
    @GET("/feedback/typeList")
    Observable<BaseHttpEntity<ArrayList<ProblemEntity>>> getFeedbackTypes();

    /**
     * 获取可参与的团身份
     */
    @GET("/group/getBySku")
    Observable<BaseHttpEntity<ArrayList<GroupTypeEntity>>> getGroupsBySku(@Query("skuCode") int skuCode);

    /**
     * 获取地址列表
     */
    @GET("/deliveryAddress/list")
    Observable<BaseHttpEntity<ArrayList<AddressEntity>>> getAddressList(@Query("pageIndex") int pageIndex,
                                                                        @Query("pageSize") int pageSize);

    /**
     * 获取订单列表
     */
    @GET("/mallOrder/list")
    Observable<BaseHttpEntity<ArrayList<OrderEntity>>> getOrderList(@Query("status") int status,
                                                                    @Query("page") int pageIndex,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 获取地址的下级省市街道
     */
    @GET("/common/addressList")
    Observable<BaseHttpEntity<ArrayList<AddressEntity>>> getAddresses(@Query("code")String code);

    /**
     * 获取业主房产下级用户列表
     */
    @GET("/customerHouse/customerList")
    Observable<BaseHttpEntity<ArrayList<CustomerEntity>>> getHouseCustomers(@Query("customerId") String customerId,
                                                                            @Query("estateId") String estateId);

    /**
     * 删除业主或者子用户
     */
    @FormUrlEncoded
    @POST("/customer/del")
    Observable<BaseHttpEntity<Object>> deleteCustomer(@FieldMap HashMap<String, String> map);

    /**
     * 获取购物车
     */
    @GET("/cart/list")
    Observable<BaseHttpEntity<CartListEntity>> getCart();

    /**
     * 获取物流信息
     */
    @GET("/express/info")
    Observable<BaseHttpEntity<LogisticsDetailsEntity>> getExpressInfo(@Query("orderId") int orderId);

    /**
     * 获取订单详情
     */
    @GET("/mallOrder/detail")
    Observable<BaseHttpEntity<OrderEntity>> getOrderDetail(@Query("orderId") int orderId, @Query("isReturnApply") int isReturnApply);

    /**
     * 检查是否合法访客码
     */
    @GET("/visitor/invitationExpired")
    Observable<BaseHttpEntity<Object>> checkInvitationExpired(@Query("tempId") String tempId);

    /**
     * 获取维修信息
     */
    @GET("/repair/detail")
    Observable<BaseHttpEntity<WorkDetailEntity>> getRepairDetail(@Query("id") String id,
                                                                 @Query("orderStatus") String status);

    /**
     * 提交维修工单
     */
    @FormUrlEncoded
    @POST("/repair/insert")
    Observable<BaseHttpEntity<Object>> insertRepair(@FieldMap HashMap<String, String> map);

    /**
     * 获取自己的服务列表
     */
    @GET("/serviceInformation/selectService")
    Observable<BaseHttpEntity<ArrayList<ServiceEntity>>> getServices();

    /**
     * 获取地址信息
     */
    @GET("/deliveryAddress/info")
    Observable<BaseHttpEntity<AddressEntity>> getAddressInfo(@Query("id") int id);

    /**
     * 获取优惠商品列表
     */
    @GET("/home/specialOffer")
    Observable<BaseHttpEntity<ArrayList<ProductListEntity>>> getSpecialOfferList(@Query("page") int page,
                                                                            @Query("pageSize")int pageSize);
    /**
     * 检查新版本
     */
    @GET("/version/get")
    Observable<BaseHttpEntity<UpdateEntity>> getVersion(@Query("version") String version);

    /**
     * 获取banner或热门的详细资料
     */
    @GET("/advertisement/getMenuDes")
    Observable<BaseHttpEntity<BannerDesEntity>> getMenuDescription(@Query("id") String id,@Query("place") String place);

    /**
     * 确认正确的房产
     */
    @FormUrlEncoded
    @POST("/customerHouse/update")
    Observable<BaseHttpEntity<Object>> updateHouse(@FieldMap HashMap<String, String> map);

    /**
     * 获取问卷列表
     */
    @GET("/question/list")
    Observable<BaseHttpEntity<ArrayList<QuestListEntity>>> getQuestions();

    /**
     * 删除访客记录
     */
    @GET("/visitor/removeRecord")
    Observable<BaseHttpEntity<Object>> removeVisitorRecord(@Query("tempId") int tempId);

    /**
     * 获取用户的信息
     */
    @GET("/customer/info")
    Observable<BaseHttpEntity<UserInfoEntity>> getCustomerInfo(@Query("customerId") String customerId);





    /**
     * 修改工单状态
     */
    @GET("/repair/changeStatus")
    Observable<BaseHttpEntity<Object>> changeRepairStatus(@Query("id") String id,
                                                          @Query("orderStatus") String status);


    /**
     * 上传base64图片
     */
    @FormUrlEncoded
    @POST("/file/uploadBase64")
    Observable<BaseHttpEntity<UploadImgEntity>> uploadBase64Image(@FieldMap HashMap<String, Object> map);


    /**
     * 获取开票资料
     */
    @POST("/bill/info")
    Observable<BaseHttpEntity<InvoiceEntity>> getInvoiceInfo();

    /**
     * 获取通知详细信息
     */
    @GET("/notice/info")
    Observable<BaseHttpEntity<NoticeDesEntity>> getNoticeInfo(@Query("noticeId") int noticeId);


    /**
     * 获取公共list
     */
    @GET("/common/listView")
    Observable<BaseHttpEntity<ArrayList<String>>> getCommonList(@Query("type") String type);

    /**
     * 发送短信验证码
     */
    @GET("/sms/send")
    Observable<BaseHttpEntity<Object>> sendSms(@Query("phone") String phone,@Query("type") String type);

    /**
     * 提交问卷调查
     */
    @FormUrlEncoded
    @POST("/question/insert")
    Observable<BaseHttpEntity<Object>> insertQuestion(@FieldMap HashMap<String, String> map);

    /**
     * 获取虚拟商品id
     */
    @GET("/virtual/getProductId")
    Observable<BaseHttpEntity<Integer>> getVirtualProductId();

    /**
     * 获取二级分类
     */
    @GET("/home/getSecondCategory")
    Observable<BaseHttpEntity<ArrayList<ClassificationEntity>>> getSecondCategories(@Query("id") int id);

    /**
     * 获取物业管家关系集
     */
    @GET("/property/agencyList")
    Observable<BaseHttpEntity<ArrayList<CustomerEntity>>> getAgencyList(@Query("customerId") String customerId);

    /**
     * 获取自己的服务列表
     */
    @GET("/serviceInformation/selectServiceList")
    Observable<BaseHttpEntity<AllServiceEntity>> getServiceListByLogin(@Query("status") String status,
                         @Query("isLogin") String isLogin);


    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("/customer/regist")
    Observable<BaseHttpEntity<Object>> registerCustomer(@FieldMap HashMap<String, String> map);

    /**
     * 获取退货理由列表
     */
    @GET("afterSale/reasonList")
    Observable<BaseHttpEntity<ArrayList<ReasonEntity>>> getReturnReasons();

    /**
     * 获取商品详情
     */
    @GET("/product/detail")
    Observable<BaseHttpEntity<ShopDetailEntity>> getProductDetail(@Query("id") int id);

    /**
     * 删除购物车中的商品
     */
    @POST("/cart/delete")
    Observable<BaseHttpEntity<String>> deleteCartItems(@Query("ids")String ids);

    /**
     * 用户账号登录
     */
    @FormUrlEncoded
    @POST("/customer/loginByAccount")
    Observable<BaseHttpEntity<LoginEntity>> loginByAccount(
            @FieldMap HashMap<String, String> map);

    /**
     * 获取地址类型
     */
    @GET("/deliveryAddress/tags")
    Observable<BaseHttpEntity<String>> getAddressTags();

    /**
     * 用户确认收货
     */
    @FormUrlEncoded
    @POST("/mallOrder/confirmReceiveOrder")
    Observable<BaseHttpEntity<String>> confirmReceipt(@Field("orderId") int orderId);

    /**
     * 删除历史输入记录
     */
    @GET("home/delProductHistory")
    Observable<BaseHttpEntity<Object>> deleteProductHistory(@Query("customerId") String customerId);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/customer/forgotPwd")
    Observable<BaseHttpEntity<Object>> forgotPassword(
            @FieldMap HashMap<String, String> map);

    /**
     * 获取商城广告
     */
    @GET("/home/banner")
    Observable<BaseHttpEntity<ArrayList<ShopBannerEntity>>> getHomeBanners();

    /**
     * 获取业主人脸大图
     */
    @GET("/property/detail")
    Observable<BaseHttpEntity<ImageEntity>> getPropertyDetail(@Query("id") int id);

    /**
     * 获取用户是否有人脸
     */
    @GET("/customer/hasFace")
    Observable<BaseHttpEntity<UploadImgEntity>> hasFace(@Query("customerId") String customerId);

    /**
     * 添加验证人脸
     */
    @FormUrlEncoded
    @POST("/customerHouse/inspect")
    Observable<BaseHttpEntity<Object>> inspectHouse(@FieldMap HashMap<String, String> map);

    /**
     * 获取省
     */
    @GET(("/common/province"))
    Observable<BaseHttpEntity<ArrayList<AddressEntity>>> getProvinces();

    /**
     * 获取团订单信息
     */
    @GET("/group/info")
    Observable<BaseHttpEntity<GroupDetailsEntity>> getGroupInfo(@Query("orderId") int orderId);


    /**
     * 获取历史输入记录
     */
    @GET("home/getProductHistory")
    Observable<BaseHttpEntity<ArrayList<String>>> getProductHistory(@Query("customerId") String customerId);

    /**
     * 取消报事报修
     */
    @FormUrlEncoded
    @POST("/report/cancel")
    Observable<BaseHttpEntity<Object>> cancelReport(@FieldMap HashMap<String, String> map);

    /**
     * 获取各个分类下的优惠券数量
     */
    @GET("/coupon/countByCustomer")
    Observable<BaseHttpEntity<ArrayList<CouponCountEntity>>> getCouponCounts();

    /**
     * 获取问卷投票详情
     */
    @GET("/question/detail")
    Observable<BaseHttpEntity<QuestDetailEntity>> getQuestionDetail(@Query("id") int id);

    /**
     * 获取小区楼
     */
    @GET("/property/buildingList")
    Observable<BaseHttpEntity<ArrayList<BuildEntity>>> getBuildings(@Query("communityId")String communityId);

    /**
     * 用户头像设置
     */
    @FormUrlEncoded
    @POST("/customer/setAvatar")
    Observable<BaseHttpEntity<Object>> setAvatar(@FieldMap HashMap<String, String> map);

    /**
     * 删除所有浏览记录
     */
    @POST("/readHistory/clear")
    Observable<BaseHttpEntity<String>> clearBrowseHistory();

    /**
     * 取消退货
     */
    @FormUrlEncoded
    @POST("/afterSale/chanelReturn")
    Observable<BaseHttpEntity<String>> cancelReturn(@Field("id") int id);

    /**
     * 判断用户是否在小区范围内
     */
    @GET("/customerHouse/outOfRange")
    Observable<BaseHttpEntity<Object>> checkOutOfRange(@Query("estateId") String estateId);

    /**
     * 退货申请
     */
    @FormUrlEncoded
    @POST("/afterSale/returnApply")
    Observable<BaseHttpEntity<Integer>> applyReturn(@FieldMap HashMap<String, Object> params);

    /**
     * 获取热门搜索
     */
    @GET("home/getHotSearch")
    Observable<BaseHttpEntity<ArrayList<String>>> getHotSearches();

    /**
     * 再来一单
     */
    @FormUrlEncoded
    @POST("/cart/insertByOrder")
    Observable<BaseHttpEntity<String>> addCartFromOrder(@Field("orderId") int orderId);

    /**
     * 获取公告列表
     */
    @GET("/customer/getNotice")
    Observable<BaseHttpEntity<ArrayList<PropertyNoticeEntity>>> getCustomerNotices(@Query("cId") String customerId);

    /**
     * 登录认证接口
     */
    @FormUrlEncoded
    @POST("/customer/auth")
    Observable<BaseHttpEntity<Object>> authCustomer(@FieldMap HashMap<String, String> map);

    /**
     * 获取新社区列表
     */
    @GET("/property/getCommunityList")
    Observable<BaseHttpEntity<Map<String,ArrayList<TestCom>>>> getCommunityList();

    /**
     * 提醒发货
     */
    @FormUrlEncoded
    @POST("/mallOrder/remindDelivery")
    Observable<BaseHttpEntity<String>> getOrderPayInfo(@Field("orderId") int orderId);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("/mallOrder/cancelUserOrder")
    Observable<BaseHttpEntity<String>> cancelOrder(@Field("orderId") int orderId);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("/coupon/get")
    Observable<BaseHttpEntity<String>> receiveCoupon(@Field("couponId") String couponId);

    /**
     * 获取同户成员列表
     */
    @FormUrlEncoded
    @POST("/customerHouse/inspectList")
    Observable<BaseHttpEntity<ArrayList<MemberEntity>>> getInspectList(@FieldMap HashMap<String, String> map);

    /**
     * 清空购物车
     */
    @POST("/cart/clear")
    Observable<BaseHttpEntity<String>> clearCart();

    /**
     * 搜索小区列表
     */
    @GET("/property/search")
    Observable<BaseHttpEntity<ArrayList<NearByComEntity>>> searchCommunities(@Query("communityName") String communityName);

    /**
     * 评价报事报修
     */
    @FormUrlEncoded
    @POST("/report/appraise")
    Observable<BaseHttpEntity<Object>> appraiseReport(@FieldMap HashMap<String, String> map);

    /**
     * 获取用户的访客记录
     */
    @GET("/visitor/list")
    Observable<BaseHttpEntity<ArrayList<VisitorEntity>>> getVisitors(@Query("customerId") String customerId);

    /**
     * 设置人脸和logo
     */
    @FormUrlEncoded
    @POST("/customerHouse/uploadFace")
    Observable<BaseHttpEntity<Object>> uploadFace(@FieldMap HashMap<String, String> map);

    /**
     * 获取报修详情
     */
    @GET("/report/detail")
    Observable<BaseHttpEntity<WorkDetailEntity>> getReportDetail(@Query("id") String id);

    /**
     * 删除房间
     */
    @FormUrlEncoded
    @POST("/customerHouse/delete")
    Observable<BaseHttpEntity<Object>> deleteHouse(@FieldMap HashMap<String, String> map);

    /**
     * 根据手机号查询归属物业
     */
    @GET("/property/list")
    Observable<BaseHttpEntity<ArrayList<ComListEntity>>> getPropertyList(@Query("phone") String phone);

    /**
     * 获取访客二维码
     */
    @FormUrlEncoded
    @POST("/visitor/getQRCode")
    Observable<BaseHttpEntity<String>> getVisitorQrCode(@FieldMap HashMap<String, String> map);

    /**
     * 提交报事报修
     */
    @FormUrlEncoded
    @POST("/report/insert")
    Observable<BaseHttpEntity<Object>> insertReport(@FieldMap HashMap<String, String> map);

    /**
     * 获取访客密码
     */
    @FormUrlEncoded
    @POST("/visitor/getPassword")
    Observable<BaseHttpEntity<InviteEntity>> getVisitorPassword(@FieldMap HashMap<String, String> map);

    /**
     * 删除房间设置人脸和logo
     */
    @FormUrlEncoded
    @POST("/customerHouse/update")
    Observable<BaseHttpEntity<Object>> updateHouseRecord(@FieldMap HashMap<String, String> map);

    /**
     * 填写物业住户关系
     */
    @FormUrlEncoded
    @POST("/property/agency")
    Observable<BaseHttpEntity<String>> submitAgency(@FieldMap HashMap<String, String> map);


    /**
     * Pairs with the endpoint methods. Each static helper takes the ApiService to call, the
     * endpoint's own arguments, an int mask with one bit per value parameter, and a marker object.
     * Bit values count from 1 for the first parameter after api, then 2 for the second and 4 for
     * the third. When the bit for a parameter that has a default is set, the helper overwrites the
     * passed value before forwarding, so the caller's value for that slot is ignored. As a member
     * of an interface, this class is implicitly public and static, and it has no fields and keeps
     * no state.
     */
    final class ApiDefaults {

        /**
         * 获取首页数据，kind 缺省为 "0"
         */
        public static  Observable<BaseHttpEntity<ArrayList<ProductEntity>>> getHomeProductListDefault(ApiService api, int pageSize, int page, String kind,int defaultMask,Object marker) {
            // The marker must be null. Any non-null object ends the call here, before the mask is
            // read or the service is touched, so ordinary callers always pass null.
            if (marker != null) {
                // UnsupportedOperationException is unchecked and is thrown synchronously to the
                // caller. No Observable is built, so no request is sent and no subscriber ever
                // sees this failure through onError.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHomeProductList");
            }
            // Here kind is the third value parameter after api, so its bit is 4; pageSize is 1 and
            // page is 2. For example, a mask of 5 gives 5 & 4 = 4 and selects the default, while a
            // mask of 3 gives 3 & 4 = 0 and keeps the caller's kind.
            int kindDefault = (defaultMask & 4);
            // Only the kind bit is checked. Bits 1 and 2 are ignored because pageSize and page
            // have no defaults, so they are always forwarded exactly as passed, even when their
            // bits are set.
            if (kindDefault != 0) {
                // The default is a String because the endpoint declares kind as a String query
                // parameter. It goes out as kind=0. This replaces any value the caller passed,
                // including null.
                kind = "0";
            }

            // The arguments are forwarded in the endpoint's order: pageSize, then page, then kind.
            // If the kind bit is clear and the caller passed null, Retrofit leaves the kind
            // parameter out of the URL rather than sending the text null. The Observable is
            // returned unsubscribed, so the request only starts when the caller subscribes.
            return api.getHomeProductList( pageSize, page,kind);
        }

        /**
         * 获取商品列表，kind 缺省为 "0"
         */
        public static  Observable<BaseHttpEntity<ArrayList<ProductListEntity>>> getMoreProductListDefault(ApiService api, int pageSize, int page, String kind,int defaultMask,Object marker) {
            // The same null-marker rule applies as for the home list helper. A non-null marker is
            // refused before any argument is examined.
            if (marker != null) {
                // The message names getMoreProductList so that a stack trace points to the
                // endpoint this helper wraps. The throw happens on the calling thread, before any
                // Observable exists.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMoreProductList");
            }
            // The parameter order is the same as getHomeProductListDefault, so kind again uses bit
            // 4. For example, a mask of 4 or 7 selects the default, and a mask of 1, 2 or 3 leaves
            // kind as passed.
            int kindDefault = (defaultMask & 4);
            // Any non-zero result of the AND counts as set. Since only the value 4 can survive the
            // AND, this is the same as testing for exactly that bit.
            if (kindDefault != 0) {
                // The same "0" default is used as for the home list, so both helpers send
                // identical query strings when defaulted. They hit the same /home/productList
                // path.
                kind = "0";
            }

            // This differs from the home list helper only in the target method, which decodes the
            // same path's items as ProductListEntity instead of ProductEntity. Callers pick the
            // helper by the element type they need, not by a different request.
            return api.getMoreProductList( pageSize, page,kind);
        }

        /**
         * 获取特惠商品列表，pageSize 缺省为 20
         */
        public static  Observable<BaseHttpEntity<ArrayList<ProductListEntity>>> getSpecialOfferListDefault(ApiService api, int page, int pageSize,int defaultMask,Object marker) {
            // A non-null marker is rejected before the mask is read. Callers that want the default
            // page size must pass null here, together with the mask bit set.
            if (marker != null) {
                // The exception leaves the request unsent. Nothing about the pagination arguments
                // is checked before this point.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSpecialOfferList");
            }
            // This helper has only two value parameters, page and pageSize, so pageSize uses bit 2
            // here rather than bit 4. A mask of 2 or 3 picks the default, and a mask of 1 does
            // not, because page has no default.
            int pageSizeDefault = (defaultMask & 2);
            // The test is on the AND result, so unrelated high bits in the mask have no effect.
            // For example, a mask of 10 gives 10 & 2 = 2 and still selects the default.
            if (pageSizeDefault != 0) {
                // A page size of 20 replaces whatever the caller passed, including 0 or a negative
                // number. With the bit clear, such values are sent to the server unchanged, since
                // no range check is made here.
                pageSize = 20;
            }

            // The call forwards to getSpecialOfferList, which sends page and pageSize as int query
            // parameters on /home/specialOffer and decodes ProductListEntity items. This is
            // separate from getSpecialOffers, which takes Strings and uses the path without a
            // leading slash.
            return api.getSpecialOfferList( page, pageSize);
        }

        /**
         * 获取浏览记录，pageSize 缺省为 20
         */
        public static  Observable<BaseHttpEntity<ArrayList<BrowseRecordsEntity>>> getHistoryListDefault(ApiService api, int page, int pageSize,int defaultMask,Object marker) {
            // The same marker rule applies. Any non-null object causes an immediate
            // UnsupportedOperationException, so the browse history request is never built.
            if (marker != null) {
                // The message names getHistoryList so the failure can be traced to this wrapper's
                // target. The exception is thrown directly and is not wrapped in an Observable
                // error.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHistoryList");
            }
            // The parameter layout is page then pageSize, the same as the special offer helper, so
            // bit 2 again marks pageSize as defaulted. For example, a mask of 2 gives 2 & 2 = 2,
            // and a mask of 1 gives 0.
            int pageSizeDefault = (defaultMask & 2);
            // Only this one bit is tested. The page value is always forwarded as passed, and no
            // check is made that it is positive.
            if (pageSizeDefault != 0) {
                // A page size of 20 matches the default used by the special offer and coupon
                // helpers, so lists reached through these helpers page in blocks of the same size
                // unless the caller overrides it.
                pageSize = 20;
            }

            // The call forwards to getHistoryList on /readHistory/list with page and pageSize as
            // query parameters. The result is a cold Observable of BrowseRecordsEntity items that
            // sends a new GET request on each subscription.
            return api.getHistoryList( page, pageSize);
        }

        /**
         * 获取优惠券列表，pageSize 缺省为 20
         */

        public static  Observable<BaseHttpEntity<ArrayList<CouponEntity>>> getCouponListDefault(ApiService api, int useStatus, int page,int pageSize,int defaultMask,Object marker) {
            // A non-null marker is refused first, even when every argument is otherwise usable.
            // Callers pass null to reach the request.
            if (marker != null) {
                // The message names getCouponList. As in the other helpers, the exception reaches
                // the caller before any Observable or HTTP request is created.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCouponList");
            }
            // This helper takes three value parameters (useStatus, page, pageSize), so pageSize
            // moves to bit 4, unlike the two-parameter helpers where it is bit 2. For example, a
            // mask of 4 gives 4 & 4 = 4 and the default is used, while a mask of 2 marks page,
            // which has no default, so pageSize stays as passed.
            int pageSizeDefault = (defaultMask & 4);
            // Only pageSize can be defaulted here. useStatus and page are always forwarded
            // unchanged, whatever their bits in the mask.
            if (pageSizeDefault != 0) {
                // This overwrites the caller's pageSize with 20. When the bit is clear, a passed 0
                // reaches the server as pageSize=0.
                pageSize = 20;
            }

            // The page argument becomes the query parameter named page, because the endpoint
            // declares it under that query name even though its Java parameter is called
            // pageIndex. useStatus is sent as is, and the returned Observable of CouponEntity
            // items stays idle until subscribed.
            return api.getCouponList( useStatus, page,pageSize);
        }


    }
}
