/*
 * Makes blocking HTTP calls and reports each outcome as an HttpResult rather than throwing
 * exceptions. post sends a JSON body, raw or passed through EncryptUtils, and returns code 0 with
 * the response text. ping only checks the status code. Both set the TLS socket factory first
 * through configureHttps, and both map connect failures, timeouts and missing resources to 13002,
 * 13001 and 13003, with -1 for any other exception.
 */
package com.fenvemex.hslog.net;

import com.fenvemex.hslog.protocol.HttpResult;
import com.fenvemex.hslog.util.EncryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpHelper{
	public static HttpResult post(String urlPath,String paramsContent,boolean encrypt){
		HttpResult result=new HttpResult();
		URL url;
		URLConnection con=null;
		DataOutputStream out=null;
		InputStream in=null;
		try{
			url=new URL(urlPath);
			con=url.openConnection();
			// Exceptions from TLS setup are caught below as code -1.
			configureHttps(con);
			con.setConnectTimeout(15*1000);
			con.setReadTimeout(15*1000);
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setRequestProperty("Content-Type","application/json");
			// getOutputStream opens the connection, so connect errors and timeouts surface here.
			out=new DataOutputStream(con.getOutputStream());
			if(encrypt){
				byte[] params=EncryptUtils.compressToBase64(paramsContent);
				if(params==null){
					// 数据编码错误
					result.code=12001;
					result.message="sendMsg encodeError";
					return result;
				}
				out.write(params);
			}else {
				// getBytes uses the platform default charset; a null paramsContent throws here and
				// becomes code -1.
				out.write(paramsContent.getBytes());
			}
			out.flush();
			in=con.getInputStream();
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			byte[] buffer=new byte[100];
			int readNum=0;
			// read returns -1 at end of stream, ending the loop after the whole body is collected
			// 100 bytes at a time.
			while((readNum=in.read(buffer,0,100))>0){
				baos.write(buffer,0,readNum);
			}
			byte[] content=baos.toByteArray();
			result.code=0;
			// Decoded with the platform default charset.
			result.message=new String(content);
		}catch(java.net.ConnectException e){
			result.code=13002;
			result.message="errmsg : "+e.getMessage();
		}catch(java.net.SocketTimeoutException e){
			result.code=13001;
			result.message="errmsg : "+e.getMessage();
		}catch(FileNotFoundException e){
			result.code=13003;
			result.message="errmsg : "+e.getMessage();
		}catch(Exception e){
			result.code=-1;
			result.message="errmsg : "+e.getMessage();
		}finally{
			if(out!=null){
				try{
					out.close();
				}catch(Exception ignored){
				}
			}
			if(in!=null){
				try{
					in.close();
				}catch(Exception ignored){
				}
			}
			// Only HTTP connections can be disconnected; other URL schemes are closed only through
			// their streams.
			if(con instanceof HttpURLConnection){
				try{
					((HttpURLConnection)con).disconnect();
				}catch(Exception ignored){
				}
			}
		}
		return result;
	}

	/**
	 * 只ping不取结果
	 */
	public static HttpResult ping(String urlPath) {
		HttpResult result=new HttpResult();
		URL url;
		HttpURLConnection con=null;
		try{
			url=new URL(urlPath);
			// A non-HTTP URL fails this cast, which leaves con null and gives code -1.
			con=(HttpURLConnection)url.openConnection();
			configureHttps(con);
			con.setConnectTimeout(5*1000);
			con.setReadTimeout(5*1000);
			con.setDoOutput(false);
			// With input off, no body is read, and only the status code decides the result.
			con.setDoInput(false);
			con.setRequestProperty("Content-Type","application/json");
			// 2xx and 3xx count as success, so 302 gives code 0, while 404 is returned as the code
			// itself.
			if(con.getResponseCode()>=200&&con.getResponseCode()<400){
				result.code=0;
				result.message="success";
			}else{
				result.code=con.getResponseCode();
				result.message="failed";
			}
		}catch(java.net.ConnectException e){
			result.code=13002;
			result.message="errmsg : "+e.getMessage();
		}catch(java.net.SocketTimeoutException e){
			result.code=13001;
			result.message="errmsg : "+e.getMessage();
		}catch(FileNotFoundException e){
			result.code=13003;
			result.message="errmsg : "+e.getMessage();
		}catch(MalformedURLException e){
			// A malformed URL maps to the same 13003 code as a missing resource.
			result.code=13003;
			result.message="errmsg : "+e.getMessage();
		}catch(Exception e){
			result.code=-1;
			result.message="errmsg : "+e.getMessage();
		}finally{
			if(con!=null){
				try{
					con.disconnect();
				}catch(Exception ignored){
				}
			}
		}
		return result;
	}
	/**
	 * https请求使用系统默认的证书和主机名校验
	 */
	private static void configureHttps(URLConnection conn) throws KeyManagementException,NoSuchAlgorithmException{
		if(conn instanceof HttpsURLConnection){
			// Null key and trust managers make SSLContext.init use the installed defaults; the
			// connection's hostname verifier is not changed.
			SSLContext ctx=SSLContext.getInstance("TLS");
			ctx.init(null,null,new SecureRandom());
			SSLSocketFactory ssf=ctx.getSocketFactory();
			((HttpsURLConnection)conn).setSSLSocketFactory(ssf);
		}
	}
}
