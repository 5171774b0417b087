/*
 * Plays one video, either a network stream (type "vod" or "live") or a local file (type "local"),
 * chosen from the intent extras read in onCreate. onCreate prefixes the stream paths with a host,
 * binds the views, shows or hides the download, praise and share controls by type, registers the
 * player listeners and then calls play(). When an ad stream is present it plays first, and the
 * completion listener then loads the main stream. onPrepared starts a Handler loop that refreshes
 * the seek bar and elapsed time every 100 ms. Drags on the root layout go through a
 * GestureDetector that seeks, changes music volume or changes window brightness, and the kind is
 * fixed by the first scroll of each touch.
 */
package cdv.pengshui.mobilestation.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cdv.pengshui.mobilestation.MyActivityManager;
import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.AbsObject;
import cdv.pengshui.mobilestation.api.Api;
import cdv.pengshui.mobilestation.data.BehaviorRrcord;
import cdv.pengshui.mobilestation.data.DownVideoResult;
import cdv.pengshui.mobilestation.data.PraiseResult;
import cdv.pengshui.mobilestation.data.User;
import cdv.pengshui.mobilestation.data.VideoDetailResult;
import cdv.pengshui.mobilestation.down.DownloadManager;
import cdv.pengshui.mobilestation.down.DownloadService;
import cdv.pengshui.mobilestation.manage.PraiseManage;
import cdv.pengshui.mobilestation.util.BitMapUtil;
import cdv.pengshui.mobilestation.util.DensityUtil;
import cdv.pengshui.mobilestation.util.TimeFormate;
import cdv.pengshui.mobilestation.util.ToolBox;
import cdv.pengshui.mobilestation.view.VideoView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.exception.DbException;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 视频播放页面
 */
@SuppressLint("SdCardPath")
public class MediaPlayerActivity extends Activity implements View.OnClickListener,
		GestureDetector.OnGestureListener, View.OnTouchListener, MediaPlayer.OnVideoSizeChangedListener {
	// 缩放屏幕切换的标识
	private static final int SCREEN_FULL = 0;
	/**
	 * SCREEN_FULL and SCREEN_DEFAULT are the flags setVideoScale switches on; onPrepared passes
	 * SCREEN_DEFAULT.
	 */
	private static final int SCREEN_DEFAULT = 1;
	/**
	 * Static, so the value outlives a single instance. It is filled from the display in onScroll
	 * when a vertical drag begins and is 0 until then; setVideoScale reads it.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	// 延迟隐藏标题栏及控制条的时长
	private static final int TIME = 6868;
	public LinearLayout play_controller_share;
	private LinearLayout play_controller_down;
	private LinearLayout play_controller_vodpraise;
	/**
	 * The praise image and count label are public, and the callbacks in switchPraise recolour
	 * them.
	 */
	public ImageView play_controller_vodpraise_img;
	public TextView txt_praisecount;
	private RelativeLayout play_title_right;
	RelativeLayout surfaceview_layout_title;
	RelativeLayout surfaceview_layout_controls;
	RelativeLayout surfaceview_layout_loadinglogo;
	TextView textview_course_name;
	TextView textview_time_start;
	TextView textview_time_end;
	Button button_start;
	Button button_back;
	SeekBar skbProgress;
	LinearLayout layout_tabs;
	private RelativeLayout root_layout;
	private VideoView custom_VideoPlay;

	/**
	 * Fetched from DownloadService each time the download control is clicked; the download
	 * callback reads this field.
	 */
	private DownloadManager downloadManager;

	/**
	 * The two message codes myHandler switches on. HIDE_CONTROLER is queued TIME ms ahead by
	 * hideControllerDelay and removed by cancelDelayHide and by seek-bar touches. onDestroy
	 * removes both codes.
	 */
	private static final int HIDE_CONTROLER = 1;

	/**
	 * PROGRESS_CHANGED reposts itself every 100 ms once it is first sent, so it runs until
	 * onDestroy removes it.
	 */
	private static final int PROGRESS_CHANGED = 0;
	private static int totleTime = 0;

	String videName;
	/**
	 * Gates two things: when false, seek-bar drags seek the player, and the buffered (secondary)
	 * progress is shown as 0. The error listener sets it false.
	 */
	private boolean isOnline = false;
	private boolean isChangedVideo = false;// 正在播放的视频是否切换过
	/**
	 * Toggled by the start button after each press. onResume reads it so that a video the user
	 * paused is not restarted.
	 */
	private boolean isPaused = false;

	/**
	 * Position in ms saved by onPause and sought back to by onResume.
	 */
	private int playedTime;

	private GestureDetector gestureDetector;

	private FrameLayout operation_volume_brightness;
	private ImageView mOperationPercent;

	private AudioManager audiomanager;
	private int maxVolume, currentVolume;
	/**
	 * Set by onDown and cleared at the end of each onScroll, so only the first scroll of a touch
	 * chooses the gesture kind.
	 */
	private boolean firstScroll = false;
	private static final int GESTURE_MODIFY_PROGRESS = 1;
	private static final int GESTURE_MODIFY_VOLUME = 2;
	private static final int GESTURE_MODIFY_LIGHTNESS = 3;
	private static final float STEP_PROGRESS = 2f;// 设定进度滑动时的步长，避免每次滑动都改变，导致改变过快
	private static final float STEP_VOLUME = 4f;// 协调音量滑动时的步长，避免每次滑动都改变，导致改变过快
	private static final float STEP_BRIGHTNESS = 4f;// 协调亮度滑动时的步长

	/**
	 * Holds the gesture chosen for the current touch until ACTION_UP in onTouch resets it to 0. A
	 * value of 0 makes onScroll change nothing.
	 */
	private int GESTURE_FLAG = 0;// 1,调节进度，2，调节音量,3.调节亮度

	private ImageView operation_bg;
	private RelativeLayout gesture_progress_layout;
	private TextView geture_tv_progress_time;
	private ImageView gesture_iv_progress;
	// 当前播放位置
	private long palyerCurrentPosition = 0;
	/**
	 * Total length in ms, refreshed by startVideoPlayback from getDuration. The fast-forward
	 * gesture clamps against it.
	 */
	private long playerDuration = 0;
	/**
	 * A negative value means the brightness has not been read from the window yet. The first
	 * brightness scroll replaces it, and it then carries across later touches.
	 */
	private float mBrightness = -1f; // 亮度值的预置值
	// 最大亮度值
	private float maxBrightness = 1f;

	private AbsObject<VideoDetailResult> mVideoObject;

	private Button closebtn;
	private RelativeLayout adv_relative;
	private ImageView adimage;// 广告图片

	/**
	 * mCureentPlayType holds one of these two values. PLAY_TYPE_Ad makes onPrepared hide the
	 * progress views and makes onCompletion switch to the main stream.
	 */
	private int PLAY_TYPE_Ad = 1;
	private int PLAY_TYPE_NOAd = 2;
	private int mCureentPlayType;

	/**
	 * Set only when no video object arrives, and then used by the local branch of play().
	 */
	private String loaclFilePath;
	private String localTitle;

	/**
	 * Compared against "vod", "live" and "local". It comes from the "type" extra and must be
	 * non-null, because onCreate calls equals on it.
	 */
	private String VideoType;

	/**
	 * Whether this video's id is already in the local praise table. Once true, praise clicks only
	 * show a toast.
	 */
	private boolean isPraised = false;

	String downPath;
	/**
	 * Sent by postBehaviorRecord for every type except "local", so it must be present in the
	 * extras for those types.
	 */
	private BehaviorRrcord behaviorRrcord;

	/**
	 * Latest praise count, from the server or from the local table. It is stored in the table
	 * after a successful praise.
	 */
	public int praiseCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the request throws.
		requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video_play);
		MyActivityManager activityManager = MyActivityManager.getInstance();
		// Registered with the activity manager here and removed again in onDestroy.
		activityManager.pushOneActivity(this);

		Intent intent = getIntent();
		if (intent != null) {
			// A non-null "newsResult" extra means a network video. Without it the local extras
			// further down are used instead.
			mVideoObject = (AbsObject<VideoDetailResult>) intent
					.getSerializableExtra("newsResult");
			behaviorRrcord = (BehaviorRrcord) intent
					.getSerializableExtra("behaviorRrcord");
			VideoType = intent.getStringExtra("type");
		}
		if (mVideoObject != null) {
			if (VideoType.equals("vod")) {
				mVideoObject.data.setStream("http://vod.example"
						+ mVideoObject.data.getStream());
			} else {
				mVideoObject.data.setStream("http://live.example"
						+ mVideoObject.data.getStream());
			}
			// Only a non-empty ad stream is prefixed. An empty one stays empty, and play() then
			// goes straight to the main stream.
			if (!TextUtils.isEmpty(mVideoObject.data.getAdstream())) {
				mVideoObject.data.setAdstream("http://vod.example"
						+ mVideoObject.data.getAdstream());
			}
		} else {
			// The local branch re-reads "type" along with the title and the file path.
			localTitle = intent.getStringExtra("localTitle");
			loaclFilePath = intent.getStringExtra("loaclFilePath");
			VideoType = intent.getStringExtra("type");
		}
		// The order matters. initMeadiaControlView binds the views that switchTypeShow hides, and
		// the listeners are registered before play() sets a path, so the prepare callback can
		// fire.
		setLandScape();
		initView();
		initMeadiaControlView();
		switchTypeShow();
		initVideoLisener();
		play();
		// 本地播放不需要报装行为接口,其他都需要
		if (!VideoType.equals("local")) {
			// Reported once per opening, and never for local files.
			postBehaviorRecord();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		// The position has to be read before pause so that onResume can seek back to it.
		playedTime = custom_VideoPlay.getCurrentPosition();
		custom_VideoPlay.pause();
		button_start.setBackgroundResource(R.drawable.video_player);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The loading logo stays up until startVideoPlayback or onPrepared hides it.
		surfaceview_layout_loadinglogo.setVisibility(View.VISIBLE);
		// isChangedVideo skips the seek-and-start once and is then cleared, so a later resume
		// restores the position again. A video the user paused stays paused.
		if (!isChangedVideo) {
			custom_VideoPlay.seekTo(playedTime);
			if (!isPaused) custom_VideoPlay.start();
		} else {
			isChangedVideo = false;
		}

		// The pause icon and the delayed hide apply only if playback actually resumed. A
		// user-paused video keeps the play icon that onPause set.
		if (custom_VideoPlay.isPlaying()) {
			button_start.setBackgroundResource(R.drawable.video_pauseer);
			hideControllerDelay();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Removing the queued messages stops the 100 ms loop from touching the player and views
		// after destruction.
		myHandler.removeMessages(PROGRESS_CHANGED);
		myHandler.removeMessages(HIDE_CONTROLER);
		if (custom_VideoPlay.isPlaying()) {
			custom_VideoPlay.stopPlayback();
		}
		MyActivityManager activityManager = MyActivityManager.getInstance();
		activityManager.popOneActivity(this);
		super.onDestroy();
	}

	// 横屏时隐藏状态栏
	private void setLandScape() {
		// Only landscape gets the fullscreen system-UI flag; portrait just logs.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_FULLSCREEN);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.i("info", "portrait");
		}
	}

	private void initView() {
		surfaceview_layout_loadinglogo = (RelativeLayout) findViewById(R.id.course_surfaceview_layout_loadinglogo);
		surfaceview_layout_title = (RelativeLayout) findViewById(R.id.course_surfaceview_layout_title);
		surfaceview_layout_controls = (RelativeLayout) findViewById(R.id.course_surfaceview_layout_controls);
		textview_course_name = (TextView) findViewById(R.id.course_textView_time_coursename);
		textview_time_start = (TextView) findViewById(R.id.course_textView_time_start);
		textview_time_end = (TextView) findViewById(R.id.course_textView_time_end);
		button_start = (Button) findViewById(R.id.course_surfaceview_button_start);
		button_back = (Button) findViewById(R.id.course_button_time_back);
		custom_VideoPlay = (VideoView) findViewById(R.id.course_custom_videoplay);
		skbProgress = (SeekBar) findViewById(R.id.course_skbProgress);
		root_layout = (RelativeLayout) findViewById(R.id.course_surfaceview_layout__md);

		// Clicks on the root layout toggle the title and control bars in onClick.
		root_layout.setOnClickListener(this);
		skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());

		button_start.setOnClickListener(this);
		custom_VideoPlay.setOnClickListener(this);
		button_back.setOnClickListener(this);
		mOperationPercent = (ImageView) findViewById(R.id.operation_percent);
		operation_volume_brightness = (FrameLayout) findViewById(R.id.operation_volume_brightness);
		gesture_progress_layout = (RelativeLayout) findViewById(R.id.gesture_progress_layout);
		geture_tv_progress_time = (TextView) findViewById(R.id.geture_tv_progress_time);
		gesture_iv_progress = (ImageView) findViewById(R.id.gesture_iv_progress);
		operation_bg = (ImageView) findViewById(R.id.operation_bg);
		// This activity acts as the gesture listener. The touch listener set below feeds every
		// event on the root layout to the detector.
		gestureDetector = new GestureDetector(this, this);
		root_layout.setLongClickable(true);
		gestureDetector.setIsLongpressEnabled(true);
		root_layout.setOnTouchListener(this);
		audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// maxVolume is the divisor for the volume bar percentage in onScroll. currentVolume is
		// read again on each volume scroll.
		maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audiomanager
				.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
		adimage = (ImageView) findViewById(R.id.adimage);
		closebtn = (Button) findViewById(R.id.closebtn);
		closebtn.setOnClickListener(this);
		adv_relative = (RelativeLayout) findViewById(R.id.adv_relative);
		// The ad overlay starts hidden and appears only when the user pauses and the ad image has
		// loaded.
		adv_relative.setVisibility(View.GONE);
	}

	private void switchTypeShow() {
		// Local files have no server id, so the right-hand title area is hidden and no praise data
		// is loaded.
		if (VideoType.equals("local")) {
			textview_course_name.setText(localTitle);
			play_title_right.setVisibility(View.GONE);
		} else if (VideoType.equals("vod")) {
			// vod shows the title and loads the ad image, then loads the praise state and count.
			textview_course_name.setText(mVideoObject.data.getTitle());
			MyApplication.mbitmapUtils.display(adimage, "http://client.example:8089"
					+ mVideoObject.data.getApic());
			switchPraise();
		} else if (VideoType.equals("live")) {
			textview_course_name.setText(mVideoObject.data.getTitle());
			MyApplication.mbitmapUtils.display(adimage, "http://client.example:8089"
					+ mVideoObject.data.getApic());
			// live keeps the title and ad image but hides the download, praise and share controls.
			play_controller_down.setVisibility(View.GONE);
			play_controller_vodpraise.setVisibility(View.GONE);
			play_controller_share.setVisibility(View.GONE);
		}
	}

	private void initMeadiaControlView() {
		play_controller_down = (LinearLayout) findViewById(R.id.play_controller_down);
		play_controller_share = (LinearLayout) findViewById(R.id.play_controller_share);
		play_controller_vodpraise = (LinearLayout) findViewById(R.id.play_controller_vodpraise);
		play_controller_vodpraise_img = (ImageView) findViewById(R.id.play_controller_vodpraise_img);
		txt_praisecount = (TextView) findViewById(R.id.txt_praisecount);
		play_title_right = (RelativeLayout) findViewById(R.id.play_title_right);
		play_controller_down.setOnClickListener(this);
		play_controller_share.setOnClickListener(this);
		play_controller_vodpraise.setOnClickListener(this);
	}

	private void switchPraise() {
		// 是否点过赞
		isPraised = PraiseManage.getPraiseManage(
				MyApplication.getApp().getSQLHelper()).isHasInfors(
				mVideoObject.data.getId());

		// 从本地数据库中获取点赞个数，在封装一层，在请求失败的时候使用
		final int count = PraiseManage.getPraiseManage(
				MyApplication.getApp().getSQLHelper()).queryPraiseCount(
				mVideoObject.data.getId());
		// 非直播才拉取点赞数
		if (!VideoType.equals("live")) {
			// The count from the server wins. The local count captured above is used only when the
			// request fails.
			Api.get().GetPraiseCount(mVideoObject.data.getId(),
					new Callback<AbsObject<PraiseResult>>() {

						@Override
						public void success(AbsObject<PraiseResult> result,
								Response response) {
							// An unsuccessful result leaves the praise views as they were.
							if (result.isSuccess()) {
								// The image and colour follow isPraised from the local table,
								// while the number follows the server.
								praiseCount = result.data.praiseCount;
								// 从本地数据库中获取
								if (isPraised) {
									play_controller_vodpraise_img
											.setBackgroundResource(R.drawable.clicksupport_btn_selector_press);
									txt_praisecount.setText("(" + praiseCount
											+ ")");
									txt_praisecount.setTextColor(Color.RED);
								} else {
									play_controller_vodpraise_img
											.setBackgroundResource(R.drawable.clicksupport_btn_selector_nomal);
									txt_praisecount.setText("(" + praiseCount
											+ ")");
									txt_praisecount
											.setTextColor(getResources()
													.getColor(R.color.tv_gray2));
								}
							}
						}

						@Override
						public void failure(RetrofitError error) {

							// On failure the locally stored count is shown with the same styling
							// rules, and a toast is added.
							praiseCount = count;
							if (isPraised) {
								play_controller_vodpraise_img
										.setBackgroundResource(R.drawable.clicksupport_btn_selector_press);
								txt_praisecount.setText("(" + praiseCount + ")");
								txt_praisecount.setTextColor(Color.RED);
							} else {
								play_controller_vodpraise_img
										.setBackgroundResource(R.drawable.clicksupport_btn_selector_nomal);
								txt_praisecount.setText("(" + praiseCount + ")");
								txt_praisecount.setTextColor(getResources()
										.getColor(R.color.tv_gray2));
							}
							Toast.makeText(MediaPlayerActivity.this, "拉取点赞异常",
									Toast.LENGTH_SHORT).show();
						}
					});
		}

	}

	public void initVideoLisener() {
		custom_VideoPlay
				.setOnErrorListener(new MediaPlayer.OnErrorListener() {

					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						// Playback stops and a non-cancelable dialog appears, whose button closes
						// the activity.
						custom_VideoPlay.stopPlayback();
						isOnline = false;
						new AlertDialog.Builder(MediaPlayerActivity.this)
								.setTitle("错误").setMessage("视频播放已停止,请重新播放")
								.setPositiveButton("知道了",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												custom_VideoPlay
														.stopPlayback();
												MediaPlayerActivity.this
														.finish();
											}
										}).setCancelable(false).show();
						// Returning true marks the error handled, so no onCompletion follows it.
						return true;
					}
				});
		custom_VideoPlay
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mediaplayer) {
						// onPrepared runs once for the ad and again for the main stream, because
						// onCompletion sets a new path.
						surfaceview_layout_loadinglogo
								.setVisibility(View.VISIBLE);

						// During the ad the time labels and seek bar are hidden. The main stream
						// shows them again.
						if (mCureentPlayType == PLAY_TYPE_Ad) {
							// 广告播放的时候,直接隐藏进度条
							textview_time_start.setVisibility(View.GONE);
							skbProgress.setVisibility(View.GONE);
							textview_time_end.setVisibility(View.GONE);
						} else {
							textview_time_start.setVisibility(View.VISIBLE);
							skbProgress.setVisibility(View.VISIBLE);
							textview_time_end.setVisibility(View.VISIBLE);
						}
						setVideoScale(SCREEN_DEFAULT);// 播放器得到资源后重置界面大小
						// The size listener goes on the MediaPlayer handed to this callback, and
						// each size change refreshes the duration display.
						mediaplayer.setOnVideoSizeChangedListener(MediaPlayerActivity.this);
						custom_VideoPlay.start();
						button_start
								.setBackgroundResource(R.drawable.video_pauseer);
						hideControllerDelay();
						// Starts the 100 ms progress loop in myHandler.
						myHandler.sendEmptyMessage(PROGRESS_CHANGED);
						// The logo is hidden last, after start and the first progress tick have
						// been queued.
						surfaceview_layout_loadinglogo.setVisibility(View.GONE);
					}
				});

		// 播放完回调
		custom_VideoPlay
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// 如果此时正在播放是广告
						if (mCureentPlayType == PLAY_TYPE_Ad) {
							// After the ad, the type is switched first so that the next onPrepared
							// shows the progress views, and then the main stream is loaded.
							mCureentPlayType = PLAY_TYPE_NOAd;
							custom_VideoPlay
									.setVideoPath(mVideoObject.data.getStream());
						} else {
							// 播放结束
							System.out.println("播放结束");
							// The end of the main stream stops the player; the activity stays
							// open.
							custom_VideoPlay.stopPlayback();
						}
					}
				});
	}

	public void play() {
		// 广告播流不为空
		if (mVideoObject != null
				&& !TextUtils.isEmpty(mVideoObject.data.getAdstream())
				&& mVideoObject.data.getAdstream().startsWith("http://")) {
			// The order of preference is a valid ad stream, then a valid main stream, and
			// otherwise the local file.
			mCureentPlayType = PLAY_TYPE_Ad;
			custom_VideoPlay.setVideoPath(mVideoObject.data.getAdstream());
		}
		// 无广告播流
		else if (mVideoObject != null
				&& !TextUtils.isEmpty(mVideoObject.data.getStream())
				&& mVideoObject.data.getStream().startsWith("http://")) {
			mCureentPlayType = PLAY_TYPE_NOAd;
			custom_VideoPlay.setVideoPath(mVideoObject.data.getStream());
		} else {
			// 播放本地视频
			File vFile = new File(loaclFilePath);
			// When external storage is mounted and the file is missing, an empty file is created
			// at that path before the isFile check.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				if (!vFile.exists()) {
					try {
						vFile.createNewFile();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			// For a local file the duration and seek-bar max are set straight away. onPrepared
			// sets them again once the player is ready.
			if (vFile.isFile()) {
				custom_VideoPlay.setVideoPath(loaclFilePath);
				startVideoPlayback();
			} else {
				// A path that is not a regular file shows a non-cancelable dialog. Its button
				// stops the player and leaves the activity open.
				new AlertDialog.Builder(MediaPlayerActivity.this)
						.setTitle("错误").setMessage("您所播的视频不存在")
						.setPositiveButton("知道了",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										custom_VideoPlay.stopPlayback();
									}
								}).setCancelable(false).show();
			}
		}
	}

	private void postBehaviorRecord() {
		// The call runs in the background. Only a failure gives the user feedback, as a toast.
		Api.get().PostBehaviorRecord(behaviorRrcord.Id, behaviorRrcord.title,
				new Callback<Abs>() {

					@Override
					public void success(Abs result, Response response) {
						result.isSuccess();
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(MediaPlayerActivity.this, "网络异常",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.course_surfaceview_layout__md:
			// The bars are shown only when both are INVISIBLE. Any other combination hides both,
			// along with the right-hand title area.
			if ((surfaceview_layout_title.getVisibility() == View.INVISIBLE && surfaceview_layout_controls
					.getVisibility() == View.INVISIBLE)) {
				surfaceview_layout_title.setVisibility(View.VISIBLE);
				surfaceview_layout_controls.setVisibility(View.VISIBLE);
				// 本地点播的话就不需要显示右边的
				if (!VideoType.equals("local")) {
					play_title_right.setVisibility(View.VISIBLE);
				}
			} else {
				surfaceview_layout_title.setVisibility(View.INVISIBLE);
				surfaceview_layout_controls.setVisibility(View.INVISIBLE);
				play_title_right.setVisibility(View.GONE);
			}
			break;
		case R.id.course_button_time_back:
			finish();
			break;
		case R.id.play_controller_down:
			// The id must be non-empty, and it must also parse as a long for the Long.valueOf
			// calls below.
			if (TextUtils.isEmpty(mVideoObject.data.getId())) {
				Toast.makeText(MediaPlayerActivity.this, "视频不存在",
						Toast.LENGTH_SHORT).show();
				return;
			}
			downloadManager = DownloadService.getDownloadManager(MyApplication
					.getApp());
			// The target file name is the current time in ms, so each new download gets its own
			// file under the download folder.
			String target = "/sdcard/cdv/download/"
					+ System.currentTimeMillis() + ".mp4";
			// 检查视频数据库是否有视频信息,有则表示已下载过
			if (downloadManager.isHasInfo(Long.valueOf(mVideoObject.data
					.getId()))) {
				Toast.makeText(MediaPlayerActivity.this, "视频已添加到离线下载",
						Toast.LENGTH_SHORT).show();
			} else {
				// 任务不存在，则发送离线下载请求
				Api.get().downVideo(mVideoObject.data.getId(),
						new Callback<AbsObject<DownVideoResult>>() {
							@Override
							public void success(
									AbsObject<DownVideoResult> result,
									Response response) {
								// The server's stream path is prefixed with the client host. The
								// task is keyed by the numeric video id, which the isHasInfo check
								// above uses.
								if (result.isSuccess()) {
									try {
										downloadManager
												.addNewDownload(
														Long.valueOf(mVideoObject.data
																.getId()),
														"http://client.example:8089"
																+ result.data.stream,
														result.data.thumb,
														result.data.title,
														target, true, false,
														null);
										// A DbException from addNewDownload is only printed, so no
										// dialog is shown in that case.
										ShowTosDialog("开始下载");
									} catch (DbException e) {
										e.printStackTrace();
									}
								}
							}

							@Override
							public void failure(RetrofitError error) {
								Toast.makeText(MediaPlayerActivity.this,
										"网络异常", Toast.LENGTH_SHORT).show();
							}
						});
			}
			break;

		case R.id.play_controller_share:
			showShare();
			break;
		case R.id.play_controller_vodpraise:
			// The local table is the source of the praised state, so after a successful praise
			// even a new opening refuses a repeat.
			if (isPraised) {
				ToolBox.showToast(MediaPlayerActivity.this, "不能重复点赞", 200);
			} else {
				User user = MyApplication.getSignedInUser();
				// Anonymous users send "0" as the user id.
				String id = user == null ? "0" : String.valueOf(user.uid);
				Api.get().GoToPraise(mVideoObject.data.getId(), 1, id,
						new Callback<Abs<PraiseResult>>() {
							@Override
							public void success(Abs result, Response response) {
								// A server refusal exits quietly, with no toast.
								if (!result.isSuccess()) {
									return;
								}
								Toast.makeText(MediaPlayerActivity.this,
										"点赞成功", Toast.LENGTH_SHORT).show();
								// The table stores praiseCount from before this praise.
								// switchPraise is then called again to re-query the server and
								// restyle the control.
								isPraised = true;
								// 点赞完成以后将数据存入到数据库中
								PraiseManage
										.getPraiseManage(
												MyApplication.getApp()
														.getSQLHelper())
										.insert(mVideoObject.data.getId(),
												praiseCount);
								// 切换点赞状态
								switchPraise();
							}

							@Override
							public void failure(RetrofitError error) {
								Toast.makeText(MediaPlayerActivity.this,
										"网络异常", Toast.LENGTH_SHORT).show();
							}
						});
			}
			break;
		case R.id.course_surfaceview_button_start:

			// Any pending auto-hide is cancelled. Resuming queues a new one, and pausing leaves
			// the bars up.
			cancelDelayHide();
			if (isPaused) {
				custom_VideoPlay.start();
				button_start.setBackgroundResource(R.drawable.video_pauseer);
				hideControllerDelay();
				adv_relative.setVisibility(View.GONE);
			} else {
				custom_VideoPlay.pause();
				button_start.setBackgroundResource(R.drawable.video_player);
				// 暂停时若广告图片已加载则显示广告
				if (adimage.getDrawable() != null) {
					// The ad overlay appears only on pause and only if the ad image has finished
					// loading into the view.
					adv_relative.setVisibility(View.VISIBLE);
				}
			}

			// Flipped after the branch, so the branch acts on the state before the tap.
			isPaused = !isPaused;
			break;
		case R.id.closebtn:
			adv_relative.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	public void ShowTosDialog(String message) {
		Activity activity = MediaPlayerActivity.this;
		// When hosted inside a parent activity, the dialog is attached to the parent's window.
		if (activity.getParent() != null) {
			activity = activity.getParent();
		}
		new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
				.setMessage(message)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Runs on the thread that created the activity, the UI thread, so it may touch views directly.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PROGRESS_CHANGED:
				// Each tick also refreshes the duration and seek-bar max, which covers a duration
				// that is only known after prepare.
				startVideoPlayback();
				int position = custom_VideoPlay.getCurrentPosition();
				skbProgress.setProgress(position);
				// The buffered percent is scaled to the seek bar's ms range. For example, a max of
				// 120000 and 25% buffered give a secondary progress of 30000.
				if (isOnline) {
					int bufferPercent = custom_VideoPlay.getBufferPercentage();
					skbProgress.setSecondaryProgress(bufferPercent
							* skbProgress.getMax() / 100);
				} else {
					skbProgress.setSecondaryProgress(0);
				}
				// The ms value becomes h:m:s. For example, 3725400 ms gives 3725 s, so minute 62
				// and hour 1; then second is 5 and minute becomes 2, giving "01:02:05".
				position = position / 1000;
				int minute = position / 60;
				int hour = minute / 60;
				int second = position % 60;
				minute %= 60;
				textview_time_start
						.setText(String.format("%02d:%02d:%02d", hour, minute,
								second));
				// The tick reschedules itself every 100 ms; nothing else in this handler stops it.
				sendEmptyMessageDelayed(PROGRESS_CHANGED, 100);
				break;
			case HIDE_CONTROLER:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * 延迟隐藏
	 */
	private void hideControllerDelay() {
		// Queues HIDE_CONTROLER TIME ms ahead. cancelDelayHide and a seek-bar touch remove it
		// again.
		myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
	}

	private void cancelDelayHide() {
		myHandler.removeMessages(HIDE_CONTROLER);
	}

	/**
	 * 进度条拖动监听
	 */
	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekbar, int progress,
				boolean fromUser) {
			// Only user drags seek. Updates from the progress loop have fromUser false and are
			// ignored here.
			if (fromUser) {

				// The seek-bar max is the duration in ms, so the progress value is passed to
				// seekTo unchanged and also becomes the gesture's start position.
				if (!isOnline) {
					custom_VideoPlay.seekTo(progress);

					palyerCurrentPosition = progress;
				}
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// A pending auto-hide is dropped while the thumb is held and queued again on release.
			myHandler.removeMessages(HIDE_CONTROLER);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			myHandler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
		}

	}

	// 设置视频 显示大小
	private void setVideoScale(int flag) {
		switch (flag) {
		// SCREEN_FULL sizes the view to the stored screen size and adds the fullscreen window
		// flag. SCREEN_DEFAULT clears that flag.
		case SCREEN_FULL:
			custom_VideoPlay.setVideoScale(screenWidth, screenHeight);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;
		case SCREEN_DEFAULT:
			int videoWidth = custom_VideoPlay.getVideoWidth();
			int videoHeight = custom_VideoPlay.getVideoHeight();

			int mWidth = screenWidth;
			int mHeight = screenHeight-25;

			if (videoWidth > 0 && videoHeight > 0) {

				if (videoWidth * mHeight > mWidth * videoHeight) {
					mHeight = mWidth * videoHeight / videoWidth;
				} else if (videoWidth * mHeight < mWidth * videoHeight) {
					mWidth = mHeight * videoWidth / videoHeight;
				}
			}
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first press of Back closes the activity. Repeats and other keys return false,
		// so the system handles them.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			result = true;
		}
		return result;
	}

	// 监听手势
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 记录手指的最后抬起事件
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// ACTION_UP ends the gesture: the flag is reset and both overlays are hidden before
			// the event reaches the detector.
			GESTURE_FLAG = 0;// 手指抬起，将GESTURE_FLAG置为0
			operation_volume_brightness.setVisibility(View.INVISIBLE);
			gesture_progress_layout.setVisibility(View.INVISIBLE);
		}
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Marks a new touch, so the next onScroll picks the gesture kind afresh.
		firstScroll = true;
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	// 手势滑动
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		// 手势第一次触屏
		if (firstScroll) {
			// A mostly horizontal first scroll means seeking. A tie also counts as horizontal.
			if (Math.abs(distanceX) >= Math.abs(distanceY)) {// 设定滑动的临界值
				operation_volume_brightness.setVisibility(View.INVISIBLE);
				gesture_progress_layout.setVisibility(View.VISIBLE);
				GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
				// the drag seeks from where playback is now
				palyerCurrentPosition = custom_VideoPlay.getCurrentPosition();
			} else {
				// 如果每次触摸屏幕后第一次scroll是调节音量，那之后的scroll事件都处理音量调节，直到离开屏幕执行下一次操作
				Display display = getWindowManager().getDefaultDisplay();
				// The screen size is re-read here because the side thirds depend on it, and the
				// same static fields feed setVideoScale.
				screenWidth = display.getWidth();
				screenHeight = display.getHeight();
				// The right third controls volume and the left third controls brightness. A drag
				// starting in the middle third leaves the flag at 0, so that touch changes
				// nothing.
				if (e1.getX() >= screenWidth * 2 / 3) {
					operation_volume_brightness.setVisibility(View.VISIBLE);
					gesture_progress_layout.setVisibility(View.INVISIBLE);
					GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
				} else if (e1.getX() <= screenWidth / 3) {
					// 如果每次触摸屏幕后第一次scroll是调节亮度，那之后的scroll事件都处理亮度调节，直到离开屏幕执行下一次操作
					operation_volume_brightness.setVisibility(View.VISIBLE);
					gesture_progress_layout.setVisibility(View.INVISIBLE);
					GESTURE_FLAG = GESTURE_MODIFY_LIGHTNESS;
				}
			}
		}
		// Each scroll event moves the position at most one step and then seeks, so the player
		// follows the finger.
		if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
			// distanceX=lastScrollPositionX-currentScrollPositionX，因此为正时是快退
			if (Math.abs(distanceX) > Math.abs(distanceY)) {// 横向移动大于纵向移动
				// The step threshold is 2 dp converted to pixels. distanceX is the previous x
				// minus the current x, so a positive value means a leftward drag.
				if (distanceX >= DensityUtil.dip2px(this, STEP_PROGRESS)) {// 快退
					gesture_iv_progress
							.setImageResource(R.drawable.souhu_player_backward);
					// Rewind subtracts 3 s. At 3000 ms or below the position becomes 3000 ms; for
					// example, 2000 ms becomes 3000 ms.
					if (palyerCurrentPosition > 3 * 1000) {// 避免为负
						palyerCurrentPosition -= 3 * 1000;// scroll方法执行一次快退3秒
					} else {
						palyerCurrentPosition = 3 * 1000;
					}
				} else if (distanceX <= -DensityUtil
						.dip2px(this, STEP_PROGRESS)) {// 快进

					gesture_iv_progress
							.setImageResource(R.drawable.souhu_player_forward);
					// Fast-forward steps 2 s per scroll event while more than 16 s remain. Closer
					// to the end it jumps to 10 s before the end, unless already past that. For
					// example, with a duration of 60000 ms, a position of 45000 ms becomes 50000
					// ms. An unknown duration (0 or less) or a short clip leaves the position.
					if (palyerCurrentPosition < playerDuration - 16 * 1000) {// 避免超过总时长
						palyerCurrentPosition += 2 * 1000;// scroll执行一次快进2秒
					} else {
						palyerCurrentPosition = Math.max(palyerCurrentPosition, playerDuration - 10 * 1000);
					}
				}
			}
			// The overlay shows the target against the total, for example "01:05/10:00".
			geture_tv_progress_time.setText(converLongTimeToStr(palyerCurrentPosition)
					+ "/" + converLongTimeToStr(playerDuration));
			// A seek happens on every scroll event, even when no step was taken.
			custom_VideoPlay.seekTo((int) palyerCurrentPosition);
			gesture_progress_layout.setVisibility(View.VISIBLE);
		}

		if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
			// Re-read on each event so that changes made elsewhere, such as hardware keys, are not
			// overwritten.
			currentVolume = audiomanager
					.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
			if (Math.abs(distanceY) > Math.abs(distanceX)) {// 纵向移动大于横向移动
				// Each scroll event of at least 4 dp changes the volume by one level, capped
				// between 0 and maxVolume.
				if (distanceY >= DensityUtil.dip2px(this, STEP_VOLUME)) {// 音量调大,注意横屏时的坐标体系,尽管左上角是原点，但横向向上滑动时distanceY为正
					if (currentVolume < maxVolume) {// 不超过最大音量
						currentVolume++;
					}
					operation_bg.setImageResource(R.drawable.video_volumn_bg);
				} else if (distanceY <= -DensityUtil
						.dip2px(this, STEP_VOLUME)) {// 音量调小
					if (currentVolume > 0) {
						currentVolume--;
						operation_bg
								.setImageResource(R.drawable.video_volumn_bg);
					}
				}
				// The bar width is the full width times the volume fraction. For example, level 6
				// of 15 is 0.4, so a 200 px track gives an 80 px bar.
				float percentage = (float) currentVolume / maxVolume;
				ViewGroup.LayoutParams lp = mOperationPercent
						.getLayoutParams();
				lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * percentage);// 最大宽度*百分比即等于当前宽度
				mOperationPercent.setLayoutParams(lp);
				// Flag 0 applies the volume with no system volume UI.
				audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC,
						currentVolume, 0);
			}
		}

		if (GESTURE_FLAG == GESTURE_MODIFY_LIGHTNESS) {
			operation_bg.setImageResource(R.drawable.video_brightness_bg);
			// The window brightness is read only once per activity. A window without its own
			// override reports a negative value, which becomes 0.5 here.
			if (mBrightness < 0) {
				mBrightness = getWindow().getAttributes().screenBrightness;
				if (mBrightness <= 0.00f)
					mBrightness = 0.50f;
				if (mBrightness < 0.00f)
					mBrightness = 0.00f;
			}
			// Only scrolls of at least 4 dp in either direction change brightness. Each one moves
			// it by 0.05, so 0.5 becomes 0.55 on an upward drag.
			if (distanceY >= DensityUtil.dip2px(this, STEP_BRIGHTNESS)
					|| distanceY <= -DensityUtil.dip2px(this, STEP_BRIGHTNESS)) {// 亮度调节
				float percent = distanceY > 0 ? 0.05f : -0.05f;// 注意横屏时的坐标体系,尽管左上角是原点，但横向向上滑动时distanceY为正
				WindowManager.LayoutParams lpa = getWindow().getAttributes();
				mBrightness = mBrightness + percent;
				// The value is kept between 0 and maxBrightness (1.0).
				if (mBrightness > maxBrightness) {
					mBrightness = maxBrightness;
				} else if (mBrightness <= 0.00f) {
					mBrightness = 0.00f;
				}

				lpa.screenBrightness = mBrightness;
				ViewGroup.LayoutParams lp = mOperationPercent
						.getLayoutParams();
				// The bar width uses the same full-width rule as volume, driven by the brightness
				// fraction.
				lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);

				mOperationPercent.setLayoutParams(lp);
				// The change applies only to this window's brightness, not to the system setting.
				getWindow().setAttributes(lpa);
			}
		}
		// Returning false leaves the scroll unconsumed.
		firstScroll = false;// 第一次scroll执行完成，修改标志
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		return false;
	}

	/**
	 * 毫秒转换成00:00:00的标准时间格式
	 * 
	 * @param time
	 * @return
	 */
	private String converLongTimeToStr(long time) {
		String timeStr = null;
		long minute;// 分
		long second;// 秒
		long hour;
		String strMinute;
		String strSecond;
		String strHour;
		// Hours, minutes and seconds are taken from ms by whole division, and each part is
		// zero-padded to two digits.
		hour = time / (1000 * 60 * 60);
		minute = (time - hour * (1000 * 60 * 60)) / (1000 * 60);
		second = (time - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
		if (hour < 10) {
			strHour = "0" + hour;
		} else {
			strHour = hour + "";
		}
		if (minute < 10) {
			strMinute = "0" + minute;
		} else {
			strMinute = minute + "";
		}
		if (second < 10) {
			strSecond = "0" + second;
		} else {
			strSecond = second + "";
		}
		// The format depends on the size. 3725000 ms gives "01:02:05", 125000 ms gives "02:05",
		// and 5000 ms gives "00:00:05".
		if (hour > 0)
			timeStr = strHour + ":" + strMinute + ":" + strSecond;
		else if (minute > 0)
			timeStr = strMinute + ":" + strSecond;
		else {
			timeStr = "00:00:" + strSecond;
		}
		return timeStr;
	}

	// 视频大小变化时回调
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.e("palyerCurrentPosition", palyerCurrentPosition + "");
		// A size change reuses the duration refresh, which also hides the loading logo.
		startVideoPlayback();

	}

	/**
	 * 更新总时长和进度条最大值
	 */
	private void startVideoPlayback() {
		// The duration is in ms. Setting the seek-bar max to it keeps progress in the same units
		// as getCurrentPosition and seekTo.
		playerDuration = custom_VideoPlay.getDuration();
		surfaceview_layout_loadinglogo.setVisibility(View.GONE);
		// getDuration is called again for the max and the end label. Before prepare it may not
		// give a real length yet.
		skbProgress.setMax(custom_VideoPlay.getDuration());
		textview_time_end.setText((new TimeFormate(custom_VideoPlay
				.getDuration()).formatetime()));
	}

	private void showShare() {

		// 下载缩略图并保存到本地，供分享使用
		Thread bitmapThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The thumbnail is downloaded and compressed off the UI thread, because Android
				// forbids network access on the main thread.
				Bitmap bitmap = BitMapUtil.returnBitMap("http://client.example:8089/upload/cmsupload"
						+ mVideoObject.data.getThumb());
				Bitmap bit = BitMapUtil.compressImage(bitmap);
				try {
					// A save failure is only printed, and the share UI still opens afterwards.
					BitMapUtil.saveBitmapToSD("share", bit);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The share UI opens on the UI thread once the thumbnail is downloaded and saved, so
				// the image path below refers to a finished file and the UI thread never waits.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The SDK is initialised before the share builder is created and shown
						// with this activity.
						ShareSDK.initSDK(MediaPlayerActivity.this);
						OnekeyShare oks = new OnekeyShare();
						// 分享标题
						oks.setTitle(mVideoObject.data.getTitle());

						// 分享文本
						oks.setText(mVideoObject.data.getDescription());
						// 分享图片的本地路径
						oks.setImagePath("/sdcard/quxian/share.jpg");
						// 分享链接
						oks.setUrl(mVideoObject.data.getShare());

						// 启动分享GUI
						oks.show(MediaPlayerActivity.this);
					}
				});
			}

		});
		// The thread is not kept, so nothing cancels it if the activity finishes first.
		bitmapThread.start();
	}
}
