/*
 * Sends one HTTP request and returns the response body as text. get and both post overloads build
 * a request and hand it to execute, which opens a fresh default client for that single call and
 * closes it afterwards. execute reads the whole body with the Constant.Charset.UTF_8 charset and
 * throws IOException for any status outside 200 to 299, as well as for network failures. No
 * connection or client is kept between calls.
 */
package com.allevel.ruixin.utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * @Description HTTP请求工具类，返回响应体字符串，失败时抛出异常
 *
 */
public class HttpUtils {

    /**
     * @Description GET请求
     * @param url 请求地址
     * @return 响应体
     */
    public static String get(String url) throws IOException
    {
        return execute(new HttpGet(url));
    }

    /**
     * @Description 以UTF-8表单方式POST
     * @param url 请求地址
     * @param nvps 表单参数
     * @return 响应体
     */
    public static String post(String url, List<NameValuePair> nvps) throws IOException
    {
        HttpPost post = new HttpPost(url);
        // Parameters go out URL-encoded as an application/x-www-form-urlencoded body.
        post.setEntity(new UrlEncodedFormEntity(nvps, Constant.Charset.UTF_8));
        return execute(post);
    }

    /**
     * @Description 以JSON请求体POST，并设置每个请求头
     * @param url 请求地址
     * @param body JSON请求体
     * @param headers 请求头
     * @return 响应体
     */
    public static String post(String url, String body, HashMap<String,String> headers) throws IOException
    {
        HttpPost post = new HttpPost(url);
        // The body is sent as given, with an application/json content type; nothing checks that it
        // is valid JSON.
        post.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
        // A null headers map throws NullPointerException here, before execute is reached.
        for (Map.Entry<String,String> header : headers.entrySet())
        {
            post.setHeader(header.getKey(), header.getValue());
        }
        return execute(post);
    }

    private static String execute(HttpUriRequest request) throws IOException
    {
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(request))
        {
            // The body is read before the status check, so it is consumed either way. The error
            // message carries only the URI and the status line, for example '<url> answered
            // HTTP/1.1 404 Not Found', not the body.
            String body = EntityUtils.toString(response.getEntity(), Constant.Charset.UTF_8);
            int status = response.getStatusLine().getStatusCode();
            if (status < 200 || status >= 300)
            {
                throw new IOException(request.getURI() + " answered " + response.getStatusLine());
            }
            return body;
        }
    }
}
