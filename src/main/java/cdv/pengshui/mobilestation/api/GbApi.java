/*
 * Wraps an HTTP shopping-mall backend in plain Java methods. The constructor builds a Retrofit 1
 * RestAdapter for one fixed endpoint and turns the nested GbServer interface into a proxy. Each
 * public method passes its arguments unchanged to the proxy method of the same name. Every proxy
 * method returns void and takes a Callback last, so each call runs asynchronously and its outcome
 * reaches the caller only through that callback. Callers normally use the shared instance from
 * getGbApi.
 */
package cdv.pengshui.mobilestation.api;

import cdv.pengshui.mobilestation.data.Address;
import cdv.pengshui.mobilestation.data.Country;
import cdv.pengshui.mobilestation.data.Feed_Service;
import cdv.pengshui.mobilestation.data.Home_Address;
import cdv.pengshui.mobilestation.data.Home_Button;
import cdv.pengshui.mobilestation.data.Home_Goods;
import cdv.pengshui.mobilestation.data.ListGoods;
import cdv.pengshui.mobilestation.data.Merchant;
import cdv.pengshui.mobilestation.data.MineOrderDetailedModel;
import cdv.pengshui.mobilestation.data.MineOrderResult;
import cdv.pengshui.mobilestation.data.PayModel;
import cdv.pengshui.mobilestation.data.ProductDetailModel;
import cdv.pengshui.mobilestation.data.Userdata;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public class GbApi {
    /**
     * Proxy produced by RestAdapter.create in the constructor; every forwarding method goes
     * through it.
     */
    private GbServer gbServer;
    /**
     * Cached instance handed out by getGbApi; it stays null until the first getGbApi call.
     */
    private static GbApi gbApi;
    /**
     * Creates the instance on the first call and returns that same object afterwards; the
     * constructor is public too, so new GbApi() builds a separate adapter and proxy.
     */
    public static GbApi getGbApi(){
        if(gbApi==null){
            gbApi=new GbApi();
        }
        return gbApi;
    }

    public GbApi(){
        RestAdapter.Builder builder=new RestAdapter.Builder();
        // Every relative path in GbServer is appended to this base, so /qxgoods/goodscart/list
        // becomes a request to this host and port.
        builder.setEndpoint("http://api.mall.example:8090");
        // NONE keeps Retrofit from writing requests and responses to the log; a higher level such
        // as FULL would print headers and bodies.
        builder.setLogLevel(RestAdapter.LogLevel.NONE);
        RestAdapter restAdapter = builder.build();
        // create returns a dynamic proxy that turns each GbServer call into an HTTP request built
        // from that method's annotations.
        gbServer = restAdapter.create(GbServer.class);
    }

    public void home_address(String area_id,Callback<Abs<Home_Address>>cb){gbServer.home_address(area_id,cb);}
    /**
     * Uses the same list path as goodlist and refreshGoods but sends only area_id and parses the
     * body as Home_Goods instead of ListGoods.
     */
    public void home_goods(String area_id,Callback<Abs<Home_Goods>>cb){gbServer.home_goods(area_id,cb);}

    /**
     * The callback takes a raw Abs, so the response body type is not parameterized here, unlike
     * most other methods.
     */
    public void userprofile(int user_id,String name,int sex,String head_picture,Callback<Abs>cb){
        gbServer.userprofile(user_id,name,sex,head_picture,cb);
    }

    /**
     * page and pagesize go out under the query keys Pages and PageNum; page 2 with pagesize 10
     * gives ...&Pages=2&PageNum=10.
     */
    public void goodlist(String category_id,String area_id,int page,int pagesize,Callback<Abs<ListGoods>> cb){
        gbServer.goodlist(category_id,area_id,page,pagesize,cb);
    }

    /**
     * area_id comes before category_id here, the reverse of goodlist. Swapping two String
     * arguments still compiles but sends each value under the other key.
     */
    public void refreshGoods( String area_id,String category_id,String sortType,String sortMethod,int page,int pagesize,Callback<Abs<ListGoods>> cb){
        gbServer.refreshGoods(area_id,category_id,sortType,sortMethod,page,pagesize,cb);
    }
    public void GetShopCartData(int user_id,Callback<Abs<Merchant>> cb) {gbServer.GetShopCartData(user_id,cb);}
    public void DeletCartData(int user_id,String id,Callback<Abs<String>> cb) {gbServer.DeletCartData(user_id,id,cb);}
    /**
     * ids is sent as a single form field, and any list format inside the string is left to the
     * caller.
     */
    public void UpdateCartData(String ids,Callback<Abs<String>> cb) {gbServer.UpdateCartData(ids,cb);}
    /**
     * user_id is a String here, while the other cart and address methods take an int.
     */
    public void GetAddress(String user_id,Callback<Abs<Address>> cb) {gbServer.GetAddress(user_id,cb);}
    public void DeleteAddress(int id,Callback<Abs<String>> cb) {gbServer.DeleteAddress(id,cb);}
    /**
     * moren is sent as the form field named default; default is a Java keyword and cannot be a
     * parameter name.
     */
    public void AddAddress(int user_id,String user_name,String tel,String area,String address_content,int moren,Callback<Abs<String>> cb) {gbServer.AddAddress(user_id,user_name,tel,area,address_content,moren,cb);}
    /**
     * Sends the same fields as AddAddress, plus id to select which address is edited.
     */
    public void updateAddress(int user_id,int id,String user_name,String tel,String area,String address_content,int moren,Callback<Abs<String>> cb) {gbServer.updateAddress(user_id,id,user_name,tel,area,address_content,moren,cb);}

    /**
     * The body is parsed straight into Userdata, not wrapped in Abs or AbsObject, and the path
     * sits under /quxian/user rather than /qxgoods.
     */
    public void usercenter(int user_id ,Callback<Userdata>cb){
        gbServer.usercenter(user_id,cb);
    }

    /**
     * cart_id is one form field, and the response is again a raw Abs.
     */
    public void submit(int user_id,int address_id,String cart_id,Callback<Abs> cb){
        gbServer.submit(user_id,address_id,cart_id,cb);
    }

    /**
     * A single-object response wrapped in AbsObject, like getOrderDetail and goodsDetail, where
     * list endpoints use Abs.
     */
    public void gotoPay(int user_id, String order_sn, Callback<AbsObject<PayModel>> cb) {
        gbServer.gotoPay(user_id, order_sn, cb);
    }

    /**
     * Order paging uses the query keys Page and PageSize, not the Pages and PageNum used by the
     * goods lists.
     */
    public void getMineOrders(int userId, int page, int pagesize, Callback<Abs<MineOrderResult>> callback) {
        gbServer.getMineOrders(userId, page, pagesize, callback);
    }

    /**
     * orderId goes out under the query key order_sn, the same key that gotoPay and orderOperation
     * use.
     */
    public void getOrderDetail(int userId, String orderId, Callback<AbsObject<MineOrderDetailedModel>> callback) {
        gbServer.getOrderDetail(userId, orderId, callback);
    }
    public void goodsDetail(String contentid, Callback<AbsObject<ProductDetailModel>> cb) {
        gbServer.goodsDetail(contentid, cb);
    }

    /**
     * Uses the same sort and paging keys as refreshGoods, with condition in place of category_id.
     */
    public void searchgoods(String condition,String area_id,String sortType,String sortMethod,int Pages,int PageNum,Callback<Abs<ListGoods>> cb){
        gbServer.searchgoods(condition,area_id,sortType,sortMethod,Pages,PageNum,cb);
    }

    public void countryList(Callback<Abs<Country>> cb){
        gbServer.countryList(cb);
    }
    /**
     * contented is sent as the form field contentid, the same key goodsDetail uses as a query
     * parameter.
     */
    public void addShopCart(int user_id,String contented,int goods_number,Callback<Abs<String>> cb){
        gbServer.addShopCart(user_id,contented,goods_number,cb);
    }
    /**
     * Posts an order for one product directly, without the cart ids that submit uses. money_paid
     * is a double, so its form value is the double's string form, for example 19.9.
     */
    public void singleOrderSubmit(    final int user_id,
                                      final int address_id,
                                      final int goods_id,
                                      final int goods_amount,
                                      final double money_paid,Callback<Abs<String>> cb) {
        gbServer.singleOrderSubmit(user_id,address_id,goods_id,goods_amount,money_paid,cb);
    }

    /**
     * method and reason_content are passed through as plain strings with no checks on this side.
     */
    public void orderOperation(int user_id,String order_sn,String method,String reason_content,Callback<Abs>callback){
        gbServer.orderOperation(user_id,order_sn,method,reason_content,callback);
    }
    /**
     * The path /praise/add lies outside both the /qxgoods and /quxian prefixes used elsewhere.
     */
    public void GotoPraise(int user_id,int pid,int status,Callback<Abs<String>> cb)
    {
        gbServer.GotoPraise(user_id,pid,status,cb);
    }
    public void home_button(Callback<Abs<Home_Button>> cb) {
        gbServer.home_button(cb);
    }

    public void feed_service(Callback<Abs<Feed_Service>> cb){
        gbServer.feed_service(cb);
    }

    public interface GbServer{
        @GET("/qxgoods/front/customer/service")
        void feed_service(Callback<Abs<Feed_Service>> cb);

        /**
         * This path has two overloads; Retrofit reads each method's own annotations, so the
         * overload without area_id simply sends no area_id key.
         */
        @GET("/qxgoods/front/index/top")
        void home_address(@Query("area_id")String area_id,Callback<Abs<Home_Address>> cb);

        @GET("/qxgoods/front/index/top")
        void home_address(Callback<Abs<Home_Address>> cb);

        @GET("/qxgoods/front/mall/list")
        void home_goods(@Query("area_id")String area_id,Callback<Abs<Home_Goods>> cb);

        @GET("/qxgoods/front/mall/list")
        void home_goods(Callback<Abs<Home_Goods>> cb);

        @FormUrlEncoded
        @POST("/quxian/user/improve")
        void  userprofile(@Field("user_id") int user_id,
                          @Field("name") String name,
                          @Field("sex") int sex,
                          @Field("head_picture") String head_picture,
                          Callback<Abs> cb);

        /**
         * Same path as home_goods and refreshGoods; only the query keys and response type differ.
         */
        @GET("/qxgoods/front/mall/list")
        void goodlist(@Query("category_id") String category_id,
                      @Query("area_id") String area_id,
                      @Query("Pages") int page,
                      @Query("PageNum") int pagesize,
                      Callback<Abs<ListGoods>> cb);

        @GET("/qxgoods/front/mall/list")
        void refreshGoods(@Query("area_id")String area_id,
                          @Query("category_id") String category_id,
                          @Query("sortType")String sortType,
                          @Query("sortMethod")String sortMethod,
                          @Query("Pages") int page,
                          @Query("PageNum") int pagesize,
                          Callback<Abs<ListGoods>> cb);

        @GET("/qxgoods/goodscart/list")
        void GetShopCartData(@Query("user_id") int user_id,
                       Callback<Abs<Merchant>> cb);

        @FormUrlEncoded
        @POST("/qxgoods/goodscart/del")
        void DeletCartData(@Field("user_id") int user_id,
                           @Field("id") String id,
                          Callback<Abs<String>> cb);

        @FormUrlEncoded
        @POST("/qxgoods/goodscart/update/multi")
        void UpdateCartData(@Field("ids") String ids,
                            Callback<Abs<String>> cb);

        /**
         * The String user_id is written into the query as given.
         */
        @GET("/qxgoods/uc/ship/address")
        void GetAddress(@Query("user_id") String user_id,
                        Callback<Abs<Address>> cb);

        @FormUrlEncoded
        @POST("/qxgoods/uc/ship/address/del")
        void DeleteAddress(@Field("id")int id,
                           Callback<Abs<String>> cb);

        @FormUrlEncoded
        @POST("/qxgoods/uc/ship/address/add")
        void AddAddress(@Field("user_id") int user_id,
                        @Field("user_name") String user_name,
                        @Field("tel") String tel,
                        @Field("area") String area,
                        @Field("address_content") String address_content,
                        @Field("default") int moren,
                  Callback<Abs<String>> cb);

        @FormUrlEncoded
        @POST("/qxgoods/uc/ship/address/edit")
        void updateAddress(@Field("user_id") int user_id,
                           @Field("id") int id,
                           @Field("user_name") String user_name,
                        @Field("tel") String tel,
                        @Field("area") String area,
                        @Field("address_content") String address_content,
                        @Field("default") int moren,
                  Callback<Abs<String>> cb);


        @GET("/quxian/user/center")
        void usercenter(@Query("user_id") int user_id,Callback<Userdata>cb);

        @FormUrlEncoded
        @POST("/qxgoods/front/order/cart/submit")
        void  submit(@Field("user_id") int user_id,
                     @Field("address_id") int address_id,
                     @Field("cart_id") String cart_id,
                     Callback<Abs> cb);

        @FormUrlEncoded
        @POST("/qxgoods/front/order/alipay/request")
        void gotoPay(@Field("user_id") int user_id,
                     @Field("order_sn") String order_sn,
                     Callback<AbsObject<PayModel>> cb);

        @GET("/qxgoods/uc/order/list")
        void getMineOrders(@Query("user_id") int userId, @Query("Page") int page, @Query("PageSize") int pagesize, Callback<Abs<MineOrderResult>> callback);

        @GET("/qxgoods/uc/order/detail")
        void getOrderDetail(@Query("user_id")int userId, @Query("order_sn")String orderId, Callback<AbsObject<MineOrderDetailedModel>> callback);


        @GET("/qxgoods/front/mall/goods/detail")
        void goodsDetail(@Query("contentid")String contentid,
                         Callback<AbsObject<ProductDetailModel>> cb);

        @GET("/qxgoods/front/search")
        void searchgoods(@Query("condition") String condition,
                         @Query("area_id") String area_id,
                         @Query("sortType") String sortType,
                         @Query("sortMethod") String sortMethod,
                         @Query("Pages") int Pages,
                         @Query("PageNum") int PageNum,
                         Callback<Abs<ListGoods>> cb);

        @GET("/qxgoods/front/area/list")
        void countryList(Callback<Abs<Country>> cb);

        @FormUrlEncoded
        @POST("/qxgoods/goodscart/add")
        void addShopCart(@Field("user_id") int user_id,
                         @Field("contentid") String contentid,
                         @Field("goods_number") int goods_number,
                        Callback<Abs<String>> cb);

        /**
         * The final modifiers on these parameters do not change the request.
         */
        @FormUrlEncoded
        @POST("/qxgoods/front/order/submit")
        void singleOrderSubmit(     @Field("user_id") final int user_id,
                                    @Field("address_id")final int address_id,
                                    @Field("goods_id") final int goods_id,
                                    @Field("goods_amount") final int goods_amount,
                                    @Field("money_paid")final double money_paid,
                                    Callback<Abs<String>> cb);

        @FormUrlEncoded
        @POST("/qxgoods/front/order/after/deal")
        void orderOperation(@Field("user_id")int user_id,
                                    @Field("order_sn")String order_sn,
                                    @Field("method")String method,
                                    @Field("reason_content")String reason_content,
                                    Callback<Abs>callback);

        @FormUrlEncoded
        @POST("/praise/add")
        void GotoPraise(@Field("user_id") int user_id,
                              @Field("pid") int pid,
                              @Field("status") int status,
                              Callback<Abs<String>> cb);

        @GET("/qxgoods/front/index/category")
        void home_button(Callback<Abs<Home_Button>> cb);
    }
}
