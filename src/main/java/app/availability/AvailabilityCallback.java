/*
 * Turns the result of an availability request into emissions on an Emitter. onNext casts the
 * payload to AvailabilityResponse and hands it to onResult, which emits it. onError first emits an
 * Unknown response for the configured pod and then passes on the error, and onComplete completes
 * the emitter.
 */
package app.availability;

import androidx.annotation.NonNull;

import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.model.AvailabilityState;

import logging.Logger;
import logging.LoggerFactory;
import model.AvailabilityResponse;
import reactive.Emitter;
import reactive.Observable;

/**
 * Does <b>NOT</b> retry on the first response. The pod (URL) from the supplied
 * {@link com.salesforce.android.chat.core.ChatConfiguration} is trusted to return
 * the correct AvailabilityResponse.
 */
class AvailabilityCallback implements Observable.ErrorListener, Observable.NextListener, Observable.CompleteListener {
    private final Logger log = LoggerFactory.getLogger(AvailabilityCallback.class);
    private final Emitter<AvailabilityState> emitter;
    /**
     * Package-private so that the retrying subclass can compare returned pods against
     * getLiveAgentPod().
     */
    final ChatConfiguration configuration;

    AvailabilityCallback(ChatConfiguration configuration, Emitter<AvailabilityState> emitter) {
        this.configuration = configuration;
        this.emitter = emitter;
    }

    @Override
    public void onNext(Observable observable, @NonNull Object object) {
        final AvailabilityResponse response = (AvailabilityResponse) object;
        onResult(observable, response);
    }

    /**
     * Public hook that subclasses override to inspect a response before it reaches the emitter.
     */
    public void onResult(Observable<?> observable, @NonNull AvailabilityResponse response) {
        emitter.onSuccess(response);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onError(Observable<?> observable, @NonNull Throwable error) {
        // The Unknown state for the configured pod goes out ahead of the error, so a value is
        // emitted even when the request fails.
        emitter.onSuccess(new AvailabilityResponse(AvailabilityState.Status.Unknown, configuration.getLiveAgentPod(), null));
        emitter.onError(error);
        log.error("Error encountered checking agent availability\n{}", error.getLocalizedMessage());
    }

    @Override
    public void onComplete(Observable<?> observable) {
        emitter.complete();
    }
}
