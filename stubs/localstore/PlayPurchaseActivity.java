/*
 * Stands in for the Play Store's purchase screen that a billing buy intent opens. It gives back
 * the answer PlayBillingService put into the buy intent (unpaid unless a test made it paid).
 */
package localstore;

import android.app.Activity;
import android.os.Bundle;

public class PlayPurchaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(PlayBillingService.resultCode(getIntent()), PlayBillingService.resultData(getIntent()));
        finish();
    }
}
