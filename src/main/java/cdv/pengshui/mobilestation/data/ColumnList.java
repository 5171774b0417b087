/*
 * Groups a private news list with a public list of recommendation results.
 */
package cdv.pengshui.mobilestation.data;

import java.util.List;

public class ColumnList {
	
	private List<News> newsList;

	public List<RecommendResult> recommendList;
}
