package cdv.pengshui.mobilestation.data;

import java.util.ArrayList;

/**
 * 商品详情的数据结构
 */
public class ProductDetailModel {
	// 商品描述
	public String goods_desc;
	// 商品缩略图地址
	public String goods_thumb;
	// 商品分享的内容ID
	public String contentid;
	// 商铺图片
	public String provider_thumb;
	// 商铺ID
	public String provider_id;
	// 商品市场价
	public String market_price;
	// 商品售价
	public String shop_price;
	// 商品名称 
	public String goods_name;
	// 商品三维数据
	public Nature nature;
	// 商铺名称
	public String provider_name;
	// 商品所有图片
	public Image goods_images;
	// 商品推荐数据
	public recommend recommend;
	// 商品销量
	public String goods_sale_number;
	// 判断是否礼物
	public int is_show;
	
	/**
	 * 商品三维数据
	 */
	public static class Nature {
		/**
		 * Status and total arrive as strings from the response.
		 */
		public String status;
		public String total;
		/**
		 * Each Property is one name and description pair shown with the product.
		 */
		public ArrayList<Property> data;
	}
	
	/**
	 * 商品的属性
	 */
	public static class Property {
		public String name;
		public String desc;
	}
	
	/**
	 * 商品的图片
	 */
	public static class Image {
		/**
		 * Status and total are kept as strings, so compare or parse them as text.
		 */
		public String status;
		public String total;
		/**
		 * Image addresses in display order as received.
		 */
		public ArrayList<String> data;
	}
	
	/**
	 * 商品的推荐
	 */
	public static class recommend {
		/**
		 * Count of recommended goods, as a string.
		 */
		public String total;
		/**
		 * Each entry carries its own contentid for opening or sharing that product.
		 */
		public ArrayList<goods> data;
	}
	
	/**
	 * 商品推荐的具体属性
	 */
	public static class goods {
		//市场价格
		public String market_price;
		//缩略图地址
		public String goods_thumb;
		//商品名称
		public String goods_name;
		//分享的ID
		public String contentid;
		//商品销量
		public String goods_sale_number;
		//售价
		public String shop_price;
	}
}
