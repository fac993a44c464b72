// Stand-in for AMap's navigation SDK: nothing here reads it.
package com.amap.api.navi.model;

public class NaviInfo {
}
