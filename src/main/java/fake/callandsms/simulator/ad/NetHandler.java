package fake.callandsms.simulator.ad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fake.callandsms.simulator.kop.Splash;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Static HTTP helpers; every request sends Splash.AD_USERAGENT_STRING as its User-Agent.
 */
public class NetHandler 
{
	
	/**
	 * Returns null if the URL is malformed, the connection fails, or the body is not a decodable
	 * image.
	 */
	public static Bitmap get_AdvertiesmentImagesFromWebUrl(String imageURL) {
		Bitmap bitmap = null;
		try {

			URL my_image = new URL(imageURL);

			HttpURLConnection connection = (HttpURLConnection) my_image
					.openConnection();
			connection.setRequestProperty("User-Agent",
					Splash.AD_USERAGENT_STRING);
			connection.setDoInput(true);
			connection.connect();
			InputStream inputStream = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			connection.disconnect();

		} catch (Exception e) {

			e.printStackTrace();

		}
		return bitmap;
	}
	
	/**
	 * Returns the body with line breaks dropped, because readLine strips terminators and the lines
	 * are joined directly: "a\nb" becomes "ab". The reader uses the platform default charset.
	 * Returns null on any failure.
	 */
	public static String getApplicationDataFromWebUrl(String url) 
	{
		String returnValue = null;
		
		HttpClient clientHttpClient = new DefaultHttpClient();
		HttpGet getHttpGet = new HttpGet(url);
		getHttpGet.setHeader("User-Agent",Splash.AD_USERAGENT_STRING);
		
        try 
        {
        	HttpResponse http_resHttpResponse = clientHttpClient.execute(getHttpGet);
			HttpEntity entityHttpEntity = http_resHttpResponse.getEntity();
			InputStream stream = entityHttpEntity.getContent();
			InputStreamReader inputStrReaderInputStreamReader;
			inputStrReaderInputStreamReader = new InputStreamReader(stream);
			BufferedReader buffered_Reader = new BufferedReader(inputStrReaderInputStreamReader);
			StringBuilder builder = new StringBuilder();

			for (String bufferedStrChunk = null; (bufferedStrChunk = buffered_Reader
						.readLine()) != null;) 
			{
					builder.append(bufferedStrChunk);
			}
			returnValue = builder.toString();
        }
        
        catch (Exception  e) 
		{
        	e.printStackTrace();
		}
		clientHttpClient.getConnectionManager().shutdown();
		return returnValue;
	}
	
	/**
	 * Performs the GET and closes the response body unread; it always returns null, only the
	 * request itself has an effect.
	 */
	public static String get_DataFromWebUrl2(String url) {
		HttpClient http_Client = new DefaultHttpClient();
		HttpGet http_GetHttpGet = new HttpGet(url);
		http_GetHttpGet.setHeader("User-Agent", Splash.AD_USERAGENT_STRING);
		
			try {
				HttpResponse http_Response = http_Client
						.execute(http_GetHttpGet);
				http_Response.getEntity().getContent().close();
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			http_Client.getConnectionManager().shutdown();
				
		return null;

	}
	
	
	
	/**
	 * Sends _param as a form-encoded POST body, and the field order follows the map's iteration
	 * order. A null _param throws inside the try, so it yields null like any other failure.
	 */
	public static String sendAppPostDataString(String _url, HashMap<String,String> _param)
	{
		String returnString = null;
		HttpClient client = new DefaultHttpClient();
		HttpPost http_PostHttpPost = new HttpPost(_url);
		
		http_PostHttpPost.setHeader("User-Agent",Splash.AD_USERAGENT_STRING);
		try 
		{
			// The capacity of 2 is only a starting size; the list grows for more parameters.
			List<NameValuePair> nameValuesList = new ArrayList<NameValuePair>(2);
			
			
			Set<String> _keys = _param.keySet();
			Iterator<String> _iterator = _keys.iterator();
			while(_iterator.hasNext())
			{
				String _keyString = _iterator.next();
				nameValuesList.add(new BasicNameValuePair(_keyString, _param.get(_keyString)));
			}
			http_PostHttpPost.setEntity(new UrlEncodedFormEntity(nameValuesList));
	 		HttpResponse response = client.execute(http_PostHttpPost);
	 		InputStream stream = response.getEntity().getContent();
	 		InputStreamReader inputStrReaderInputStreamReader = new InputStreamReader(stream);
			BufferedReader buffered_Reader = new BufferedReader(inputStrReaderInputStreamReader);
			StringBuilder builder = new StringBuilder();

			for (String bufferedStrChunk = null; (bufferedStrChunk = buffered_Reader
						.readLine()) != null;) 
			{
					builder.append(bufferedStrChunk);
			}
			returnString = builder.toString();
		 		

		} 
		catch (Exception e1) 
		{
			// Any failure during encoding, sending or reading is logged and ends in a null return.
			e1.printStackTrace();
			client.getConnectionManager().shutdown();
			
			try 
			{
				return null;

			}
			catch (Exception e2) 
			{
			
				
			}
		}
		client.getConnectionManager().shutdown();
		return returnString;

	}


}
