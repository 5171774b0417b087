/*
 * Lists offline downloads from the shared DownloadManager, each with its title and a finished or
 * in-progress state; tapping a finished item opens the media player on its local file, while an
 * unfinished one only shows a toast.
 */
package cdv.pengshui.mobilestation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.adapter.AbsAdapter;
import cdv.pengshui.mobilestation.down.DownloadManager;
import cdv.pengshui.mobilestation.down.DownloadService;
import cdv.pengshui.mobilestation.util.Holder;

import java.util.List;

/**
 * 离线下载列表,下载完成的视频在本地播放
 */
public class DownLoadActivity extends AbsActionUI {
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		// The screen title comes from the "name" extra.
		setTitle(getIntent().getStringExtra("name"));
		mListView = (ListView) findViewById(R.id.download_list);
		// Shown in place of the list while the adapter has no rows.
		mListView.setEmptyView(findViewById(R.id.download_empty));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DownloadManager.DownloadInfo info = (DownloadManager.DownloadInfo) parent.getItemAtPosition(position);
				// Finished means a positive stored length equal to the progress, and that is only
				// written after the whole file has arrived.
				if (!info.isFinished()) {
					makeToast("视频正在下载");
					return;
				}
				Intent intent = new Intent(DownLoadActivity.this, MediaPlayerActivity.class);
				// The player gets type "local", with the title and file path under the keys
				// "localTitle" and "loaclFilePath".
				intent.putExtra("type", "local");
				intent.putExtra("localTitle", info.title);
				intent.putExtra("loaclFilePath", info.target);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so tasks added or completed elsewhere appear when the user
		// comes back.
		List<DownloadManager.DownloadInfo> list = DownloadService.getDownloadManager(MyApplication.getApp())
				.getDownloadInfoList();
		mListView.setAdapter(new AbsAdapter<DownloadManager.DownloadInfo>(this, list) {
			@Override
			public int newView(int position) {
				return R.layout.listitem_download;
			}

			@Override
			public void bindView(Holder holder, DownloadManager.DownloadInfo item) {
				holder.setText(R.id.download_title, item.title);
				holder.setText(R.id.download_state, item.isFinished() ? "已完成" : "下载中");
			}
		});
	}
}
