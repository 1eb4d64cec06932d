/*
 * Sends a POST with an empty body to the given URL, with a 5000 ms connection timeout. It prints
 * the status code and the body decoded as GBK, then parses the body as a JSON array. The method
 * returns nothing; its results are only printed.
 */
package com.selrador.mobile.utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/**
 * 执行请求并打印返回结果
 */
public class GetResponseUtil {
	
	public static void getResponse(final String url){
				//第一步、创建HttpClient对象
				HttpClient httpCient = new DefaultHttpClient();
				//第二步、创建代表请求的对象,参数是访问的服务器地址
				HttpPost httpPost = new HttpPost(url);
				HttpResponse httpResponse = null;
				JSONArray array = null;
				try {
					//请求超时
					httpCient.getParams().setParameter("http.connection.timeout", 5000);
					
					//第三步，发送请求，返回响应
					httpResponse = httpCient.execute(httpPost);

					//第四步，如果响应成功，解析响应结果
					int statusCode = httpResponse.getStatusLine().getStatusCode();
					// -请求连接状态
					System.out.println("连接状态:" + statusCode);
					// Status codes from 200 to 399 count as success. For any other status, array
					// stays null.
					if (statusCode >= 200 && statusCode < 400) {
						// -返回结果
						String result = EntityUtils.toString(httpResponse.getEntity(), "GBK");
						System.out.println("返回结果："+ result);
						array = new JSONArray(result);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("array"+array);
	}
}
