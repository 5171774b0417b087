package cdv.pengshui.mobilestation.data;

/**
 * 推荐资讯,字段与新闻相同
 */
public class RecommendResult extends News {
}
