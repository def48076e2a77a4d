/*
 * One purchase request: product, price, the game's bill id and a free extension are fixed at
 * construction, while orderID stays null until setOrderID fills it in.
 */
package cc.ak.sdk.bean;

public class AkPayParam {
	private String productId;
	private int price; // yuan
	/**
	 * Sent to the server as cpbill by HttpUtil.pay.
	 */
	private String cpBill;
	private String extension;
	private String orderID;

	public AkPayParam(String productId, int price, String cpBill, String extension) {
		this.productId = productId;
		this.price = price;
		this.cpBill = cpBill;
		this.extension = extension;
	}

	public String getProductId() {
		return productId;
	}

	public int getPrice() {
		return price;
	}

	public String getCpBill() {
		return cpBill;
	}

	public String getExtension() {
		return extension;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
}
