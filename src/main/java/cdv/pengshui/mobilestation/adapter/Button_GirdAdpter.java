/*
 * List adapter for a grid of category buttons built from Home_Button items. getView inflates
 * home_button_item only for new rows and keeps its views in a ViewHolder stored as the view tag.
 * It then loads the image from GBAPI joined to the item's relative image path through the shared
 * bitmap utility and sets the category name. Tapping the image opens GoodsCategoryUI with the
 * category id and name.
 */
package cdv.pengshui.mobilestation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.MyConfiguration;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.data.Home_Button;
import cdv.pengshui.mobilestation.ui.GoodsCategoryUI;

import java.util.ArrayList;

public class Button_GirdAdpter extends BaseAdapter {

	private ArrayList<Home_Button> myList;
	private LayoutInflater mInflater;
	private Context mContext;

	/**
	 * The list is held by reference, not copied, so later changes to it reach the adapter.
	 */
	public Button_GirdAdpter(Context context, ArrayList<Home_Button> myList) {
		this.myList = myList;
		this.mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return myList.size();
	}

	@Override
	public Object getItem(int position) {
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mviewHolder = null;
		// Only a new row is inflated and bound; a recycled row reuses the holder from its tag,
		// which avoids repeating the id lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.home_button_item, null);
			mviewHolder = new ViewHolder(convertView);
			convertView.setTag(mviewHolder);
		} else {
			mviewHolder = (ViewHolder) convertView.getTag();
		}

		MyApplication.mbitmapUtils.display(mviewHolder.iv_home_button,
				MyConfiguration.GBAPI+myList.get(position).getImage_url());
		mviewHolder.tv_home_button.setText(myList.get(position)
				.getCategory_name());

		// The listener is replaced on every bind, so a recycled view opens the category for its
		// current position, which the final parameter captures.
		mviewHolder.iv_home_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,GoodsCategoryUI.class);
				intent.putExtra("category_id", myList.get(position).getCategory_id());
				intent.putExtra("title", myList.get(position).getCategory_name());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		@Bind(R.id.iv_home_button)
		ImageView iv_home_button;
		@Bind(R.id.tv_home_button)
		TextView tv_home_button;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
