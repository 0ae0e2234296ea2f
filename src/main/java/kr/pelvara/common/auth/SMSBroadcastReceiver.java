package kr.pelvara.common.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.android.gms.common.api.Status;

import ee.l_2;

import me.h_2;
import me.j_2;

import bus.EventBus;

import event.SmsCodeEvent;

public final class SMSBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        l_2.f(context, "context");
        l_2.f(intent, "intent");

        // Broadcasts with any other action are ignored.
        if (!l_2.a("com.google.android.gms.auth.api.phone.SMS_RETRIEVED", intent.getAction())) return;

        BaseBundle extras = intent.getExtras();
        Object savedStateHandle = extras != null ? extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") : null;
        Status status = savedStateHandle instanceof Status ? (Status) savedStateHandle : null;

        // A missing status, or one of another type, ends quietly.
        if (status == null) return;

        // Only 0 from P() is handled; any other value returns without posting. A non-null status
        // means extras was non-null, so extras is safe to use below.
        switch (status.P()) {
            case 0 -> {
                String message = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                if (message == null) return;

                l_2.c(message);

                // The first run of digits in the SMS is taken as the code
                h_2 matchResult = j_2.b(new j_2("\\d+"), message, 0, 2, null);
                // With no digits in the text, nothing is posted.
                if(matchResult == null) return;
                String findString = matchResult.getValue();
                if(findString == null) return;
                // For "Your code is 482913, valid 5 min" this posts "482913".
                EventBus.Companion.getInstance().post(new SmsCodeEvent(findString));
            }
        }
    }
}
