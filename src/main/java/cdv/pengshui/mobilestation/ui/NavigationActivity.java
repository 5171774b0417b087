/*
 * Runs the app's launch screen. On a first start it shows a swipeable guide with page-indicator
 * dots and reports the device once. On later starts it loads a remote start-up image through
 * getAdvert and then checks the network. Either way, onCreate then calls getCacheData, which walks
 * the stored user channels through the fetch methods to request recommend, live and news lists.
 * The cacheIndex field records how far that walk has reached, so getCacheFromUser can carry on
 * from there. Once registered, ThisConnectionChangeReceiver reacts to the connection type with
 * dialogs or an update check, and onStop unregisters it, cancels the timer and closes the screen.
 */
package cdv.pengshui.mobilestation.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cdv.pengshui.mobilestation.MyActivityManager;
import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.AbsObject;
import cdv.pengshui.mobilestation.api.Api;
import cdv.pengshui.mobilestation.data.News;
import cdv.pengshui.mobilestation.data.NewsFirstCatalog;
import cdv.pengshui.mobilestation.data.QiDongTu;
import cdv.pengshui.mobilestation.data.RecommendResult;
import cdv.pengshui.mobilestation.listener.OnViewChangeListener;
import cdv.pengshui.mobilestation.manage.ChannelManage;
import cdv.pengshui.mobilestation.ui.fragment.NewsFragment;
import cdv.pengshui.mobilestation.util.NewDialog;
import cdv.pengshui.mobilestation.util.Preference;
import cdv.pengshui.mobilestation.util.UniqueCodeUtil;
import cdv.pengshui.mobilestation.util.UpdateManager;
import cdv.pengshui.mobilestation.view.NavigationLayout;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NavigationActivity extends Activity implements
		OnViewChangeListener {
	/**
	 * Static, so each onCreate replaces it for every instance; getAdvert reads the screen size
	 * from it.
	 */
	private static Preference mPreference;
	private NavigationLayout mScrollLayout;
	private LinearLayout pointLLayout;
	/**
	 * One indicator dot per guide page, indexed like the pages; the current page's dot is disabled
	 * and every other dot is enabled.
	 */
	private ImageView[] imgs;

	private SharedPreferences sp;
	/**
	 * Number of guide pages, taken from the scroll layout's children; OnViewChange rejects
	 * positions outside 0 to count-1.
	 */
	private int count;
	private int currentItem;
	private Button startBtn;
	private ImageView mStartUpImg;
	private String mNetWorkImg;
	private ImageView mSkipImg;
	private ThisConnectionChangeReceiver netReceiver;
	/**
	 * Created only when the start-up image request succeeds with status "1"; otherwise it stays
	 * null, which onStop checks.
	 */
	private Timer timer;
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * Sent with the download statistics; clientType is also passed to GetNewsTitle.
     */
    private static int clientType = 14;
    private static String phoneModel = Build.MODEL;
    private static String platformType = Build.VERSION.RELEASE;
    /**
     * Position in NewsFragment.userChannelList of the next channel to fetch; it is only ever
     * increased.
     */
    private int cacheIndex=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyActivityManager mam = MyActivityManager.getInstance();
		mam.pushOneActivity(this);
		mPreference = Preference.newInstance(this);
		sp = getSharedPreferences("Preference_Setting",
				android.content.Context.MODE_PRIVATE);
		// A missing key reads as the empty default and selects the guide layout; any stored value
		// selects the start-up image layout.
		String friststart = sp.getString("First_Start_App_Key", "");
		if (friststart.equals("")) {
			setContentView(R.layout.welcome);
			statisticsPhone();
			initView();
		} else {
			setContentView(R.layout.nai_main);
			getAdvert();
		}
		// Runs on both branches, after the layout has been set.
		getCacheData();
	}

	/**
	 * Acts only when no unique code is stored: it computes one, commits it, then reports it with
	 * the client type, model and OS release. Both callbacks only log, and because the key is
	 * already saved, a failed report is not repeated on a later start.
	 */
	private void statisticsPhone() {
		 String uniqueCode = sp.getString("Unique_code_key", null);
	        if (null == uniqueCode) {
	            UniqueCodeUtil.calculate();
	            uniqueCode = UniqueCodeUtil.getM_szUniqueID();
	            SharedPreferences.Editor edi = sp.edit();
	            edi.putString("Unique_code_key",uniqueCode);
	            edi.commit();
	            Api.get().statisticalDownloads(clientType, uniqueCode, phoneModel, platformType,new Callback<Abs<String>>() {

				@Override
				public void success(Abs<String> arg0, Response arg1) {
					Log.e("success", "success");
				}

				@Override
				public void failure(RetrofitError arg0) {
					Log.e("failure", "failure");
				}
	        });
	        }
	}

	/**
	 * 初始化view对象
	 */
	private void initView() {

		mScrollLayout = (NavigationLayout) findViewById(R.id.ScrollLayout);
		pointLLayout = (LinearLayout) findViewById(R.id.llayout);
		startBtn = (Button) findViewById(R.id.startBtn);
		// Finishing after opening HomeActivity keeps the guide off the back stack.
		startBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(NavigationActivity.this,HomeActivity.class));
				finish();

			}
		});
		// 获取引导页数
		count = mScrollLayout.getChildCount();
		// The dot row needs at least count ImageView children, and the layout at least one page,
		// or the cast or imgs[0] fails.
		imgs = new ImageView[count];
		for (int i = 0; i < count; i++) {
			imgs[i] = (ImageView) pointLLayout.getChildAt(i);
			imgs[i].setEnabled(true);
			imgs[i].setTag(i);
		}
		currentItem = 0;
		imgs[currentItem].setEnabled(false);
		// Registered only after imgs is filled, because OnViewChange indexes into it.
		mScrollLayout.SetOnViewChangeListener(this);
	}
	
	public void getCacheData(){
			// The field cacheIndex is shared by this method and getCacheFromUser. The loops below
			// run only while cacheIndex is below 1, so only the first channel is fetched, and any
			// later call does nothing once cacheIndex has reached 1.
			NewsFragment.userChannelList = (ArrayList) ChannelManage.getManage(MyApplication.getApp().getSQLHelper()).getUserChannel();
			// A non-empty stored list is used as it is; an empty one triggers a catalogue fetch
			// first.
			if (NewsFragment.userChannelList.size() != 0) {
				while (cacheIndex < 1) {
					getRecommendInfo(cacheIndex);
					getLiveListCache(cacheIndex);
					getNewsList(cacheIndex);
					cacheIndex++;
				}
			}else{
				// With no stored user channels, the catalogue is fetched first, saved as the user
				// channels, and caching starts only after a successful, non-null response.
				Api.get().GetNewsTitle(clientType, new Callback<Abs<NewsFirstCatalog>>() {
					
					 @Override
					 public void success(Abs<NewsFirstCatalog> result, Response response){
						 // An unsuccessful status or null data ends the attempt silently, with no
						 // toast and no caching.
						 if (result.isSuccess()) {
								NewsFragment.newsFirstCatalog =  result.data;
				      	if(NewsFragment.newsFirstCatalog != null){
							ChannelManage manage = ChannelManage.getManage(MyApplication.getApp().getSQLHelper());
							manage.saveUserChannel(NewsFragment.newsFirstCatalog);
							NewsFragment.userChannelList = (ArrayList) manage.getUserChannel();
							// The size check keeps the loop from indexing an empty list when the
							// saved catalogue yields no channels.
							while (cacheIndex < 1 && cacheIndex < NewsFragment.userChannelList.size()) {
								getRecommendInfo(cacheIndex);
								getLiveListCache(cacheIndex);
								getNewsList(cacheIndex);
								cacheIndex++;
							}
						}
					}
				}
				 @Override
				 public void failure(RetrofitError arg0){
					 Toast.makeText(NavigationActivity.this, "缓存未发现", Toast.LENGTH_SHORT).show();
				 }
				});
			}
	}
	
	/**
	 * Walks the channels from sort upward, one request at a time. A channel with groups "1" gets a
	 * recommend request, and the walk continues to sort+1 only when that request succeeds with at
	 * least one item. A failure, an unsuccessful status or empty data stops the chain. Example
	 * with groups 1, 2, 1 starting at 0: channel 0 is requested; on success channel 1 is skipped
	 * and channel 2 is requested; the walk then stops, since 2 is the last index.
	 */
	private void getRecommendInfo(int sort)      //获取第一个个频道（推荐）的详细列表
	{
		if (NewsFragment.userChannelList.get(sort).groups.equals("1")) {
			
			Api.get().GetRecommendInfo(NewsFragment.userChannelList.get(sort).id, new Callback<Abs<RecommendResult>>() {
		       
				 @Override
				 public void success(Abs<RecommendResult> result, Response response){
					
				
				// The check sort < size-1 keeps sort+1 inside the list.
				if (result.isSuccess() && result.data.size() > 0 && sort<(NewsFragment.userChannelList.size()-1)) {
					getRecommendInfo(sort+1);
				}
			}

			 @Override
			 public void failure(RetrofitError arg0)
			 {
				 Toast.makeText(NavigationActivity.this, "推荐缓存失败", Toast.LENGTH_SHORT).show();
			 }
			});
		} else if (sort < (NewsFragment.userChannelList.size() - 1)) {
			// a channel of another group is skipped, and the chain goes on to the next one
			getRecommendInfo(sort + 1);
		}
	}
	
	
	/**
	 * 获取该直播的详细列表
	 */
	public void getLiveListCache(int sort){
				if (NewsFragment.userChannelList.get(cacheIndex).type.equals("live")) {
			// The live request takes no channel id; success ignores the response and failure only
			// shows a toast.
			Api.get().GetLiveList(new Callback<Abs<News>>() {
			
				 @Override
				 public void success(Abs<News> result, Response response){}

				 @Override
				 public void failure(RetrofitError arg0){
					 Toast.makeText(NavigationActivity.this, "详细列表缓存失败", Toast.LENGTH_SHORT).show();
				 }
				});
			}
	}
	
	
	/**
	 * 获取新闻详细列表
	 */
	public void getNewsList(int sort){
	
		// The channel id must be a decimal integer string, or Integer.valueOf throws
		// NumberFormatException before any request is made.
		int catid = Integer.valueOf(NewsFragment.userChannelList.get(sort).id);
		Api.get().GetNewsList(catid, 0, 15, new Callback<Abs<News>>() {
			 @Override
			 public void success(Abs<News> result, Response response){
				
			}
			 @Override
			 public void failure(RetrofitError arg0){
				 Toast.makeText(NavigationActivity.this,"详细列表缓存失败", Toast.LENGTH_SHORT).show();
		 }
		});
	}
	
	/**
	 * Resumes from the current cacheIndex, so channels already handled by getCacheData are
	 * skipped. When groups is "1", the recommend request must succeed with data before the live or
	 * news list is requested.
	 */
	public void getCacheFromUser(){
		// Every remaining request is fired without waiting for earlier ones. Example: with
		// cacheIndex at 1 and four channels, requests for channels 1, 2 and 3 go out, and
		// cacheIndex ends at 4.
		while (cacheIndex < NewsFragment.userChannelList.size()) {
			// the callback runs after the loop has moved on, so it keeps its own index
			final int index = cacheIndex;
			if (NewsFragment.userChannelList.get(cacheIndex).groups.equals("1")) {
				 Api.get().GetRecommendInfo(Integer.valueOf(NewsFragment.userChannelList.get(cacheIndex).id), new Callback<Abs<RecommendResult>>() {
              
						@Override
						public void success(Abs<RecommendResult> result, Response response) {
							// An unsuccessful status or empty data means no live or news list is
							// requested for this channel, and no toast is shown.
							if (result.isSuccess()&&result.data.size()>0) {
                             if(NewsFragment.userChannelList.get(index).type.equals("live")){
								 Api.get().GetLiveList(new Callback<Abs<News>>() {
                                        //获得直播列表
								@Override
								public void success(Abs<News> result, Response response) {
								}
								@Override
								public void failure(RetrofitError error) {
									Toast.makeText(NavigationActivity.this, "详细列表缓存失败", Toast.LENGTH_SHORT).show();
								}
					           });
                            }else{
                            	int catid = Integer.valueOf(NewsFragment.userChannelList.get(index).id);
                            	Api.get().GetNewsList(catid, 0, 15,new Callback<Abs<News>>() {
                                     //获取新闻列表
								@Override
								public void success(Abs<News> result, Response response) {
									
								}

								@Override
								public void failure(RetrofitError error) {
									Toast.makeText(NavigationActivity.this, "详细列表缓存失败", Toast.LENGTH_SHORT).show();
								}
                                 
                              });
                            }	
						}
							
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(NavigationActivity.this, "推荐缓存失败", Toast.LENGTH_SHORT).show();
					}
			 });
		}else{
			   // Channels of other groups skip the recommend step, and live or news is chosen
			   // straight from the type.
			   if (NewsFragment.userChannelList.get(cacheIndex).type.equals("live")) {
				Api.get().GetLiveList( new Callback<Abs<News>>() {
				    //获取直播列表
			
					
					@Override
					public void success(Abs<News> result, Response response) {
						
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(NavigationActivity.this, "详细列表缓存失败", Toast.LENGTH_SHORT).show();
					}
                    
                 });
				}else {
				int catid = Integer.valueOf(NewsFragment.userChannelList.get(cacheIndex).id);
				Api.get().GetNewsList(catid, 0, 15,new Callback<Abs<News>>() {
                 //新闻列表
					@Override
					public void success(Abs<News> result, Response response) {
						
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(NavigationActivity.this, "详细列表缓存失败", Toast.LENGTH_SHORT).show();
					}
                     
                  });
			}	
		}
			// Incremented outside both branches, so each channel is handled exactly once per call.
			cacheIndex++;
		}
	}

	@Override
	public void OnViewChange(int position) {
		// Out-of-range or unchanged positions return early, so the dot states are touched only on
		// a real page change.
		if (position < 0 || position > count - 1 || currentItem == position) {
			return;
		}
		// The old page's dot is re-enabled before the new one is disabled, keeping exactly one dot
		// disabled.
		imgs[currentItem].setEnabled(true);
		imgs[position].setEnabled(false);
		currentItem = position;

	}

	/**
	 * Only a status of "1" builds the image, skip button and timer; any other status does nothing,
	 * so no network check is registered. A request failure registers the check at once, without an
	 * image.
	 */
	private void getAdvert() {
		Api.get().getAdvert(1, new Callback<AbsObject<QiDongTu>>() {
			@Override
			public void success(AbsObject<QiDongTu> result, Response arg1) {

				if (result.status.equals("1")) {
					mNetWorkImg = "http://media.example:8089" + result.data.getThumb();
					mStartUpImg = (ImageView) findViewById(R.id.imgview_startUp);
					mSkipImg = (ImageView) findViewById(R.id.imgview_skip);
					mSkipImg.setBackgroundResource(R.drawable.navigateui_skip_item);
					mStartUpImg.setScaleType(ImageView.ScaleType.FIT_XY);
					// Picasso loads the image asynchronously, so sizing and the animation below
					// run before it appears.
					Picasso.with(NavigationActivity.this).load(mNetWorkImg)
							.into(mStartUpImg);

					// 更改高度和宽度
					int height = mPreference.getScreenHeight();
					int width = mPreference.getScreenWidth();
					ViewGroup.LayoutParams para;
					para = mStartUpImg.getLayoutParams();
					para.height = (int) (height * 0.8);
					para.width = width;
					mStartUpImg.setLayoutParams(para);
					// The same animation object drives both the image and the skip button.
					Animation anim = AnimationUtils.loadAnimation(NavigationActivity.this, R.anim.alpha_in);
					mStartUpImg.startAnimation(anim);
					mSkipImg.startAnimation(anim);
					// Unless skip is pressed first, the network check is registered after 3000 ms.
					// The timer task runs on the Timer's own thread, not the UI thread; onStop cancels it.
					timer = new Timer();
					final TimerTask task = new TimerTask() {

						@Override
						public void run() {
							registRecive();
						}
					};
					// Skipping cancels the timer before the task runs, so no network check is
					// registered on this path.
					mSkipImg.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (timer != null && task != null) {
								timer.cancel();
								startActivity(new Intent(NavigationActivity.this,HomeActivity.class));
								finish();
							}
						}
					});
					// A one-shot run 3000 ms after the image request succeeds.
					timer.schedule(task, 3000);

				}
			}

			@Override
			public void failure(RetrofitError arg0) {
				registRecive();
				System.out.println("1");
			}

		});
	}

	/**
	 * Each call creates a new receiver and stores it in netReceiver, which is the one onStop
	 * unregisters. It is registered on the application context rather than the activity.
	 */
	private void registRecive() {
		netReceiver = new ThisConnectionChangeReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		getApplicationContext().registerReceiver(netReceiver, mFilter);
	}

	/* class receiver */
	public class ThisConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// get Connectivity Manager object to check connection
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
			// No active network leads to the no-connection dialog; a mobile connection asks before
			// checking for updates; Wi-Fi checks at once; other connection types do nothing.
			if (activeNetInfo != null) {
				int nType = activeNetInfo.getType();
				if (nType == ConnectivityManager.TYPE_MOBILE) {
					Show3GDialog(getResources().getString(R.string.Net_statu_3g));
				} else if (nType == ConnectivityManager.TYPE_WIFI) {
					// The static flag is cleared before each check started from this screen, the
					// same as in Show3GDialog.
					UpdateManager.checkUpdateFromLeftMenu = false;
					UpdateManager manager = new UpdateManager(NavigationActivity.this);
					try {
						manager.checkUpdate();
					} catch (IOException e) {
						NewDialog.ShowErrorDialog(NavigationActivity.this,getResources().getString(R.string.Version_detection_fail));
					}

				}

			} else {
				ShowDialog(getResources().getString(R.string.Net_not_load));
			}
		}

	}

	/**
	 * Exit closes this screen. Confirm runs the same update check as the Wi-Fi branch and shows an
	 * error dialog if it throws IOException.
	 */
	public void Show3GDialog(String message) {
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
				.setMessage(message)
				.setNegativeButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						NavigationActivity.this.finish();
						dialog.dismiss();
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {

						UpdateManager.checkUpdateFromLeftMenu = false;
						UpdateManager manager = new UpdateManager(NavigationActivity.this);
						try {
							manager.checkUpdate();
						} catch (IOException e) {
							NewDialog.ShowErrorDialog(NavigationActivity.this,getResources().getString(R.string.Version_detection_fail));
						}
						dialog.dismiss();
					}
				}).create().show();
	}
	

	/**
	 * Cancel closes this screen. Confirm opens HomeActivity without finishing here; onStop
	 * finishes this screen once it is hidden.
	 */
	public void ShowDialog(String msg) {
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
				.setMessage(msg)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						dialog.dismiss();
						NavigationActivity.this.finish();
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						dialog.dismiss();
						Intent in = new Intent();
						in.setClass(NavigationActivity.this, HomeActivity.class);
						startActivity(in);
					}
				}).create().show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; catching it keeps onStop from crashing.
		try {
			if (null != netReceiver) {
				getApplicationContext().unregisterReceiver(netReceiver);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// A check not yet registered never will be, as this screen is closing; the timer thread ends.
		if (null != timer) {
			timer.cancel();
		}
		// Finishing on every stop means this screen never stays in the back stack once hidden.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyActivityManager mam = MyActivityManager.getInstance();
		// Paired with the push in onCreate, so the manager's list drops this activity when it is
		// destroyed.
		mam.popOneActivity(this);
	}
}
