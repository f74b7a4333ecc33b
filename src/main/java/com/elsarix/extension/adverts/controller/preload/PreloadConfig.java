/*
 * Holds the ad unit id and buffer size for a preloader start request, built from a JSON string by
 * fromJSONString and turned back into JSON by toJSONObject.
 */
package com.elsarix.extension.adverts.controller.preload;

import com.elsarix.extension.adverts.utils.Errors;

import org.json.JSONObject;

public class PreloadConfig
{
	public static final String TAG = PreloadConfig.class.getSimpleName();

	public String	adUnitId;
	public int		bufferSize = -1;


	/**
	 * Create the preload configuration from the JSON string
	 * @param jsonString
	 * @return the preload configuration
	 */
	public static PreloadConfig fromJSONString( String jsonString ) 
	{
		PreloadConfig info = new PreloadConfig();
		try {
			// If the string fails to parse, neither field is assigned: the exception goes to
			// Errors.handleException and the config comes back with adUnitId null and bufferSize
			// -1.
			JSONObject data = new JSONObject( jsonString );
			info.adUnitId		= data.optString("adUnitId", "" );
			info.bufferSize		= data.optInt("bufferSize", -1 );
		} catch (Exception e) {
			Errors.handleException( e );
		}

		return info;
	} 


	public JSONObject toJSONObject()
	{
		JSONObject data = new JSONObject();
		try {
			// putOpt skips a null value, so a config that failed to parse has no adUnitId key.
			data.putOpt("adUnitId", 		adUnitId );
			data.putOpt("bufferSize", 		bufferSize );
		} catch (Exception e) {
			Errors.handleException( e );
		}

		return data;
	}
	
}
