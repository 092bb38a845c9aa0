/*
 * Static helpers fetch ad content over HTTP, and every request carries the User-Agent string from
 * Splash. The image fetch uses HttpURLConnection and decodes the body into a Bitmap. The text GET
 * and the form POST use a fresh Apache DefaultHttpClient for each call and read the whole body
 * line by line. Failures are printed and end in a null result. Each call blocks until the exchange
 * finishes.
 */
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

public class NetHandler 
{
	
	public static Bitmap getAdvertisementImageFromWebUrl(String imageURL) {
		Bitmap bitmap = null;
		try {

			URL url = new URL(imageURL);

			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestProperty("User-Agent",
					Splash.AD_USERAGENT_STRING);
			connection.setDoInput(true);
			connection.connect();
			InputStream inputStream = connection.getInputStream();
			// decodeStream yields null for bytes it cannot decode, so a null result means either a
			// network failure or an unreadable image.
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			connection.disconnect();

		} catch (Exception e) {

			e.printStackTrace();

		}
		return bitmap;
	}
	
	public static String getApplicationDataFromWebUrl(String url) 
	{
		String returnValue = null;
		
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeader("User-Agent",Splash.AD_USERAGENT_STRING);
		
        try 
        {
        	HttpResponse response = client.execute(httpGet);
			HttpEntity entity = response.getEntity();
			InputStream stream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			StringBuilder builder = new StringBuilder();

			// readLine strips line terminators and lines are appended with no separator, so a body
			// of "a\nb" is returned as "ab".
			for (String line = null; (line = reader
						.readLine()) != null;) 
			{
					builder.append(line);
			}
			returnValue = builder.toString();
        }
        
        catch (Exception  e) 
		{
        	e.printStackTrace();
		}
		// The catch does not return, so the connection manager is shut down on both success and
		// failure.
		client.getConnectionManager().shutdown();
		return returnValue;
	}
	
	/**
	 * Performs the GET and closes the response body unread; it always returns null, only the
	 * request itself has an effect.
	 */
	public static String get_DataFromWebUrl2(String url) {
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		httpGet.setHeader("User-Agent", Splash.AD_USERAGENT_STRING);
		
			try {
				HttpResponse response = client
						.execute(httpGet);
				response.getEntity().getContent().close();
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			client.getConnectionManager().shutdown();
				
		// The body is closed unread, so the caller only gets the effect of the request being made.
		return null;

	}
	
	
	
	/**
	 * Sends params as a form-encoded POST body, and the field order follows the map's iteration
	 * order. A null params throws inside the try, so it yields null like any other failure.
	 */
	public static String sendAppPostDataString(String url, HashMap<String,String> params)
	{
		String returnString = null;
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		
		httpPost.setHeader("User-Agent",Splash.AD_USERAGENT_STRING);
		try 
		{
			// The capacity of 2 is only an initial size; the list grows to hold every entry in
			// params.
			List<NameValuePair> nameValuesList = new ArrayList<NameValuePair>(2);
			
			
			Set<String> keys = params.keySet();
			Iterator<String> iterator = keys.iterator();
			while(iterator.hasNext())
			{
				String key = iterator.next();
				nameValuesList.add(new BasicNameValuePair(key, params.get(key)));
			}
			// Names and values are URL-encoded, so a key "a b" with the value "x&y" is sent as
			// a+b=x%26y.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuesList));
	 		HttpResponse response = client.execute(httpPost);
	 		InputStream stream = response.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			StringBuilder builder = new StringBuilder();

			for (String line = null; (line = reader
						.readLine()) != null;) 
			{
					builder.append(line);
			}
			returnString = builder.toString();
		 		

		} 
		catch (Exception e) 
		{
			// Any failure during encoding, sending or reading is logged and ends in a null return.
			e.printStackTrace();
			// The return below skips the final shutdown, so this path shuts the client down
			// itself.
			client.getConnectionManager().shutdown();
			
			return null;
		}
		client.getConnectionManager().shutdown();
		return returnString;

	}


}
