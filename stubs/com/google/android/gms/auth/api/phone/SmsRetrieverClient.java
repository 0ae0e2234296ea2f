// Stands in for the SMS Retriever API's client (see SmsRetriever.java).
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SmsRetrieverClient {
    public Task<Void> startSmsRetriever() {
        // The task has already failed; Play services would listen for a matching SMS for up to
        // five minutes.
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "No SMS Retriever here")));
    }
}
