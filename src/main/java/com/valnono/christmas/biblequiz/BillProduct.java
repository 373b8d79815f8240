package com.valnono.christmas.biblequiz;

/*
 *  Class to capture product deal, price and quantity
 */public class BillProduct {
	 
	 /**
	  * The price is kept as the given text, not a number, and quantity has no range check.
	  */
	 public String price;
	 public int quantity; 
	 public String deal;
	 public BillProduct (String deal,String price,int quantity) {
		 
		 this.deal=deal;
		 this.price=price;
		 this.quantity=quantity;
	 }
 }
