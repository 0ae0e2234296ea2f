// Stands in for the SMS Retriever API (com.google.android.gms:play-services-auth-api-phone), which
// can't be had here: starting it fails as on a device without the API (API_NOT_CONNECTED), and no
// SMS arrives unless a test broadcasts one (action SMS_RETRIEVED, as Play services would).
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
