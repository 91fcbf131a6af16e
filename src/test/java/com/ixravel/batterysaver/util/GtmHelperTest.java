/*
 * Runs the tag-manager helpers under Robolectric: one test reads three default values from the
 * container, and the other checks which country code comes back when the SIM reports no country.
 */
package com.ixravel.batterysaver.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.android.gms.tagmanager.Container;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GtmHelperTest {

    @Test
    public void defaultContainerValuesAreRead() {
        Container container = ContainerProvider.getContainer();
        assertEquals(1451606400L, container.getLong("msg_date"));
        assertEquals("Welcome to the message center", container.getString("msg_title"));
        assertEquals("", container.getString("banner_url"));
    }

    @Test
    public void countryCodeIsTheLocaleCountryWithoutASim() {
        Application app = RuntimeEnvironment.getApplication();
        // The SIM country ISO is cleared through Robolectric's shadow, and "US" is expected
        // because Robolectric's default locale is en-US.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("");
        assertEquals("US", GtmHelper.getCountryCode());
    }
}
