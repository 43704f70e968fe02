/*
 * Enumerates the product lines a wallet entry can refer to; declaration order fixes each
 * constant's ordinal.
 */
package com.zalritro.wallet.enums;

/**
 * Enumeration of valid products.
 */
public enum Product {

	DomFlight,
	
	IntFlight,
	
	DomHotel,
	
	IntHotel, 
	
	DomHolidays, 
	
	IntHolidays,
	
	Bus, 
	 
	Train, 
	
	Activities,
	
	MyBooking,
	
	MarketingPromotion,
	
	BYOP,
	
	Reliance, 
	
	CrpDomFlight, 
	
	CrpIntFlight, 
	
	CrpIntHotel,
	
	CrpDomHotel,
	
	Homestays
	;
}
