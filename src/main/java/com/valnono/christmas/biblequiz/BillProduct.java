package com.valnono.christmas.biblequiz;

/*
 *  Class to capture product price and quantity
 */public class BillProduct {
	 
	 /**
	  * The price is kept as the given text, not a number, and quantity has no range check.
	  */
	 public String price;
	 public int quantity; 
	 public BillProduct (String price,int quantity) {
		 
		 this.price=price;
		 this.quantity=quantity;
	 }
 }
