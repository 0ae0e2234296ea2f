/*
 * Handles the Play services SMS retrieval broadcast. When its status code is 0, it takes the SMS
 * text, extracts a code from it and posts that code on the app's EventBus as an SmsCodeEvent. Any
 * other action, any other status and any missing extra are ignored without error.
 */
package kr.pelvara.common.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.android.gms.common.api.Status;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import app.eventbus.EventBus;

import app.events.SmsCodeEvent;

public final class SMSBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        if (!Intrinsics.areEqual("com.google.android.gms.auth.api.phone.SMS_RETRIEVED", intent.getAction())) return;

        BaseBundle extras = intent.getExtras();
        // The extras may be absent, or may hold something other than a Status under the status
        // key. Both cases end as null and return below.
        Object savedStateHandle = extras != null ? extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") : null;
        Status status = savedStateHandle instanceof Status ? (Status) savedStateHandle : null;

        if (status == null) return;

        // Only code 0 has a branch; any other code falls through and nothing is posted.
        switch (status.getStatusCode()) {
            case 0 -> {
                String message = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                if (message == null) return;

                Intrinsics.checkNotNull(message);

                // The first run of digits in the SMS is taken as the code
                MatchResult matchResult = new Regex("\\d+").find(message, 0);
                if(matchResult == null) return;
                String findString = matchResult.getValue();
                if(findString == null) return;
                // Example: the text "Your code is 482913, valid 3 min" yields "482913", and the
                // later digits are ignored.
                EventBus.Companion.getInstance().post(new SmsCodeEvent(findString));
            }
        }
    }
}
