/*
 * Adapter that turns a list of recommended items into item views, each with a thumbnail, a title,
 * a type icon and a row of dots marking that item's position among all items. getView inflates
 * each view once and caches an annotation-bound holder in the view's tag, so recycled views skip
 * inflation and lookups. The holder is a non-static inner class, so it reads the adapter's list
 * and context directly.
 */
package cdv.pengshui.mobilestation.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.data.RecommendResult;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐资讯适配器
 */
public class adGallery_Adapt extends BaseAdapter {

	private Context mContext;
	/**
	 * The constructor replaces this empty list with the caller's list, keeping the same reference,
	 * so later changes to that list appear once the adapter is refreshed.
	 */
	private List<RecommendResult> recommendList = new ArrayList<RecommendResult>();
	
	public adGallery_Adapt(Context mContext, List<RecommendResult> mRecommendList) {
		super();
		this.mContext = mContext;
		this.recommendList = mRecommendList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero items, so no view is requested.
		return recommendList == null ? 0 : recommendList.size();
	}

	@Override
	public Object getItem(int position) {
		return recommendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids move when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommondViewHolder recommondViewHolder;
		// On first use the layout is inflated, the annotated holder fields are bound by
		// ViewUtils.inject, and the holder is stored in the tag that recycled views read back.
		if (convertView == null) {
			recommondViewHolder = new RecommondViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_recommend_item, null);
			ViewUtils.inject(recommondViewHolder, convertView);
			convertView.setTag(recommondViewHolder);
		}else {
			recommondViewHolder = (RecommondViewHolder) convertView.getTag();
		}
		
		// The dots are rebuilt on every call because a recycled view may still show another
		// position's dots, e.g. with 3 items, position 1 gives unselected, selected, unselected.
		recommondViewHolder.initDynamicPoint(position);
		
		// The item's thumb is a path that is appended to the fixed server base address.
		MyApplication.mbitmapUtils.display(recommondViewHolder.mRecommendImg, "http://app-server.example:8089" + recommendList.get(position).getThumb());
		recommondViewHolder.mRecommendTitle.setText(recommendList.get(position).getTitle());
		
		// Only "vod" gets the video icon; "article" and every other type get the page icon.
		if (recommendList.get(position).getType().equals("vod")) {   //视频
			recommondViewHolder.mRecommendTitleImg.setBackgroundResource(R.drawable.img_type_video);
		}else if (recommendList.get(position).getType().equals("article")){   //文章
			recommondViewHolder.mRecommendTitleImg.setBackgroundResource(R.drawable.img_type_page);
		}else {
			recommondViewHolder.mRecommendTitleImg.setBackgroundResource(R.drawable.img_type_page);
		}
		
		return convertView;
	}
	public class RecommondViewHolder{
		@ViewInject(R.id.imgview_recommend_img)
		ImageView mRecommendImg;
		@ViewInject(R.id.imgview_title_img)
		ImageView mRecommendTitleImg;
		@ViewInject(R.id.txt_title)
		TextView mRecommendTitle;
		
		@ViewInject(R.id.point_layout)
		LinearLayout layout;
		public ImageView[]   imgs;
		
		/**
		 * 动态加载小圆点
		 */
		private void initDynamicPoint(int selectedPoint){
			// The array is sized to the list's current length, so it matches the item count at the
			// time of this call.
			imgs = new ImageView[recommendList.size()];
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			// Old dots are removed first, or each reuse of the view would append another full set.
			layout.removeAllViews();
			for (int i = 0; i < recommendList.size(); i++) {
				imgs[i] = new ImageView(mContext);
				if (i == selectedPoint) {
					imgs[i].setBackgroundResource(R.drawable.selectedflag);
				}else {
					imgs[i].setBackgroundResource(R.drawable.unselectedflag);
				}
				layout.addView(imgs[i]);
			}
		}
		@OnClick(R.id.imgview_recommend_img)
		private void onclick(View v){
		}
	}
	
}
