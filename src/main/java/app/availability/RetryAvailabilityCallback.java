/*
 * Extends the availability callback so that a response naming a pod other than the configured one
 * triggers a new request to that pod, reusing the same Connection and Request. Once the returned
 * pod matches the configured one, ignoring case, or after two retries, the response reaches the
 * emitter through the parent's onResult.
 */
package app.availability;

import androidx.annotation.NonNull;

import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.model.AvailabilityState;

import http.Connection;
import model.AvailabilityResponse;
import reactive.Emitter;
import reactive.Observable;
import transport.Request;

/**
 * Repeats the availability request against the pod returned in the response,
 * at most two times, while that pod differs from the configured one.
 */
@SuppressWarnings("WeakerAccess")
class RetryAvailabilityCallback extends AvailabilityCallback {
    private Connection client;
    private Request request;
    /**
     * Never reset, so one callback instance follows at most two redirects in total.
     */
    private int retryCount;

    protected RetryAvailabilityCallback(Connection client, Request request, ChatConfiguration configuration, Emitter<AvailabilityState> emitter) {
        super(configuration, emitter);
        this.client = client;
        this.request = request;
    }

    @Override
    public void onResult(Observable<?> observable, @NonNull AvailabilityResponse response) {
        final String pod = response.getPod();

        if(shouldRetry(pod)) {
            // Detaches from the old observable before resubscribing, so only the new request feeds
            // this callback.
            observable.removeListener(this);
            client.setUrl(pod);
            retryCount++;
            client.prepare(request, AvailabilityResponse.class).subscribe(this);
        } else {
            super.onResult(observable, response);
        }
    }

    @Override
    public void onNext(Observable observable, @NonNull Object object) {
        onResult(observable, (AvailabilityResponse) object);
    }

    private boolean shouldRetry(@NonNull String pod) {
        // Example: a differing pod at retryCount 0 and then 1 causes two retries; at 2 the third
        // response is emitted whatever pod it names.
        return !pod.equalsIgnoreCase(configuration.getLiveAgentPod()) && retryCount < 2;
    }
}
