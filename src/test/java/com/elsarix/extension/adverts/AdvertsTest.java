/*
 * Robolectric tests of the Adverts preloader functions, called by name through a new
 * AdvertsContext. call wraps a string argument in an FREObject, or passes no arguments when it is
 * null. tearDown runs destroyAll for all three formats because the SDK preloaders are static, and
 * a preload left running would change the counts in the next test.
 */
package com.elsarix.extension.adverts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertsTest
{
	private final FREContext context = new Adverts().createContext( "" );


	private FREObject call( String name, String arg )
	{
		FREObject[] args = (arg != null) ? new FREObject[] { FREObject.newObject( arg ) } : new FREObject[0];
		return context.getFunctions().get( name ).call( context, args );
	}


	@After
	public void tearDown()
	{
		call( "appOpenAdPreloader_destroyAll", null );
		call( "interstitialAdPreloader_destroyAll", null );
		call( "rewardedVideoAdPreloader_destroyAll", null );
	}


	@Test
	public void interstitialPreloaderRound()
	{
		// With bufferSize 2, two ads are available at once. Each poll takes one and returns a
		// distinct identifier, and a third poll on the empty buffer gives null.
		assertTrue( call( "interstitialAdPreloader_start", "{\"adUnitId\":\"inter\",\"bufferSize\":2}" ).getAsBool() );
		assertTrue( call( "interstitialAdPreloader_isAdAvailable", "inter" ).getAsBool() );
		assertEquals( 2, call( "interstitialAdPreloader_getNumAdsAvailable", "inter" ).getAsInt() );

		String first = call( "interstitialAdPreloader_pollAd", "inter" ).getAsString();
		String second = call( "interstitialAdPreloader_pollAd", "inter" ).getAsString();
		assertNotNull( first );
		assertNotNull( second );
		assertNotEquals( first, second );
		assertEquals( 0, call( "interstitialAdPreloader_getNumAdsAvailable", "inter" ).getAsInt() );
		assertNull( call( "interstitialAdPreloader_pollAd", "inter" ).getAsString() );

		// destroy gives true only when a preload exists, so a second destroy of the same unit
		// gives false.
		assertTrue( call( "interstitialAdPreloader_destroy", "inter" ).getAsBool() );
		assertFalse( call( "interstitialAdPreloader_destroy", "inter" ).getAsBool() );
		assertFalse( call( "interstitialAdPreloader_isAdAvailable", "inter" ).getAsBool() );

		// Restarted without a bufferSize, the unit is expected to report 2 ads; destroyAll then
		// brings it to 0.
		call( "interstitialAdPreloader_start", "{\"adUnitId\":\"inter\"}" );
		assertEquals( 2, call( "interstitialAdPreloader_getNumAdsAvailable", "inter" ).getAsInt() );
		call( "interstitialAdPreloader_destroyAll", null );
		assertEquals( 0, call( "interstitialAdPreloader_getNumAdsAvailable", "inter" ).getAsInt() );
	}


	@Test
	public void eachFormatUsesItsOwnPreloader()
	{
		// One id under different formats is kept apart. appOpen's buffer of 1 shows only in its
		// own count, and polling one rewarded ad from a buffer of 3 leaves 2.
		assertTrue( call( "appOpenAdPreloader_start", "{\"adUnitId\":\"unit\",\"bufferSize\":1}" ).getAsBool() );
		assertEquals( 1, call( "appOpenAdPreloader_getNumAdsAvailable", "unit" ).getAsInt() );
		assertEquals( 0, call( "interstitialAdPreloader_getNumAdsAvailable", "unit" ).getAsInt() );
		assertEquals( 0, call( "rewardedVideoAdPreloader_getNumAdsAvailable", "unit" ).getAsInt() );

		assertTrue( call( "rewardedVideoAdPreloader_start", "{\"adUnitId\":\"unit\",\"bufferSize\":3}" ).getAsBool() );
		assertNotNull( call( "rewardedVideoAdPreloader_pollAd", "unit" ).getAsString() );
		assertEquals( 2, call( "rewardedVideoAdPreloader_getNumAdsAvailable", "unit" ).getAsInt() );
		assertNotNull( call( "appOpenAdPreloader_pollAd", "unit" ).getAsString() );
		assertEquals( 0, call( "appOpenAdPreloader_getNumAdsAvailable", "unit" ).getAsInt() );
	}


	@Test
	public void startWithBadJsonIsReported()
	{
		// Bad JSON makes start return false and dispatch exactly one extension:error event instead
		// of throwing to the caller.
		assertFalse( call( "rewardedVideoAdPreloader_start", "not json" ).getAsBool() );
		assertEquals( 1, context.statusEvents().size() );
		assertEquals( "extension:error", context.statusEvents().get( 0 ).code() );
	}

}
