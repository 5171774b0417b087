/*
 * Top-level news category entry; every field is a string, even the group count.
 */
package cdv.pengshui.mobilestation.data;

public class NewsFirstCatalog {

	/** 类型名 */
	public String name;

	/** type标识符所属组 */
	public String type;

	/** 该组内id标识符 */
	public String id;

	/** 共有多少组 */
	public String groups;

}
