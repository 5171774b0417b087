/*
 * Wraps a Retrofit RestAdapter aimed at a fixed server base address and forwards each call to a
 * generated Server implementation. Every Server method takes a Callback, so requests run
 * asynchronously and each wrapper returns at once, with the result or error arriving in the
 * callback. Most wrappers pass their arguments through unchanged; some instead fill in client
 * type, terminus type or version from MyConfiguration, or the signed-in user's id. get() builds
 * one shared instance on first use, though the public constructor also allows separate instances,
 * each with its own adapter.
 */
package cdv.pengshui.mobilestation.api;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.MyConfiguration;
import cdv.pengshui.mobilestation.data.About;
import cdv.pengshui.mobilestation.data.DownVideoResult;
import cdv.pengshui.mobilestation.data.GraphicResult;
import cdv.pengshui.mobilestation.data.LoginResult;
import cdv.pengshui.mobilestation.data.MenuButton;
import cdv.pengshui.mobilestation.data.News;
import cdv.pengshui.mobilestation.data.NewsDetail;
import cdv.pengshui.mobilestation.data.NewsFirstCatalog;
import cdv.pengshui.mobilestation.data.Password;
import cdv.pengshui.mobilestation.data.Pinglun;
import cdv.pengshui.mobilestation.data.PraiseResult;
import cdv.pengshui.mobilestation.data.QiDongTu;
import cdv.pengshui.mobilestation.data.RecommendResult;
import cdv.pengshui.mobilestation.data.User;
import cdv.pengshui.mobilestation.data.VideoDetailResult;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public class Api {
	private Server mServer;
	private static Api sApi;
	
	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static Api get() {
		if(sApi == null){
			sApi = new Api();
		}
		return sApi;
	}
	public Api() {
		RestAdapter.Builder builder = new RestAdapter.Builder();
		builder.setEndpoint("http://app-server.example:8089");
		// Log level NONE keeps request and response details out of the log.
		builder.setLogLevel(RestAdapter.LogLevel.NONE);
		// create builds a dynamic implementation of Server whose methods issue the annotated HTTP
		// requests.
		mServer = builder.build().create(Server.class);
	}
	
	/**
	 * Query parameters are added to the URL, while Field parameters go into a form body, which
	 * needs FormUrlEncoded on the same method.
	 */
	public interface Server{
		@GET("/home/getMenu")
		public void GetNewsTitle( @Query("client") int client,Callback<Abs<NewsFirstCatalog>> cb);
		
		@GET("/home/getChannels")
		public void GetLiveList(@Query("client") int client,Callback<Abs<News>> cb);
		
		@GET("/home/getList")
		public void GetNewsList( @Query("catid") int catid,@Query("page") int page, @Query("pagesize") int pagesize,Callback<Abs<News>> cb);
		
		@GET("/home/getRecommend")
		public void GetRecommendInfo( @Query("catid") int catid,Callback<Abs<RecommendResult>> cb);
		
		@FormUrlEncoded
		@POST("/home/clickRecord")
		public void PostBehaviorRecord( @Field("uid") String uid,@Field("contentid") String contentid,  @Field("title") String title  ,
				@Field("terminusType") String terminusType,	@Field("client") int client, @Field("version") String version , Callback<Abs> cb);
		
		/**
		 * This path already carries a query string, so the id parameter is appended after it.
		 */
		@GET("/cms/index.php?r=mobile/article")
		public void GetNewsDetail( @Query("id") int id, Callback<NewsDetail> cb);
		
		@GET("/home/artice")
		public void GetGraphicDetail( @Query("id") String id,Callback<AbsObject<GraphicResult>> cb);
		
		@GET("/home/video")
		public void GetVodDetail( @Query("catid") String catid, @Query("id") String id, Callback<AbsObject<VideoDetailResult>> cb);
		
		@GET("/home/live")
		public void GetLiveDetail( @Query("id") String id, @Query("client") int client,  @Query("terminusType") String terminusType, Callback<AbsObject<VideoDetailResult>> cb);
		
		@FormUrlEncoded
		@POST("/home/regist")
		public void regist(@Field("phone") String phone, @Field("password") String password, @Field("email") String email,@Field("userType") int userType, Callback<Abs> cb);
		
		@FormUrlEncoded
		@POST("/home/login")
		public void signIn( @Field("phone") String phone, @Field("password") String password , Callback<AbsObject<LoginResult>> cb);
		
		@FormUrlEncoded
		@POST("/home/downPv")
		public void StatisticalDownloads(@Field("type") String type,	@Field("userType") int clientType,@Field("machineId") String machineId,@Field("phoneModel") String phoneModel ,
				@Field("platformType") String platformType , Callback<Abs<String>> cb);
		
		@GET("/home/search")
		public void GetSearch( @Query("client") int client, @Query("search") String search,@Query("page") int page, @Query("pagesize") int pagesize,Callback<Abs<News>> cb);
		
		@FormUrlEncoded
		@POST("/home/praise")
		public void GoToPraise( @Field("id") String id,@Field("operation") int operation,@Field("uid") String uid,Callback<Abs<PraiseResult>> cb);
		
		@GET("/home/getPraise")
		public void GetPraiseCount( @Query("id") String id,Callback<AbsObject<PraiseResult>> cb);
		
		@GET("/home/downVideo")
		public void downVideo( @Query("id") String id,  Callback<AbsObject<DownVideoResult>> cb);
		
		@GET("/home/commentlist")
		public void GetPinglun( @Query("contentid") String contentid,  @Query("uid") int uid, @Query("page") int page, 
				@Query("pagesize") int pagesize, Callback<Abs<Pinglun>> cb);
		
		@FormUrlEncoded
		@POST("/home/comment")
		public void PostPinglun( @Field("id") String id,  @Field("content") String content,  @Field("clientType") int clientType, @Field("uid") int uid,Callback<Abs> cb);
		
		@FormUrlEncoded
		@POST("/home/feedBack")
		public void feedback(@Field("uid") int uid,  @Field("content") String content,  @Field("client") int client,Callback<Abs> cb);
		
		@GET("/home/about")
		public void aboutus(Callback<AbsObject<About>> cb);
		
		@FormUrlEncoded
		@POST("/home/getPwd")
		public void findpassword(@Field("phone") String phone, @Field("email") String email,Callback<AbsObject<Password>> cb);
		
		@GET("/home/getadvert")
		public void getAdvert( @Query("positionid") int positionid,Callback<AbsObject<QiDongTu>> cb);
		
		@FormUrlEncoded
		@POST("/home/more")
		public void postMORE( @Field("client") int client,Callback<Abs<MenuButton>> cb);
		
	}
	
	/**
	 * Holds the user read by PostBehaviorRecord; it is refreshed on each call of that method and
	 * not read anywhere else.
	 */
	private User mUser;
	
	public void GetNewsTitle(int client, Callback<Abs<NewsFirstCatalog>> cb){
		mServer.GetNewsTitle(client, cb);
	}
	/**
	 * Unlike GetNewsTitle, the client value comes from MyConfiguration rather than from the
	 * caller.
	 */
	public void GetLiveList(Callback<Abs<News>> cb){
		mServer.GetLiveList(MyConfiguration.clientType, cb);
	}
	
	public void GetNewsList(int catid,int page, int pagesize,Callback<Abs<News>> cb){
		mServer.GetNewsList(catid, page, pagesize, cb);
	}
	
	public void GetRecommendInfo( int catid,Callback<Abs<RecommendResult>> cb){
		mServer.GetRecommendInfo(catid, cb);
	}
	
	/**
	 * The uid is sent as "0" when no user is signed in, otherwise as the signed-in user's uid.
	 * Terminus type, client type and version come from MyConfiguration.
	 */
	public void PostBehaviorRecord(String contentid,String title,Callback<Abs> cb){
		mUser = MyApplication.getSignedInUser();
		String uid = "0";
		if(mUser != null){
			uid = String.valueOf(mUser.uid);
		}
		mServer.PostBehaviorRecord(uid, contentid, title, MyConfiguration.terminusType,
				MyConfiguration.clientType, MyConfiguration.VersionCode,cb);
	}
	
	public void GetNewsDetail(int id,Callback<NewsDetail> cb){
		mServer.GetNewsDetail(id, cb);
	}
	
	public void GetGraphicDetail(String id, Callback<AbsObject<GraphicResult>> cb){
		mServer.GetGraphicDetail(id, cb);
	}
	
	public void GetVodDetail(String catid, String id,Callback<AbsObject<VideoDetailResult>> cb){
		mServer.GetVodDetail(catid, id, cb);
	}
	
	/**
	 * Only the id comes from the caller; client type and terminus type are taken from
	 * MyConfiguration.
	 */
	public void GetLiveDetail(String id,Callback<AbsObject<VideoDetailResult>> cb){
		mServer.GetLiveDetail(id, MyConfiguration.clientType, MyConfiguration.terminusType, cb);
	}
	
	public void regist(String phone, String password, String email,int userType ,Callback<Abs> cb){
		mServer.regist(phone, password, email, userType, cb);
	}
	
	public void signIn(String phone, String password ,Callback<AbsObject<LoginResult>> cb){
		mServer.signIn(phone, password, cb);
	}
	
	/**
	 * This wrapper always sends type "1"; the other values are passed through as given.
	 */
	public void statisticalDownloads(int clientType, String machineId,String   phoneModel,String  platformType,Callback<Abs<String>> cb){
		mServer.StatisticalDownloads("1", clientType, machineId, phoneModel, platformType, cb);
	}
	
	public void GetSearch( int client, String search,int page, int pagesize,Callback<Abs<News>> cb){
		mServer.GetSearch(client, search, page, pagesize, cb);
	}
	
	public void GoToPraise( String id,int operation,String uid,Callback<Abs<PraiseResult>> cb){
		mServer.GoToPraise(id, operation, uid, cb);
	}
	
	public void GetPraiseCount(String id,Callback<AbsObject<PraiseResult>> cb){
		mServer.GetPraiseCount(id, cb);
	}
	
	public void downVideo( String id,  Callback<AbsObject<DownVideoResult>> cb){
		mServer.downVideo(id, cb);
	}
	
	/**
	 * uid is an int here, while PostBehaviorRecord and GoToPraise send it as a String.
	 */
	public void GetPinglun(String contentid,int uid,int page,int pagesize,Callback<Abs<Pinglun>> cb){
		mServer.GetPinglun(contentid, uid, page, pagesize, cb);
	}
	
	public void PostPinglun(String id,String content,int clientType,int uid,Callback<Abs> cb){
		mServer.PostPinglun(id, content, clientType, uid, cb);
	}
	
	public void feedback( int uid, String content,int client, Callback<Abs> cb){
		mServer.feedback(uid, content, client, cb);
	}
	
	public void aboutus( Callback<AbsObject<About>> cb){
		mServer.aboutus(cb);
	}
	
	public void findpassword( String phone, String email ,Callback<AbsObject<Password>> cb){
		mServer.findpassword(phone, email, cb);
	}
	
	public void getAdvert(int positionid,Callback<AbsObject<QiDongTu>> cb){
		mServer.getAdvert(positionid, cb);
	}
	
	public void postMORE(int client,Callback<Abs<MenuButton>> cb){
		mServer.postMORE(client, cb);
	}
	
}
