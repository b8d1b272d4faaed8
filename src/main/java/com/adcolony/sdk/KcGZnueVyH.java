/*
 * Holds one string field, initialized to an empty string.
 */
package com.adcolony.sdk;

class KcGZnueVyH {
	
	String epSFsje6BR = "";
	
}
