// Replacement for AMap's search SDK: the answer of a reverse lookup, which nothing here asks for.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
