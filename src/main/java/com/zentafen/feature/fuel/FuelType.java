/*
 * Holds four constant string keys, one per fuel grade, all sharing the price_credit_ prefix.
 */
package com.zentafen.feature.fuel;

public class FuelType {

    public static final String REGULAR 	 		= "price_credit_87";
    public static final String PLUS          	= "price_credit_89";
    public static final String PREMIUUM      	= "price_credit_91";
    public static final String DIESEL        	= "price_credit_d";

}
