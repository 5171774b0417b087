/*
 * Plain button record for the more page; the grid adapter displays only its name.
 */
package cdv.pengshui.mobilestation.data;

/**
 * 更多页面的按钮
 */
public class MenuButton {
	public String id;
	public String name;
	// 按钮类型:program,live,news,life,cqsale,kjhsale,about,down,option
	public String type;
	// 栏目ID
	public String catid;
}
