/*
 * Checks that starting the application leaves TxCore set up with a fixed base URL, app key and
 * secret, debug off, and an HTTP client already built. It needs no screen, so the only work is
 * reading the shared TxCore instance that the application configured at startup.
 */
package com.zalveno.shlyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.soltebex.txutils.TxConfiguration;
import com.soltebex.txutils.TxCore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CustomApplicationTest extends AppTest {

    @Test
    public void startConfiguresTxCoreAsInitTxConfigSays() {
        // Robolectric creates the application from the manifest before the test runs, so this
        // confirms which Application class did the TxCore setup.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CustomApplication);
        TxConfiguration config = TxCore.getInstance().getConfig();
        assertEquals("http://api.service.example:18088/v2/", config.getBaseUrl());
        assertEquals("patient", config.getAppKey());
        assertEquals("1010", config.getAppSecret());
        assertFalse(config.isDebug());
        // A client is present only if the configuration was applied, not merely stored.
        assertNotNull(TxCore.getInstance().getClient());
    }
}
