/*
 * Shows the signed-in user's profile and lets them edit the nickname, gender and avatar, or sign
 * out. On each resume the user is read from preferences as JSON under "key:user", and usercenter
 * then fetches order and address counts, name, sex and avatar from the server to fill the views.
 * Name and gender edits go to MineProfileEditUI and come back through onActivityResult. The avatar
 * goes from gallery pick to crop to an FTP upload on a worker thread, whose outcome reaches
 * handler on the UI thread, which shows the image and calls changeuser. Only a successful
 * changeuser writes mUser back to preferences.
 */
package cdv.pengshui.mobilestation.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.User;
import cdv.pengshui.mobilestation.data.Userdata;
import cdv.pengshui.mobilestation.upload.FTPUpload;
import cdv.pengshui.mobilestation.view.RoundedImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import retrofit.RetrofitError;
import retrofit.client.Response;

/***
 * 用户中心UI
 */
public class MineUI extends AbsActionUI implements View.OnClickListener {
	@Bind(R.id.profile_name_frame) LinearLayout ll_profile_name_frame;
	@Bind(R.id.user_name) TextView user_name;
	@Bind(R.id.user_img) RoundedImageView mRoundedImageView1;
	@Bind(R.id.mine_address) LinearLayout ll_mine_address;
	@Bind(R.id.user_frame) RelativeLayout rl_user_frame;
	@Bind(R.id.add_number) TextView add_number;
	@Bind(R.id.profile_gender) TextView profile_gender;
	@Bind (R.id.profile_head)RoundedImageView mRoundedImageView2;
	@Bind (R.id.profile_gender_frame)LinearLayout ll_profile_gender_frame;
	@Bind(R.id.mine_order) LinearLayout ll_mine_order;
	@Bind(R.id.service) LinearLayout ll_service;
	@Bind(R.id.oder_number) TextView oder_number;
	@Bind(R.id.iv_sex) ImageView iv_sex;
	@Bind(R.id.profile_name)TextView profile_name;
	/**
	 * Current user, loaded from the stored JSON in onResume. usercenter does nothing while it is
	 * null, and the edit and upload paths read and change it in memory.
	 */
	User mUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		ButterKnife.bind(this);
		setTitle("个人资料");
		setMoreText("注销");
		// Fixes the header frame's height at 550; the width -1 equals LayoutParams.MATCH_PARENT.
		setViewWH(rl_user_frame, -1, 550);
		// On first creation mUser is not loaded yet, so this call sends no request; onResume,
		// which follows, loads the user and calls it again.
		usercenter();
		// Avatar, name and gender clicks go through onClick below, while the order, address and
		// service rows open their screens directly.
		mRoundedImageView2.setOnClickListener(this);
		ll_profile_name_frame.setOnClickListener(this);
		ll_profile_gender_frame.setOnClickListener(this);
		ll_mine_order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 startActivity( new Intent(MineUI.this, MineOrderUI.class));
			}
		});
		ll_mine_address.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity( new Intent(MineUI.this, MineAddressActivity.class));
			}
		});
		ll_service.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MineUI.this, Service_MessageUI.class));
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume picks up a user saved by changeuser or cleared by clearUser.
		mUser = new Gson().fromJson(getPreference().getString("key:user"), User.class);
		usercenter();
	}
	
	@Override
	public void onMore() {
		super.onMore();
		// Signing out asks for confirmation first; only the positive button finishes the screen
		// and wipes the stored user.
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("账号管理").setMessage("你确定退出登录吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
				clearUser();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
		dlg.show();
		
	}
	
	public void clearUser() {
		// Overwrites the stored user instead of removing the key, so later reads of "key:user" get
		// an empty string.
		getPreference().put("key:user", "");
	}


	@Override
	public void onClick(View v) {
			// The edit screen receives type 0 for nickname or 1 for gender, plus the current value
			// as a string (sex 1 is sent as "1"). It must return the same keys, which
			// onActivityResult reads under request code 1001.
			Intent intent = new Intent(this, MineProfileEditUI.class);
			switch (v.getId()) {
			case R.id.profile_name_frame:
				intent.putExtra("key:type", 0);			intent.putExtra("key:value", mUser.name);
				intent.putExtra("key:title", "昵称");
				break;
			case R.id.profile_gender_frame:
				intent.putExtra("key:type", 1);
				intent.putExtra("key:value", mUser.sex + "");
				intent.putExtra("key:title", "性别");
				break;
			case R.id.profile_head:
				 Intent pickIntent = new Intent(Intent.ACTION_PICK,null);

		          pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		          "image/*");

		          // The picked image comes back under FROM_ALBUM and is passed on to cropping; the
		          // return skips launching the profile editor below.
		          startActivityForResult(pickIntent, FROM_ALBUM);

				return;
			default:
				break;
		}
		startActivityForResult(intent, 1001);
	}
	
	

    

    /**
     * Request codes, distinct from the 1001 used for profile edits so that onActivityResult can
     * tell the results apart.
     */
    public int FROM_ALBUM = 1002;
    public int FROM_CATE = 1003;

    
    /**
     * Asks a crop activity for a square image returned inline as the "data" extra. Each side is
     * the screen width scaled by 100/720, multiplied before dividing so integer division loses
     * little: a width of 720 gives 100, and 1080 gives 150.
     */
    public void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", getScreenWidth() * 100 / 720);
        intent.putExtra("outputY", getScreenWidth() * 100 / 720);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, FROM_CATE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (data != null && resultCode == RESULT_OK) {

            if (requestCode == 1001) {

                int type = data.getIntExtra("key:type", 0);
                String value = data.getStringExtra("key:value");

                switch (type) {
                    case 0:
                        // Here edits change only mUser and the views; nothing is sent to the
                        // server or saved on this path.
                        mUser.name = value;
                        profile_name.setText(mUser.name);
                        user_name.setText(mUser.name);
                        break;
                    case 1:
                    	 // Any sex other than 1 shows 女 and the girl icon; a value that is not an
                    	 // integer makes parseInt throw.
                    	 mUser.sex = Integer.parseInt(value);
                    	 profile_gender.setText(mUser.sex == 1 ? "男" : "女");
                    	 if(mUser.sex == 1){
                    		 iv_sex.setImageResource(R.drawable.boy);
                    	 }else{
                    		 iv_sex.setImageResource(R.drawable.girl); 
                    	 }
                        break;
                    default:
                        break;
                }

            } else if (requestCode == FROM_ALBUM) {
                startPhotoZoom(data.getData());
            } else if (requestCode == FROM_CATE) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The bitmap arrives inline because startPhotoZoom sets return-data.
                    final Bitmap photo = extras.getParcelable("data");
                  //有了bitmap通过ftp上传
                    
                    new Thread(new Runnable() {
						
						@Override
						public void run() {
							// The upload runs off the UI thread under the user's uid. Any
							// exception leaves url null, which is sent as what 0; a non-empty path
							// is sent as what 1 with the path in obj.
							String url=null;
							Message msg=handler.obtainMessage();
							try{
								url=FTPUpload.ftpUpload(mUser.uid+"", FTPUpload.Type.IMAGE,bitmap2Stream(photo));
							}catch (Exception e) {
							}
							if(TextUtils.isEmpty(url)){
								msg.what=0;
							}else{
								msg.what=1;
								msg.obj=url;
							}
							handler.sendMessage(msg);
						}
					}).start();

                }
            }

        }
    }
    private InputStream bitmap2Stream(Bitmap bm) {  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        // PNG is lossless, so the quality of 70 has no effect. The whole encoded image is held in
        // memory as bytes before the stream is returned.
        bm.compress(Bitmap.CompressFormat.PNG, 70, baos);  
        return new ByteArrayInputStream(baos.toByteArray());  
    }  
    
    /**
     * Created on the UI thread together with the activity, so handleMessage runs there and may
     * touch views; it receives the upload outcome from the worker thread.
     */
    Handler handler=new Handler(){
    	@Override
    	public void handleMessage(android.os.Message msg) {
    		super.handleMessage(msg);
    		if(msg.what==1){
    			// The returned path becomes the avatar. It is appended to the fixed server base
    			// and loaded into both rounded images, then sent to the server through changeuser
    			// with the current name and sex.
    			mUser.head_picture=msg.obj+"";
    			 Picasso.with(MineUI.this)
                 .load("http://api.example:8090"+mUser.head_picture)
                 .placeholder(R.drawable.video_default)
                 .into(mRoundedImageView2);
    			 
    			 Picasso.with(MineUI.this)
                 .load("http://api.example:8090"+mUser.head_picture)
                 .placeholder(R.drawable.video_default)
                 .into(mRoundedImageView1);	
    			 /////////上传头像
    			 changeuser(mUser.uid, mUser.name, mUser.sex, mUser.head_picture);
    		}else{
    			Toast.makeText(MineUI.this,"上传失败", 3000).show();
    		}
    	}
    };
	/**
	 * Saves name, sex and avatar for uid on the server. Only when the status is the string "true"
	 * does it also store mUser as JSON, which the next onResume reads back.
	 */
	public void changeuser(int uid,String name,int sex,String head_pic){
		GbApi.getGbApi().userprofile(uid,name,sex,head_pic,new retrofit.Callback<Abs>(){
			@Override
			public void failure(RetrofitError error) {
				Toast.makeText(MineUI.this,"网络异常", 3000).show();
			}
			@Override
			public void success(Abs result, Response response) {
				if (result.status.equals("true")) {			
					Toast.makeText(MineUI.this,"修改成功", 3000).show();
					getPreference().put("key:user", new Gson().toJson(mUser));
				}else{
					Toast.makeText(MineUI.this,"修改失败",3000).show();
				}
				}
		});
	}
	/**
	 * These match Activity's own result codes, so the RESULT_OK check in onActivityResult behaves
	 * as usual.
	 */
	public static final int RESULT_CANCELED    = 0;
    public static final int RESULT_OK           = -1;
    public static final int RESULT_FIRST_USER   = 1;
	 /**
	  * Refreshes the screen from the server for the loaded user. A status of 1 fills the order and
	  * address counts in parentheses (3 becomes "(3)"), loads the avatar into both images, and
	  * sets name and gender the same way as onActivityResult. The response is not copied into
	  * mUser.
	  */
	 public void usercenter(){
	      if(mUser!=null){
		     GbApi.getGbApi().usercenter(mUser.uid,new retrofit.Callback<Userdata>(){
		    	 @Override
		    	 public void failure(RetrofitError error) {
		    		 Toast.makeText(MineUI.this,"网络异常", 3000).show();
		    	 }
	          @Override
	          public void success(Userdata result, Response response) {
	                  if(result.status==1){
	                	  oder_number.setText("("+result.data.ordercount+")");
	                	  add_number.setText("("+result.data.adcount+")");
	                	  Picasso.with(MineUI.this)
	                      .load("http://api.example:8090"+result.data.head_picture)
	                      .placeholder(R.drawable.video_default)
	                      .into(mRoundedImageView2);
	                	  Picasso.with(MineUI.this)
	                      .load("http://api.example:8090"+result.data.head_picture)
	                      .placeholder(R.drawable.video_default)
	                      .into(mRoundedImageView1);
	                	  user_name.setText(result.data.name);
	                      profile_name.setText(result.data.name);
	                      profile_gender.setText (result.data.sex == 1 ? "男": "女");
	                      if(result.data.sex == 1){
	                		 iv_sex.setImageResource(R.drawable.boy);
	                	  }else{
	                		 iv_sex.setImageResource(R.drawable.girl); 
	                	  }
	                	  
	                  }else{
	                	  Toast.makeText(MineUI.this,"erro",3000).show();
	                        }
	                 }
	          });
	        }
	      }

}
