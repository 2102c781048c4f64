/*
 * Checks that SharedPreferenceUtil's interstitial counter, once bound to the application, answers
 * true on only the 5th and 10th of ten calls.
 */
package solrilin.stkplus.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilTest {

    @Test
    public void theInterstitialCounterIsTrueOnEveryFifthCallOnly() {
        SharedPreferenceUtil.setSharedPreference(RuntimeEnvironment.getApplication());
        StringBuilder calls = new StringBuilder();
        for (int call = 1; call <= 10; call++) {
            calls.append(SharedPreferenceUtil.getAdmobInterstitialCounter() ? 'T' : 'F');
        }
        // One letter per call, T for true and F for false.
        assertEquals("FFFFTFFFFT", calls.toString());
    }
}
