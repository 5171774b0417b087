/*
 * Serializable merchant holding a name and its merchandise list; ConfirmOrderAdapterOne shows the
 * name and hands the list to the nested goods adapter.
 */
package cdv.pengshui.mobilestation.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商家及其商品
 */
public class Merchant implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private ArrayList<Merchandise> merchandises;

	/**
	 * The id can be set, but no getter for it is defined here.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Merchandise> getMerchandises() {
		return merchandises;
	}

	public void setMerchandises(ArrayList<Merchandise> merchandises) {
		this.merchandises = merchandises;
	}
}
