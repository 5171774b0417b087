/*
 * Shows a grid of menu buttons fetched from the server for the configured client type, and opens
 * the screen that each button's type string names. onCreate registers the activity with
 * MyActivityManager, takes its title from the "name" extra and starts loadbutton. When the list
 * arrives, the grid and version label are filled. A tap copies the tapped MenuButton's fields into
 * this activity's fields and dispatches on its type.
 */
package cdv.pengshui.mobilestation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.MyActivityManager;
import cdv.pengshui.mobilestation.MyConfiguration;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.adapter.MenuButton_GirdAdpter;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.Api;
import cdv.pengshui.mobilestation.data.MenuButton;
import cdv.pengshui.mobilestation.view.NoScrollGridView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 更多
 */
public class MoreUI extends AbsActionUI implements View.OnClickListener {
	@Bind(R.id.more_girdview)NoScrollGridView more_girdview;
	@Bind(R.id.versionName)TextView versionName;
	//前一个页面传递过来的的名称
	private String title;
	private String button_name;
	//设置一个button的类型
	private String buttton_type;
	//标记button的id
	private String id;
	private String catid;

	private MenuButton_GirdAdpter mButton_GirdAdpter;

	// 设置存储button数据的集合
	private ArrayList<MenuButton> buttonlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		MyActivityManager manager=MyActivityManager.getInstance();
		ButterKnife.bind(this);
		manager.pushOneActivity(this);
		title = getIntent().getStringExtra("name");
		setTitle(title);

		loadbutton(MyConfiguration.clientType);
		//  更多的Item开启点击事件
		more_girdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			      @Override
			      public void onItemClick(AdapterView<?> parent, View view,
			        int position, long id) {
			       // Each tap overwrites these four fields from the tapped item, and only this
			       // handler reads them.
			       buttton_type = (String) ((MenuButton)((Adapter) parent.getAdapter()).getItem(position)).type;
			       // Qualified with MoreUI.this because the listener's own id parameter hides the
			       // field.
			       MoreUI.this.id = (String) ((MenuButton)((Adapter) parent.getAdapter()).getItem(position)).id;
			       button_name=(String) ((MenuButton)((Adapter) parent.getAdapter()).getItem(position)).name;
				   catid=(String) ((MenuButton)((Adapter) parent.getAdapter()).getItem(position)).catid;
					// Dispatches on the type string, and a type matching no branch does nothing.
					// "live" and "life" both open LiveListUI with the type passed along, but only
					// "life" adds catid.
					if(buttton_type.equals("program")){
						Intent it=new Intent(MoreUI.this,HomeActivity.class);
						it.putExtra("name", button_name);
						it.putExtra("id", MoreUI.this.id );
						startActivity(it);
					}else  if (buttton_type.equals("live")) {
					  Intent intent=new Intent(MoreUI.this,LiveListUI.class);
				      intent.putExtra("type", buttton_type);
				      intent.putExtra("name", button_name);
				      startActivity(intent);
					}else  if (buttton_type.equals("news")) {

							Intent intent=new Intent(MoreUI.this,ShiXunActivity.class);
							intent.putExtra("name", button_name);
							startActivity(intent);


					}else  if (buttton_type.equals("life")) {
						Intent intent=new Intent(MoreUI.this,LiveListUI.class);
						intent.putExtra("type", buttton_type);
						intent.putExtra("name", button_name);
						intent.putExtra("catid", catid);
						startActivity(intent);
					}else  if (buttton_type.equals("cqsale")) {
						// Both sale types open the same store screen and differ only in the id
						// extra: "1" for cqsale and "2" for kjhsale.
						Intent intent=new Intent(MoreUI.this,StoreMainActivty.class);
						intent.putExtra("name", button_name);
						intent.putExtra("id","1");
						startActivity(intent);
					}else  if (buttton_type.equals("kjhsale")) {
						Intent intent=new Intent(MoreUI.this,StoreMainActivty.class);
						intent.putExtra("name", button_name);
						intent.putExtra("id","2");
						startActivity(intent);
					}else if (buttton_type.equals("about")) {
						// The about page is a fixed web address shown in WebActivity under its own
						// extra keys, unlike the "name" key the other branches use.
						String LoadUrl="http://portal.example:8089/home/about";
						Intent intent=new Intent(MoreUI.this,WebActivity.class);
						intent.putExtra("key:cntent_name", button_name);
						intent.putExtra("key:load_url", LoadUrl);
						startActivity(intent);

					}else if(buttton_type.equals("down")){
				      Intent intent=new Intent(MoreUI.this,DownLoadActivity.class);
				      intent.putExtra("name", button_name);
				      startActivity(intent);
					}else if (buttton_type.equals("option")) {
						Intent intent=new Intent(MoreUI.this,FeedbackUI.class);
						intent.putExtra("name", button_name);
						startActivity(intent);
					}
			      }
			     });
	}

	@Override
	public void onClick(View v) {
	}
		/**
		 * Requests the buttons for the given client type. A successful, non-empty result builds
		 * the adapter and sets the version label. An empty list or unsuccessful result leaves both
		 * unchanged, and a failure shows the error in a toast.
		 */
		public void loadbutton(int client){
			Api.get().postMORE(client,new retrofit.Callback<Abs<MenuButton>>() {

				@Override
				public void failure(RetrofitError error) {
					makeToast("错误"+error);
				}

				@Override
				public void success(Abs<MenuButton> result, Response response) {
					if (result.isSuccess()) {
						if (result.data.size()>0) {
							// The cast requires the response list to be an ArrayList.
							buttonlist=(ArrayList<MenuButton>) result.data;
							 mButton_GirdAdpter=new MenuButton_GirdAdpter(MoreUI.this, buttonlist);
							 more_girdview.setAdapter(mButton_GirdAdpter);

							// The version label is set only once buttons have loaded.
							versionName.setText("版本号 ："+MyConfiguration.VersionCode);
						}

					}
				}
			});
		}



}
