package cradle.android.io.cradle.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cradle.android.io.cradle.utils.CDAppLoggerKt;

public final class BrowserTabActivity extends Activity {
    /**
     * Receives the redirect that the browser tab fires when the OAuth site
     * calls back into the app, and hands the redirect data on to the login
     * screen.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The incoming intent is logged in full, so its redirect data also lands in the debug log.
        CDAppLoggerKt.d("BrowserTabActivity onCreate " + getIntent());

        Intent intent = new Intent(this, LoginActivity_.class);

        // Pass the redirect uri from the MSAL authentication on to the login screen.
        intent.putExtra(
                "msal<MSAL_CLIENT_ID>://auth",
                getIntent().getDataString());

        // CLEAR_TOP with SINGLE_TOP reuses a running login screen and delivers this intent to it
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing right away keeps this pass-through screen off the back stack.
        finish();
    }
}
