package app.availability;

import com.google.gson.GsonBuilder;
import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.internal.availability.response.AvailabilityResponseDeserializer;
import com.salesforce.android.chat.core.internal.liveagent.request.AvailabilityRequest;
import com.salesforce.android.chat.core.internal.liveagent.request.RequestFactory;
import com.salesforce.android.chat.core.model.AvailabilityState;

import http.Connection;
import model.AvailabilityResponse;
import reactive.Emitter;
import reactive.Observable;
import com.google.common.base.Preconditions;

/**
 * This class is responsible for checking the availability of LiveAgent.
 *
 * It sends an availability request through a {@link Connection} created by the supplied
 * factory. Once an {@link AvailabilityState} has been fetched it will be emitted by the
 * {@link Observable} returned.
 */
public class AvailabilityChecker {

    private final Connection.Factory client;
    private final AvailabilityRequest request;
    private final ChatConfiguration configuration;

    /**
     * Attempts to check for updated availability.
     * <p>
     * Note: if the client throws an exception, an observable holding an Unknown
     * availability state is returned instead.
     */
    public Observable<AvailabilityState> checkAvailability() {
        // The emitter is returned at once and receives its state later from the callback, so
        // callers must subscribe rather than read a value.
        Emitter<AvailabilityState> emitter = Emitter.create();
        try {
            Connection client = this.client.connect();
            send(client, new AvailabilityCallback(configuration, emitter));
        } catch (Exception ex) {
            // Any exception from connecting or sending swaps in an emitter that already holds an
            // Unknown state, so callers always get an observable.
            emitter = unknownResult();
        }
        return emitter;
    }

    private AvailabilityChecker(Builder builder) {
        client = builder.client;
        configuration = builder.configuration;
        request = builder.request;
    }

    private void send(Connection client, AvailabilityCallback callback) {
        client.prepare(request, AvailabilityResponse.class).subscribe(callback);
    }

    /**
     * This emitter is already resolved, unlike the pending one created in checkAvailability.
     */
    private Emitter<AvailabilityState> unknownResult() {
        return Emitter.just(new AvailabilityResponse(
                AvailabilityState.Status.Unknown, configuration.getLiveAgentPod(), null));
    }

    public static class Builder {
        private Connection.Factory client;
        private RequestFactory requestFactory;
        private AvailabilityRequest request;
        private ChatConfiguration configuration;
        private boolean verbose = false;

        public Builder configuration(ChatConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public AvailabilityChecker build() {
            // Configuration is required because every default built below reads from it.
            Preconditions.checkNotNull(configuration);

            // A factory that is already set is kept as is. Otherwise one is built that decodes
            // AvailabilityResponse with the deserializer and points at configuration.getLiveAgentPod().
            if (client == null) {
                AvailabilityResponseDeserializer deserializer
                        = new AvailabilityResponseDeserializer(configuration.getLiveAgentPod());

                final GsonBuilder builder = new GsonBuilder().registerTypeAdapter(
                        AvailabilityResponse.class, deserializer);

                client = new Connection.Factory()
                        .withGson(builder)
                        .withUrl(configuration.getLiveAgentPod());
            }

            if (requestFactory == null) {
                requestFactory = new RequestFactory();
            }

            // This must come after the requestFactory default, because the request is built from
            // that factory. verbose stays false unless set elsewhere.
            if (request == null) {
                request = requestFactory.createAvailabilityRequest(configuration.getOrganizationId(), configuration.getDeploymentId(), configuration.getButtonId(), verbose);
            }

            return new AvailabilityChecker(this);
        }
    }
}
