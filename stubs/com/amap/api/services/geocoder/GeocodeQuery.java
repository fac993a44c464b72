// Replacement for AMap's search SDK: a place name to look up, in a city or anywhere when the city is empty.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
	final String name;
	final String city;

	public GeocodeQuery(String name, String city) {
		this.name = name;
		this.city = city;
	}
}
