/*
 * List adapter for the goods in an order being confirmed, with one Merchandise per row. getView
 * inflates listitem_confirm_order_two for new rows and reuses the ViewHolder tagged on recycled
 * ones. It then fills in the image, name, price and quantity from the item at that position.
 */
package cdv.pengshui.mobilestation.adapter;

import android.content.Context;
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
import cdv.pengshui.mobilestation.data.Merchandise;

import java.util.List;

public class ConfirmOrderAdapterTwo extends BaseAdapter {  
	private List<Merchandise> merchandiseList;
	private Context mContext;
    
    /**
     * The constructor is package-private, so only classes in this package can create the adapter;
     * the list is held by reference.
     */
    ConfirmOrderAdapterTwo(Context context,List<Merchandise> merchandises) {
    	mContext     = context;
    	merchandiseList = merchandises;
    }
    
    @Override  
    public int getCount() {  
        return merchandiseList.size();
    }  
  
    @Override  
    public Object getItem(int position) {  
        return merchandiseList.get(position);
    }  
  
    @Override  
    public long getItemId(int position) {  
        return position;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
    	ViewHolder holder;
    	if(convertView == null){
    		convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_confirm_order_two, null);
 			holder = new ViewHolder(convertView);
 			convertView.setTag(holder);
 		}
 		else {
 			holder = (ViewHolder) convertView.getTag();
 		}
    	
    	// The image URL is GBAPI joined to the item's relative path; the shared bitmap utility
    	// loads it and shows the default poster if loading fails.
    	MyApplication.mbitmapUtils.display(holder.mGoodsImg,MyConfiguration.GBAPI + merchandiseList.get(position).getImgUrl());
 		holder.mGoodsName.setText(merchandiseList.get(position).getName());
 		holder.mGoodsPrice.setText(merchandiseList.get(position).getShopPrice());
 		// The quantity gets a multiplication-sign prefix, so a number of 3 is shown as ×3.
 		holder.mGoodsNumber.setText("×"+merchandiseList.get(position).getNumber());
        
        return convertView;  
    }
    
    class ViewHolder {
    	@Bind(R.id.textview_goods_title) 		  TextView  mGoodsName;
    	@Bind(R.id.textview_goods_number) 		  TextView  mGoodsNumber;
    	@Bind(R.id.textview_goods_price)  		  TextView  mGoodsPrice;
    	@Bind(R.id.imgview_goods)        		  ImageView mGoodsImg;
    	
    	ViewHolder(View view){
    		ButterKnife.bind(this, view);
    	}
    }
}
