package cdv.pengshui.mobilestation.data;

/**
 * 商城首页的商品,字段与商品列表相同
 */
public class Home_Goods extends ListGoods {
}
