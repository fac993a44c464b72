/*
 * Shared constants: server endpoints used for requests and web pages, the client identifier
 * cli_id, a map switch, and isInitEnter, a mutable static flag any code can change.
 */
package com.norlevik.platform.util;

public class Constant {	
	public static final String server_url = "https://msp.alipay.com/x.htm";	public static final String cli_id = "gdba"; //标识客户端
	
	public static final String web_url = "https://portal.example/android.php";	
	public static final String login_url = "https://portal.example/android.php#&/android.php/Index/login.html";
	public static final String webservice_url = "https://portal.example/android.php";
	public static boolean isInitEnter = false;
	public static final String do_map = "no";
}
