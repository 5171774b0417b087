package cdv.pengshui.mobilestation.data;

/**点赞总数*/
public class PraiseResult {
	//点赞的总数
	public int praiseCount;
}
