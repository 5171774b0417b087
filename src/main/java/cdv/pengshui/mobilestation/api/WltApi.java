/*
 * Fetches paged news items from a separate content server. A lazily created shared instance builds
 * its own Retrofit adapter for that host, and GetCurrentEvent forwards start and length, passing
 * the parsed ShiXunResult asynchronously to the callback.
 */
package cdv.pengshui.mobilestation.api;

import cdv.pengshui.mobilestation.data.ShiXunResult;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

public class WltApi {
    private Server wltServer;
    private static WltApi wltApi;
    public static WltApi getWltApi(){
        if(wltApi==null){
            wltApi=new WltApi();
        }
        return wltApi;
    }

    public WltApi(){
        RestAdapter.Builder builder=new RestAdapter.Builder();
        builder.setEndpoint("http://news.portal.example");
        builder.setLogLevel(RestAdapter.LogLevel.NONE);
        RestAdapter restAdapter = builder.build();
        wltServer = restAdapter.create(Server.class);
    }

    public void GetCurrentEvent(int start,int length,Callback<ShiXunResult> cb){
        wltServer.GetCurrentEvent(start,length,cb);
    }

    public interface Server{
        @GET("/cms/index.php?r=mobile/shixu")
        void GetCurrentEvent(@Query("start") int start,@Query("length") int length,Callback<ShiXunResult> cb);
    }
}
